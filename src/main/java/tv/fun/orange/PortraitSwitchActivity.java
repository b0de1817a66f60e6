package tv.fun.orange;

import android.app.Activity;

/**
 * Base of the screens shown in portrait on rotating-screen TVs: while one of them is the current
 * activity, VideoPlayerActivity leaves the screen rotation as it is when it stops.
 */
public class PortraitSwitchActivity extends Activity {
}
