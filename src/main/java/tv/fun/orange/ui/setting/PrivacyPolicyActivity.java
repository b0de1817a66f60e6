package tv.fun.orange.ui.setting;

import android.app.Activity;

/** The privacy policy screen that the policy dialog opens. */
public class PrivacyPolicyActivity extends Activity {
}
