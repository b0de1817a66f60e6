/*
 * Non-cancelable dialog that shows rule text. The constructor looks up its title and content
 * views, setContent replaces the content text, and back closes the dialog.
 */
package app.growth.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import tv.fun.orange.commonres.dialog.TreasureBaseDialog;
import tv.fun.orange.growth.R;

/**
 * 规则说明dialog
 */
public class RuleDialog extends TreasureBaseDialog {

    public TextView titleText;
    public TextView contentText;

    public RuleDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.treasure_rule_dialog_layout);
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final void initView() {
        titleText = (TextView) findViewById(R.id.tv_rule_dialog_title);
        contentText = (TextView) findViewById(R.id.tv_rule_dialog_content);
    }

    public void setContent(String content) {
        // Null or empty content keeps the text already shown instead of blanking it.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        contentText.setText(content);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Needed because setCancelable(false) stops back from closing the dialog by itself.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }
}
