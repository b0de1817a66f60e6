/*
 * Blocks the screen until the kept password is typed on the PsdKeyboard. The back key is
 * swallowed; a right password resets key_looked_time and key_time_out and closes, while a wrong
 * one only shows a toast. The forget link opens the reset screen without closing this one, and
 * onResume closes it on return if key_time_out was cleared meanwhile.
 */
package tv.fun.orangeLock.timeLock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.core.GlobalApplication;
import app.prefs2.OrangePrefs;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orangeLock.R;

/**
 * Shown by TimeLockService when the viewing time set by the time lock is used up
 * (activity_time_locked). Only the password (key_time_lock_psd) closes it: the watched time
 * starts again from 0; a forgotten password is reset on TimeLockForgetPsdActivity.
 */
public class TimeLockedActivity extends BaseUMActivity implements PsdKeyboard.Listener {
    private PsdKeyboard keyboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_locked);
        keyboard = new PsdKeyboard(getWindow().getDecorView(), this);
        findViewById(R.id.time_lock_time_forget_psd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TimeLockedActivity.this, TimeLockForgetPsdActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // a reset password (TimeLockForgetPsdActivity) takes the lock away
        if (!OrangePrefs.getInstance().getBoolean("key_time_out")) {
            // Also runs on first start, so a screen opened while key_time_out is false closes at
            // once.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it never closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Other keys go to the pad first, then to the normal handling.
        return keyboard.onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPsdEntered(String psd) {
        if (psd.equals(OrangePrefs.getInstance().getString("key_time_lock_psd"))) {
            // The watched time restarts from 0 and the time-out flag is lifted together, so the
            // lock does not fire again at once.
            OrangePrefs.getInstance().putInt("key_looked_time", 0);
            OrangePrefs.getInstance().putBoolean("key_time_out", false);
            GlobalApplication.getInstance().showToast(R.string.time_lock_locked_psd_ok);
            finish();
        } else {
            GlobalApplication.getInstance().showToast(R.string.time_lock_locked_psd_error);
        }
    }
}
