/*
 * Drives a PsdKeyboard in one of two modes fixed in onCreate. In check mode an entry must equal
 * the kept password, and a match opens TimeLockManagerActivity. In create mode the first entry is
 * held in firstInput and an equal second entry is saved and opens the manager. A different second
 * entry starts the pair over. The forget link is wired only in check mode.
 */
package tv.fun.orangeLock.timeLock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.core.GlobalApplication;
import app.nav.PageRouter;
import app.prefs2.OrangePrefs;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orangeLock.R;

/**
 * The password entry of the lock group (/lock/pwd_entry_activity): with no password kept (or
 * intent_psd_type 1, 2, as after a reset) the parent sets one, typed twice; otherwise it is asked
 * for. Either way the time manager opens next. The password is kept under key_time_lock_psd.
 */
@Route(path = PageRouter.PAGE_PSD_MANAGER_ENTRY)
public class TimeLockPsdManagerActivity extends BaseUMActivity implements PsdKeyboard.Listener {
    private PsdKeyboard keyboard;
    private TextView titleView;
    private TextView tipView;
    /**
     * True when setting a new password, false when checking the kept one.
     */
    private boolean create;
    /**
     * First entry in create mode; null while waiting for it or after a mismatch.
     */
    private String firstInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_lock_psd);
        titleView = (TextView) findViewById(R.id.tv_time_psd_title);
        tipView = (TextView) findViewById(R.id.tv_psd_tip);
        int type = getIntent().getIntExtra(PageRouter.PAGE_PSD_ENTRY_KEY_TYPE, 0);
        // Example: type 0 with a kept password gives check mode; type 1 gives create mode even
        // when a password is kept.
        create = type == 1 || type == 2 || TextUtils.isEmpty(OrangePrefs.getInstance().getString("key_time_lock_psd"));
        titleView.setText(create ? R.string.time_lock_create_psd : R.string.time_lock_time_manager);
        View forget = findViewById(R.id.time_lock_time_forget_psd);
        if (!create) {
            forget.setVisibility(View.VISIBLE);
            forget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(TimeLockPsdManagerActivity.this, TimeLockForgetPsdActivity.class));
                    // This screen closes, so the reset screen takes its place.
                    finish();
                }
            });
        }
        keyboard = new PsdKeyboard(getWindow().getDecorView(), this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Number keys go to the pad first; every other key, back included, goes to the normal
        // handling.
        return keyboard.onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPsdEntered(String psd) {
        if (!create) {
            if (psd.equals(OrangePrefs.getInstance().getString("key_time_lock_psd"))) {
                openManager();
            } else {
                // A wrong password only shows a toast; the number of tries is not limited.
                GlobalApplication.getInstance().showToast(R.string.time_lock_locked_psd_error);
            }
        } else if (firstInput == null) {
            firstInput = psd;
            tipView.setText(R.string.time_lock_time_conform_psd);
        } else if (firstInput.equals(psd)) {
            OrangePrefs.getInstance().putString("key_time_lock_psd", psd);
            GlobalApplication.getInstance().showToast(R.string.time_lock_toast_create_ok);
            openManager();
        } else {
            // Reset so the next entry is again the first of a pair.
            firstInput = null;
            tipView.setText(R.string.time_lock_time_input_psd);
            GlobalApplication.getInstance().showToast(R.string.time_lock_toast_create_not_equals);
        }
    }

    private void openManager() {
        startActivity(new Intent(this, TimeLockManagerActivity.class));
        // Finishing takes the password screen off the back stack, so back from the manager does
        // not return here.
        finish();
    }
}
