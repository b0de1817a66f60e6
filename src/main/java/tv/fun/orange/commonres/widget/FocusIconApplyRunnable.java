/*
 * Shows a loaded focus icon on the main thread, but only if the tab layout still has focus when it
 * runs. The indicator sizes the icon against the tab's text, the icon is set on the image view,
 * and the text is hidden.
 */
package tv.fun.orange.commonres.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 标签仍有焦点时，在主线程中显示焦点图标并隐藏文字
 */
public class FocusIconApplyRunnable implements Runnable {

    private final FocusIconLoadingListener listener;
    private final Drawable drawable;

    public FocusIconApplyRunnable(FocusIconLoadingListener listener, Drawable drawable) {
        this.listener = listener;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // Focus may have moved during the load, so the icon is then not shown; the listener has
        // already stored the drawable on the layout either way.
        if (listener.layout.hasFocus()) {
            listener.indicator.adjustIconSize(drawable, listener.imageView, listener.textView);
            listener.imageView.setImageDrawable(drawable);
            listener.textView.setVisibility(View.INVISIBLE);
        }
    }
}
