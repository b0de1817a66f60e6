/*
 * Shows a short message in a dialog pinned to the bottom centre of the screen that neither takes
 * focus nor dims what lies behind it. The constructor builds an icon-plus-text row in code and
 * sets the window flags. showText sets the text, shows the dialog and re-arms a delayed hide.
 */
package tv.fun.orange.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A toast-like dialog without focus at the bottom of the screen: an icon and a text, hidden by
 * itself after SHOW_MS.
 */
public class ToastDialog extends Dialog {
    public static final long SHOW_MS = 3000;
    public final ImageView iconView;
    public final TextView textView;
    /**
     * Posted on textView. It dismisses only while the dialog is still showing, so a dialog that
     * other code already closed is left alone.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public ToastDialog(Context context) {
        super(context);
        // This must run before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(0xCC000000);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(0xFFEEEEEE);
        root.addView(iconView);
        root.addView(textView);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the root's translucent black row
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The window is not focusable, so key presses keep going to the window underneath
            // while the toast is up.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setIconSize(int width, int height) {
        iconView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void showText(CharSequence text) {
        textView.setText(text);
        show();
        // Removing any pending hide first restarts the timer. Calling showText at 0 ms and again
        // at 2000 ms hides the dialog at 5000 ms, not at 3000 ms.
        textView.removeCallbacks(hideTask);
        textView.postDelayed(hideTask, SHOW_MS);
    }
}
