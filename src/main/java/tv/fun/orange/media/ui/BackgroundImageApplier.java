/*
 * Applies a downloaded background bitmap to the activity reached through
 * callback.adLoadCallback.activity. It is a Runnable so that BackgroundLoadCallback can post it to
 * the main thread, where views may be changed. The background color picks the layout: an opaque
 * color puts the image in scrollBackground over a solid window color, while a transparent color
 * makes the bitmap the window background itself.
 */
package tv.fun.orange.media.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;

public class BackgroundImageApplier
        implements Runnable {

    public final Bitmap bitmap;
    public final int bgColor;
    public final BackgroundLoadCallback callback;

    public BackgroundImageApplier(BackgroundLoadCallback callback,
            Bitmap bitmap, int bgColor) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.bgColor = bgColor;
    }

    @Override
    public void run() {
        // A null or recycled bitmap cannot be drawn, so the run ends without changing any view.
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e("RetrieveActivity", "loadBackgroundImage bitmap isRecycled");
            return;
        }
        // Color.TRANSPARENT is 0, so a bgColor of 0 takes the else branch; visibility 0 below is
        // View.VISIBLE.
        if (bgColor != Color.TRANSPARENT) {
            callback.adLoadCallback.activity.scrollBackground
                    .setVisibility(0);
            callback.adLoadCallback.activity.scrollBackground
                    .setImageDrawable(new BitmapDrawable(callback.adLoadCallback.activity
                            .getResources(), bitmap));
            callback.adLoadCallback.activity.getWindow().setBackgroundDrawable(
                    new ColorDrawable(bgColor));
        } else {
            // The scroll view is hidden and emptied so it doesn't cover the bitmap now set on the
            // window.
            callback.adLoadCallback.activity.scrollBackground.setVisibility(View.GONE);
            callback.adLoadCallback.activity.scrollBackground.setImageDrawable(null);
            callback.adLoadCallback.activity.getWindow().setBackgroundDrawable(
                new BitmapDrawable(callback.adLoadCallback.activity.getResources(), bitmap));
        }
    }
}
