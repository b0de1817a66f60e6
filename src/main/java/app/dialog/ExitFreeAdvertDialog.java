/*
 * Offers a continue choice and a cancel choice, reported through the confirm and cancel listeners
 * inherited from TreasureBaseDialog. Continue and Back both call the confirm listener with null
 * and then close the dialog. A click on any other view calls the cancel listener instead. Focus
 * goes to continue each time the dialog is shown.
 */
package app.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import tv.fun.orange.R;
import tv.fun.orange.commonres.dialog.TreasureBaseDialog;

/**
 * 退出免广告对话框
 */
public class ExitFreeAdvertDialog extends TreasureBaseDialog implements View.OnClickListener {

    public TextView adContent;
    public TextView continueButton;
    public TextView cancelButton;
    public ExitFreeAdvertDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.exit_free_advert_dialog_layout);
        bindViews();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void bindViews() {
        adContent = (TextView) findViewById(R.id.exit_free_ad_content);
        continueButton = (TextView) findViewById(R.id.tv_continue);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        continueButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {

        // Back confirms only on key down, so one press acts once. Both the down and the up event
        // return true, so no Back event reaches the default handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick(null);
                }
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_continue) {
            if (confirmClickListener != null) {
                confirmClickListener.onConfirmClick(null);
            }
        } else {
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClick();
            }
        }
        // The dialog closes after either choice, whether or not a listener is set.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show, so each showing starts with focus on continue.
        continueButton.requestFocus();
    }
}
