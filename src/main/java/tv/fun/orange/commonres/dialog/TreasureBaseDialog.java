/*
 * Gives the treasure dialogs a shared setup: no title bar and a translucent black window
 * background. Subclasses read the two public listener fields when their confirm or cancel controls
 * fire. Either field may still be null if its setter was never called.
 */
package tv.fun.orange.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Window;

/**
 * Base of the treasure dialogs: a plain dialog without title whose confirm and cancel actions are
 * reported to the listeners set on it.
 */
public class TreasureBaseDialog extends Dialog {
    public OnCancelClick cancelClickListener;
    public OnConfirmClick confirmClickListener;

    public interface OnCancelClick {
        void onCancelClick();
    }

    public interface OnConfirmClick {
        void onConfirmClick(Object data);
    }

    public TreasureBaseDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // The null check guards window styling only; the title feature was already requested
            // above.
            getWindow().setBackgroundDrawable(new ColorDrawable(0xB3000000));
        }
    }

    public void setOnCancelClick(OnCancelClick listener) {
        cancelClickListener = listener;
    }

    public void setOnConfirmClick(OnConfirmClick listener) {
        confirmClickListener = listener;
    }
}
