/*
 * Shows the about and feedback layout and does nothing more.
 */
package tv.fun.orange.ui.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;

/**
 * The about and feedback page of the my tab. Opened by name only; it shows its plain page.
 */
public class FeedbackActivity extends BaseUMActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated only when the activity is not already finishing once the base
        // onCreate returns.
        if (!isFinishing()) {
            setContentView(R.layout.app_activity_feedback);
        }
    }
}
