package tv.fun.orange.growth.mission;

import android.app.Activity;

/**
 * The screen where the user sets a nick name, opened from the planting settings.
 */
public class SetNickNameActivity extends Activity {
}
