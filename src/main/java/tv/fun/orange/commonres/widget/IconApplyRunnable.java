/*
 * Shows a loaded regular tab icon on the main thread. The indicator sizes the icon against the
 * text, the bitmap is set on the image view, and the text is hidden, with no focus check.
 */
package tv.fun.orange.commonres.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 在主线程中将加载完成的图标显示出来，并隐藏文字
 */
public class IconApplyRunnable implements Runnable {

    private final IconLoadingListener listener;
    private final Drawable drawable;
    private final Bitmap bitmap;

    public IconApplyRunnable(IconLoadingListener listener, Drawable drawable, Bitmap bitmap) {
        this.listener = listener;
        this.drawable = drawable;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        listener.indicator.adjustIconSize(drawable, listener.imageView, listener.textView);
        // The drawable is used only for sizing; the image view gets the raw bitmap.
        listener.imageView.setImageBitmap(bitmap);
        listener.textView.setVisibility(View.INVISIBLE);
    }
}
