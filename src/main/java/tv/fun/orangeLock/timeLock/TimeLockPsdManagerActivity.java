package tv.fun.orangeLock.timeLock;

import android.app.Activity;

/** Opened after a password reset to set a new one; extra intent_psd_type 1, or 2 in the child app. */
public class TimeLockPsdManagerActivity extends Activity {
}
