/*
 * Lists three rows. The daily and per-sitting rows open the lock setting screen through ARouter
 * with the matching type, and the password row opens TimeLockPsdManagerActivity in create mode.
 * Each resume rereads the prefs, so a length picked on the setting screen shows on return.
 */
package tv.fun.orangeLock.timeLock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import app.nav.PageRouter;
import app.prefs2.OrangePrefs;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orangeLock.R;

/**
 * The time manager (activity_time_lock_manager), opened once the password is given: a daily or a
 * per-sitting viewing length (key_time_lock_type 1 or 2) chosen on the lock setting screen, and
 * a new password.
 */
public class TimeLockManagerActivity extends BaseUMActivity implements View.OnClickListener {
    /**
     * Same values as key_time_lock_type in the prefs and PAGE_KEY_TIME_LOCK_TYPE in the route.
     */
    public static final int TYPE_DAILY = 1;
    public static final int TYPE_FREQUENCY = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_lock_manager);
        findViewById(R.id.rl_time_manager_daily).setOnClickListener(this);
        findViewById(R.id.rl_time_manager_frequency).setOnClickListener(this);
        findViewById(R.id.rl_time_manager_update_psd).setOnClickListener(this);
        findViewById(R.id.rl_time_manager_daily).requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // the length in force is shown beside its kind
        OrangePrefs prefs = OrangePrefs.getInstance();
        // With the lock off the type counts as -1, so both rows show no limit even if a type is
        // still stored.
        int type = prefs.getBoolean("key_set_time_lock") ? prefs.getInt("key_time_lock_type", -1) : -1;
        String text = prefs.getString("key_set_looked_time_text");
        String none = getString(R.string.time_lock_time_no_limit);
        ((TextView) findViewById(R.id.tv_time_manager_daily_tip)).setText(type == TYPE_DAILY ? text : none);
        ((TextView) findViewById(R.id.tv_time_manager_frequency_tip)).setText(type == TYPE_FREQUENCY ? text : none);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_time_manager_update_psd) {
            Intent intent = new Intent(this, TimeLockPsdManagerActivity.class);
            // Type 1 makes the password screen set a new password instead of asking for the old
            // one.
            intent.putExtra(PageRouter.PAGE_PSD_ENTRY_KEY_TYPE, 1);
            startActivity(intent);
        } else {
            // Every clicked row other than the daily row is sent as per sitting.
            ARouter.getInstance().build(PageRouter.PAGE_LOCK_SETTING)
                    .withInt(PageRouter.PAGE_KEY_TIME_LOCK_TYPE, id == R.id.rl_time_manager_daily ? TYPE_DAILY : TYPE_FREQUENCY)
                    .navigation(this);
        }
    }
}
