/*
 * Lets the user enter a nick name, send it through the mission manager, and react to the server's
 * answer. The click only starts the request. The result arrives later as an EventSetNickName,
 * which either closes the screen or shows the server's message.
 */
package tv.fun.orange.growth.mission;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.GlobalApplication;
import app.growth.GrowthManager;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.event.EventSetNickName;

/**
 * The screen where the user sets a nick name, opened from the planting settings: OK sends the
 * name typed to the growth server, and the answer (EventSetNickName) closes the screen or tells why not.
 */
public class SetNickNameActivity extends BaseUMActivity {
    public EditText nickNameEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nick_name);
        nickNameEdit = (EditText) findViewById(R.id.com_input_edit);
        findViewById(R.id.com_input_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed before sending, and nothing is checked
                // locally, so an empty name still goes to the server and any rejection comes back
                // through onSetNickName.
                GrowthManager.getInstance().getMissionManager().submitNickName(nickNameEdit.getText().toString().trim());
            }
        });
        // Gives the input box the focus at once, so a remote's keys go straight to typing.
        nickNameEdit.requestFocus();
    }

    /**
     * Delivered on the main thread, so finish and the toast can touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetNickName(EventSetNickName event) {
        if (event.isSuccess()) {
            finish();
        } else {
            // The screen stays open on failure so the user can correct the name and press OK
            // again.
            GlobalApplication.getInstance().showToastText(event.getErrMsg());
        }
    }
}
