/*
 * Keeps one shared loading dialog. Each show dismisses the previous one, builds a new spinner
 * dialog and remembers the observer, while dismiss clears the dialog, the observer and any pending
 * timeout. A back-key cancel and the timeout both dismiss first and then tell the observer
 * captured before dismissing, so that observer can start a new loading. The timeout is posted on a
 * handler for the main looper.
 */
package tv.fun.orange.commonres.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The app-wide loading indicator: a spinner in a dialog over the screen that is loading. One is
 * shown at a time; a cancelable one tells its observer when back cancels it.
 */
public class LoadingBar {
    private static final String TAG = "LoadingBar";

    /** What a screen's loading ended in. */
    public enum LoadingState {
        /**
         * Only a set of values, and nothing in this class reads them.
         */
        INIT, ERROR, INTERCEPT, SOLD_OUT, VIDEO_SOLD_OUT, ANCHOR_SOLD_OUT
    }

    /** Told when the user cancels the loading (back key), or when it times out. */
    public interface LoadingDataObserver {
        void onCancelListener();

        void onTimeoutListener();
    }

    /** How long a loading with an observer waits before it times out: one request's connect and read time. */
    private static final int DEFAULT_TIMEOUT = 15000;

    private static final LoadingBar INSTANCE = new LoadingBar();

    /**
     * Bound to the main looper, so the timeout runs on the UI thread whichever thread posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Captured before dismiss, because dismiss clears the field.
            LoadingDataObserver current = observer;
            dismiss();
            if (current != null) {
                current.onTimeoutListener();
            }
        }
    };
    private Dialog dialog;
    private LoadingDataObserver observer;

    public static LoadingBar getInstance() {
        return INSTANCE;
    }

    /** Drops a loading left over from another screen before this one starts loading. */
    public void init(Context context) {
        // Compares by identity: a dialog shown for another context is dismissed, and one for the
        // same context is kept.
        if (dialog != null && dialog.getContext() != context) {
            dismiss();
        }
    }

    public void show(Context context) {
        // No observer and -1 mean not cancelable and no timeout, so only dismiss() ends it.
        show(context, false, null, -1, 0);
    }

    public void show(Context context, LoadingDataObserver observer) {
        // With an observer the loading is cancelable and times out after DEFAULT_TIMEOUT ms.
        show(context, true, observer, DEFAULT_TIMEOUT, 0);
    }

    public void show(Context context, boolean cancelable, LoadingDataObserver observer) {
        show(context, cancelable, observer, DEFAULT_TIMEOUT, 0);
    }

    public void show(Context context, boolean cancelable, LoadingDataObserver observer, int timeoutMillis) {
        show(context, cancelable, observer, timeoutMillis, 0);
    }

    /**
     * @param timeoutMillis the loading is cancelled after this long; -1 waits for dismiss()
     * @param cover         1 hides the screen behind the spinner, 0 leaves it visible
     */
    public void show(Context context, boolean cancelable, LoadingDataObserver observer, int timeoutMillis, int cover) {
        // A finishing activity gets no dialog, and since this returns before dismiss, the previous
        // loading stays.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Dismissing first also removes the old timeout, so only this show's timeout can fire.
        dismiss();
        this.observer = observer;
        Dialog loading = new Dialog(context);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout content = new FrameLayout(context);
        ProgressBar spinner = new ProgressBar(context);
        content.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        loading.setContentView(content);
        Window window = loading.getWindow();
        if (window != null) {
            // cover 1 paints the window black, and any other value leaves it transparent.
            window.setBackgroundDrawable(new ColorDrawable(cover == 1 ? Color.BLACK : Color.TRANSPARENT));
            // A full-screen window, so the dialog covers the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        loading.setCancelable(cancelable);
        loading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Read from the field at cancel time, and the loading is dismissed before the
                // observer is told.
                LoadingDataObserver current = LoadingBar.this.observer;
                dismiss();
                if (current != null) {
                    current.onCancelListener();
                }
            }
        });
        // Set before show so that a failed show can be undone.
        dialog = loading;
        try {
            loading.show();
        } catch (RuntimeException e) {
            Log.w(TAG, "show failed", e);
            dialog = null;
            return;
        }
        // 0 or -1 posts no timeout.
        if (timeoutMillis > 0) {
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
    }

    public void showLoading(Context context, boolean cancelable, LoadingDataObserver observer) {
        show(context, cancelable, observer);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Removing the callback first keeps a timeout from firing after this dismissal.
        handler.removeCallbacks(timeoutTask);
        Dialog shown = dialog;
        // The fields are cleared before dismissing, so code running during the dismissal sees no
        // loading.
        dialog = null;
        observer = null;
        if (shown != null) {
            try {
                shown.dismiss();
            } catch (RuntimeException e) {
                Log.w(TAG, "dismiss failed", e);
            }
        }
    }

    public void hide() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }
}
