/*
 * Shows the child-mode guide and closes it when any key is released. The key is still passed on to
 * the default handling.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import tv.fun.orange.R;

/**
 * 儿童模式新手引导对话框
 */
public class ChildNoviceGuideDialog extends Dialog {

    public ChildNoviceGuideDialog(@NonNull Context context) {
        super(context, R.style.Novice_Guide_Dialog);
        setContentView(R.layout.dialog_child_novice_guide);
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        this.dismiss();
        return super.onKeyUp(keyCode, event);
    }
}
