/*
 * Shows the message center layout and does nothing more.
 */
package tv.fun.orange.ui.messageCenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;

/**
 * The message center, opened from the top message bar. Opened by name only; it shows its plain page.
 */
public class MessageCenterActivity extends BaseUMActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated only when the activity is not already finishing once the base
        // onCreate returns.
        if (!isFinishing()) {
            setContentView(R.layout.activity_message_center);
        }
    }
}
