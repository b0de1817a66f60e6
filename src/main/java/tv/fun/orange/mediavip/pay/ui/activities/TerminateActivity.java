package tv.fun.orange.mediavip.pay.ui.activities;

import android.app.Activity;

/**
 * Subscription management screen opened from the buy screen's manage button.
 */
public class TerminateActivity extends Activity {
}
