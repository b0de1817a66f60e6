// Stand-in for the voice-control SDK's feedback helper (not served): takes the command being handled and the reply given to it.
package voice.scene.helper;

import android.content.Context;
import android.content.Intent;

public class SceneFeedbackHelper {
    private final Context mContext;
    private Intent mIntent;
    private String mLastFeedback;

    public SceneFeedbackHelper(Context context) {
        mContext = context;
    }

    public void handleIntent(Intent intent) {
        mIntent = intent;
    }

    /** Answers the command being handled; mode is how the answer is given (2: spoken and shown). */
    public void feedback(String text, int mode) {
        if (mIntent != null) {
            mLastFeedback = text;
        }
    }
}
