/*
 * Reports focus changes anywhere in the window to this layout's own OnFocusChangeListener, passing
 * whether focus is currently inside this layout. The global listener is added on attach and
 * removed on detach, so these callbacks arrive only while the view is in a window.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class LinearLayoutFocusExt extends LinearLayout {
    public static final String TAG = "LinearLayoutFocusExt";

    public LinearLayoutFocusExt(Context context) {
        super(context);
    }

    public LinearLayoutFocusExt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutFocusExt(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinearLayoutFocusExt(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so each attach leaves exactly one
        // registration.
        getViewTreeObserver().addOnGlobalFocusChangeListener(mGlobalFocusChangeListener);
        Log.d(TAG, "onAttachedToWindow: LinearLayoutFocusExt onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mGlobalFocusChangeListener);
        Log.d(TAG, "onDetachedFromWindow: onDetachedFromWindow");
    }

    /**
     * Fires on every focus change in the window, not only ones touching this layout, so the
     * listener can get the same hasFocus value many times, for example while focus moves between
     * two views outside it.
     */
    public ViewTreeObserver.OnGlobalFocusChangeListener mGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            OnFocusChangeListener onFocusChangeListener = getOnFocusChangeListener();
            Log.d(TAG, "onGlobalFocusChanged: hasFocus " + hasFocus() + "ref" + LinearLayoutFocusExt.this);
            if (onFocusChangeListener != null) {
                // hasFocus is true when this layout or any descendant holds focus, so moving
                // between its own children reports true each time.
                onFocusChangeListener.onFocusChange(LinearLayoutFocusExt.this, hasFocus());
            }
        }
    };

}
