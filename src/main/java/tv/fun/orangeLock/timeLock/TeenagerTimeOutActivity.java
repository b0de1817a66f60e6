/*
 * Reuses the locked-screen layout as a notice only: the password input area is hidden, the tip
 * text is replaced and no PsdKeyboard is attached.
 */
package tv.fun.orangeLock.timeLock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orangeLock.R;

/**
 * Shown by TimeLockService when the teenager lock's viewing time is used up; extra exit_type 1
 * when the time of day is outside the allowed hours. It only says so (activity_time_locked
 * without the password pad).
 */
public class TeenagerTimeOutActivity extends BaseUMActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_locked);
        // Hides the input part of activity_time_locked that TimeLockedActivity uses for its pad.
        findViewById(R.id.time_lock_input_locked).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tip)).setText(R.string.time_lock_time_out_tip);
    }
}
