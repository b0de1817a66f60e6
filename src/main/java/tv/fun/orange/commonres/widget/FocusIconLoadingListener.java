/*
 * Receives image-loader callbacks for a tab's focus icon and keeps the layout's stored focus icon
 * in step with the result. A finished load wraps the bitmap in a drawable and stores it on the
 * layout. It then posts a FocusIconApplyRunnable to the main thread, which reads this listener's
 * public fields to reach the same indicator, layout and views. Failure or cancellation clears the
 * stored icon.
 */
package tv.fun.orange.commonres.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.core.GlobalApplication;

/**
 * 标签焦点图标的加载监听
 */
public class FocusIconLoadingListener implements ImageLoadingListener {

    public final TvTabIndicator indicator;
    public final TabLayout layout;
    public final ImageView imageView;
    public final TextView textView;

    public FocusIconLoadingListener(TvTabIndicator indicator, TabLayout layout, ImageView imageView, TextView textView) {
        this.indicator = indicator;
        this.layout = layout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The stored focus icon is cleared, and the image view is collapsed only while the layout
        // has focus, so an unfocused tab's view is left as it is.
        Log.d("TvTabIndicator", "loadBackgroundImage onLoadingFailed failReason:" + failReason.getType() + "  " + failReason.getCause());
        layout.setmIconFocus(null);
        if (layout.hasFocus()) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
        Log.d("TvTabIndicator", "loadBackgroundImage onLoadingComplete");
        // Built with the application's resources, so the drawable's density comes from the app
        // rather than from the loading view.
        final BitmapDrawable drawable = new BitmapDrawable(GlobalApplication.getApplication().getResources(), loadedImage);
        // Stored before posting, so the layout keeps the icon even when the posted runnable skips
        // showing it because focus has left.
        layout.setmIconFocus(drawable);
        GlobalApplication.getInstance().runOnMainThread(new FocusIconApplyRunnable(this, drawable));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancellation clears only the stored icon; the views are not touched.
        layout.setmIconFocus(null);
    }
}
