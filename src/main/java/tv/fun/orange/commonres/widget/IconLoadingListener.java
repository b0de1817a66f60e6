/*
 * Receives image-loader callbacks for a tab's regular icon. On success the bitmap is wrapped in a
 * drawable with the application's resources and stored on the layout. It is then passed, together
 * with the bitmap, to an IconApplyRunnable on the main thread. Failure clears the stored icon and
 * collapses the image view whatever the focus state; cancellation only clears the stored icon.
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
 * 标签图标的加载监听
 */
public class IconLoadingListener implements ImageLoadingListener {

    public final TvTabIndicator indicator;
    public final TabLayout layout;
    public final ImageView imageView;
    public final TextView textView;

    public IconLoadingListener(TvTabIndicator indicator, TabLayout layout, ImageView imageView, TextView textView) {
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
        Log.d("TvTabIndicator", "loadBackgroundImage onLoadingFailed failReason:" + failReason.getType() + "  " + failReason.getCause());
        layout.setmIcon(null);
        // Unlike the focus-icon listener, the image view is hidden whether or not the layout has
        // focus.
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
        Log.d("TvTabIndicator", "loadBackgroundImage onLoadingComplete");
        final BitmapDrawable drawable = new BitmapDrawable(GlobalApplication.getApplication().getResources(), loadedImage);
        // Stored before posting, so the layout holds the icon before the main thread shows it.
        layout.setmIcon(drawable);
        GlobalApplication.getInstance().runOnMainThread(new IconApplyRunnable(this, drawable, loadedImage));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        layout.setmIcon(null);
    }
}
