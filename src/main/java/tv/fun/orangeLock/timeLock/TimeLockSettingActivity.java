/*
 * Builds a leading no-limit row and then one row per length, and marks and focuses the row stored
 * for this type. A click writes the whole lock state and closes the screen. Row index -1 stands
 * for no limit and i for seconds[i] and texts[i], so the two resource arrays must have the same
 * length.
 */
package tv.fun.orangeLock.timeLock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.core.GlobalApplication;
import app.nav.PageRouter;
import app.prefs2.OrangePrefs;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orangeLock.R;

/**
 * The lock setting (/lock/lock_setting): the viewing lengths (R.array.time_lock_time, seconds) of
 * the kind given as key_time_lock_type (1 daily, 2 per sitting), or none. The choice is kept in
 * the prefs that TimeLockService counts against: key_set_time_lock, key_set_looked_time, with
 * the watched time (key_looked_time) starting again from 0.
 */
@Route(path = PageRouter.PAGE_LOCK_SETTING)
public class TimeLockSettingActivity extends BaseUMActivity {
    private int type;
    private int[] seconds;
    private String[] texts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_lock_setting);
        // Without the extra the screen edits the daily length.
        type = getIntent().getIntExtra(PageRouter.PAGE_KEY_TIME_LOCK_TYPE, TimeLockManagerActivity.TYPE_DAILY);
        seconds = getResources().getIntArray(R.array.time_lock_time);
        texts = getResources().getStringArray(R.array.time_lock_time_text);
        OrangePrefs prefs = OrangePrefs.getInstance();
        // A row is marked only when the lock is on and of this same type; otherwise chosen is -1
        // and the no-limit row is marked and focused.
        int chosen = prefs.getBoolean("key_set_time_lock") && prefs.getInt("key_time_lock_type", -1) == type
                ? prefs.getInt(indexKey(type), -1) : -1;
        ViewGroup list = (ViewGroup) findViewById(R.id.time_lock);
        // Starts at -1 to add the no-limit row first; example: three lengths give rows -1, 0, 1,
        // 2.
        for (int i = -1; i < seconds.length; i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.layout_time_lock_item, list, false);
            ((TextView) item.findViewById(R.id.time_lock_text)).setText(i < 0 ? getString(R.string.time_lock_time_no_limit) : texts[i]);
            item.findViewById(R.id.icon).setVisibility(i == chosen ? View.VISIBLE : View.INVISIBLE);
            // Copied into a final local so the listener can capture it.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(index);
                }
            });
            list.addView(item);
            if (i == chosen) {
                item.requestFocus();
            }
        }
    }

    /**
     * Each type keeps its own row-index key; any type other than 2 uses the daily key.
     */
    private static String indexKey(int type) {
        return type == TimeLockManagerActivity.TYPE_FREQUENCY ? "key_set_looked_time_index_frequency" : "key_set_looked_time_index_daily";
    }

    private void choose(int index) {
        OrangePrefs prefs = OrangePrefs.getInstance();
        // Both index keys are cleared first, so after any choice at most one type keeps a marked
        // row.
        prefs.putInt("key_set_looked_time_index_daily", -1);
        prefs.putInt("key_set_looked_time_index_frequency", -1);
        // Every choice, no limit included, restarts the watched time and lifts a time-out.
        prefs.putInt("key_looked_time", 0);
        prefs.putBoolean("key_time_out", false);
        if (index < 0) {
            prefs.putBoolean("key_set_time_lock", false);
            prefs.putInt("key_time_lock_type", -1);
            // No limit clears every value TimeLockService counts against.
            prefs.putInt("key_set_looked_time", 0);
            prefs.putString("key_set_looked_time_text", "");
        } else {
            prefs.putBoolean("key_set_time_lock", true);
            prefs.putInt("key_time_lock_type", type);
            // Stored in seconds from time_lock_time; the matching text is stored next for the
            // manager screen to show.
            prefs.putInt("key_set_looked_time", seconds[index]);
            prefs.putInt(indexKey(type), index);
            prefs.putString("key_set_looked_time_text", texts[index]);
        }
        GlobalApplication.getInstance().showToast(R.string.time_lock_set_time_success);
        finish();
    }
}
