package tv.fun.orange.growth.mission;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.growth.GrowthManager;

/**
 * Lets the user type a nick name; confirming it submits the name through the MissionManager.
 */
public class SetNickNameActivity extends Activity {
    public EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameEdit = new EditText(this);
        nameEdit.setSingleLine(true);
        nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameEdit.setText(GrowthManager.getInstance().getNickName());
        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String name = nameEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    GrowthManager.getInstance().getMissionManager().submitNickName(name);
                    finish();
                }
                return true;
            }
        });
        setContentView(nameEdit);
    }
}
