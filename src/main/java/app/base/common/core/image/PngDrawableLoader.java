/*
 * Decodes a stream with BitmapFactory and wraps the bitmap in a BitmapDrawable sized for the app's
 * resource density.
 */
package app.base.common.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/** Decodes a PNG stream into a drawable for the app's resources; null when it cannot be decoded. */
public class PngDrawableLoader {
    public static Drawable load(Context context, InputStream in) {
        // The stream is not closed here, so the caller keeps ownership of it.
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
