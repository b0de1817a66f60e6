// Stand-in for Tinker loader's ShareIntentUtil (com.tencent.tinker.loader.shareutil): reads the patch-load result intent.
package com.tencent.tinker.loader.shareutil;

import android.content.Intent;

public class ShareIntentUtil {
    public static final String KEY_RETURN_CODE = "intent_return_code";
    public static final String KEY_COST_TIME = "intent_patch_cost_time";
    /** No result intent: no patch loader ran. */
    public static final int ERROR_NO_RESULT = -10000;

    /** The load result code; 0 means a patch was loaded. */
    public static int getIntentReturnCode(Intent intent) {
        return intent == null ? ERROR_NO_RESULT : intent.getIntExtra(KEY_RETURN_CODE, ERROR_NO_RESULT);
    }

    /** The patch load cost in milliseconds. */
    public static long getIntentPatchCostTime(Intent intent) {
        return intent == null ? 0 : intent.getLongExtra(KEY_COST_TIME, 0);
    }
}
