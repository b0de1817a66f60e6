/*
 * Shows one remote image full screen. The dialog's whole content is a single ImageView scaled to
 * fit, and Glide fills it asynchronously after the constructor returns.
 */
package app.shared.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Full-screen dialog showing one picture from a url (the viewing-path / rating picture); back closes it. */
public class RateDialog extends Dialog {
    public RateDialog(Context context, String imageUrl) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        // Loading through the application context ties the request to the app's lifetime rather
        // than to an activity's.
        Glide.with(context.getApplicationContext()).load(imageUrl).into(image);
    }
}
