/*
 * Lets the parent enter the child's name, stored in OrangePrefs under "key_child_name". refresh
 * runs at construction and again before each show, and loads a saved name into the field with the
 * cursor at its end. Confirm saves at most the first four characters, tells the listener to exit,
 * and closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.common.focus.ScaleAnimators;
import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;

import tv.fun.orange.R;

/**
 * 家长中心-儿童模式-宝宝名字弹框
 */
public class ChildNameDialog extends BaseParentsCenterDialog implements View.OnClickListener, View.OnFocusChangeListener{
    public EditText nameEdit;
    public Button confirmButton;

    public ChildNameDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_parents_center_child_name_setting);
        bindViews();
        // bindViews must run before refresh, because refresh writes to nameEdit.
        refresh();
    }

    @Override
    public void refresh() {
        // An empty saved name leaves the field unchanged, so text typed earlier stays when the
        // dialog is shown again.
        if (!TextUtils.equals("", OrangePrefs.getInstance().getString("key_child_name", ""))){
            nameEdit.setText(OrangePrefs.getInstance().getString("key_child_name", ""));
            nameEdit.setSelection(OrangePrefs.getInstance().getString("key_child_name", "").length());
        }
    }

    public void bindViews() {
        nameEdit = (EditText) findViewById(R.id.edit_name);
        confirmButton = (Button) findViewById(R.id.btn_define);
        confirmButton.setOnClickListener(this);
        confirmButton.setOnFocusChangeListener(this);
        nameEdit.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.d("ChildNameDialog", nameEdit.getText().toString());
        if (!TextUtils.isEmpty(nameEdit.getText().toString())){
            // Longer names are cut to four characters; for example, "abcdef" is stored as "abcd".
            // The field itself keeps the full text.
            if(nameEdit.getText().toString().length() > 4) {
                OrangePrefs.getInstance().putString("key_child_name", nameEdit.getText().toString().substring(0,4));
            } else {
                OrangePrefs.getInstance().putString("key_child_name", nameEdit.getText().toString());
            }
            // The listener must be set before the user confirms, since it is called here directly.
            listener.exit();
            this.dismiss();
        } else {
            // Empty input saves nothing, shows a failure toast, and keeps the dialog open.
            GlobalApplication.getInstance().showToast(R.string.child_name_save_failure);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ScaleAnimators.scalePlaylist(v, hasFocus);
    }
}
