/*
 * Lets the parent pick the child's sex, stored in OrangePrefs under "key_child_sex". "1" stands
 * for the boy item and "0" for the girl item. refresh moves focus to the item matching the saved
 * value, and a click saves the choice, tells the listener to exit, and closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import app.prefs2.OrangePrefs;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRelativeLayout;

/**
 * 家长中心-儿童模式-宝宝性别弹框
 */
public class ChildSexDialog extends BaseParentsCenterDialog implements View.OnClickListener, View.OnFocusChangeListener{
    public TvRelativeLayout boyItem;
    public TvRelativeLayout girlItem;

    public ChildSexDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_child_sex);
        bindViews();;
        refresh();
    }

    @Override
    public void refresh() {
        String sex = OrangePrefs.getInstance().getString("key_child_sex", "");
        // If nothing is saved, or the saved string is anything else, focus stays where the layout
        // puts it.
        if (TextUtils.equals(sex, "1")){
            boyItem.setFocusable(true);
            boyItem.requestFocus();
        } else if (TextUtils.equals(sex, "0")){
            girlItem.setFocusable(true);
            girlItem.requestFocus();
        }
    }

    public final void bindViews() {
        boyItem = (TvRelativeLayout) findViewById(R.id.sex_boy);
        girlItem = (TvRelativeLayout) findViewById(R.id.sex_girl);
        boyItem.setOnClickListener(this);
        girlItem.setOnClickListener(this);
        boyItem.setOnFocusChangeListener(this);
        girlItem.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two ids are tested separately. A click from any other view saves nothing and skips
        // the listener, but still closes the dialog.
        if (v.getId() == R.id.sex_boy) {
            OrangePrefs.getInstance().putString("key_child_sex", "1");
            listener.exit();
        }
        if (v.getId() == R.id.sex_girl){
            OrangePrefs.getInstance().putString("key_child_sex", "0");
            listener.exit();
        }
        this.dismiss();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 不做焦点效果
    }
}
