/*
 * Sender for user experience logs, holding the broadcast action, parameter name and version string
 * for that log type. QosProxy.reportUserExperienceLog builds one from its stored context and the
 * log, and the constructor first calls toParams on the log.
 */
package app.qos;

import android.content.Context;

public class UserExperienceSender extends QosLogBase {

    public static final String TAG = "QosLogUserExperience";

    public static final String ACTION = "com.lanvezo.msg.userexperience";
    public static final String PARAM = "user experience";
    public static final String VER = "version";
    public static final String VER_NUM = "001";

    /* Constructors */

    public UserExperienceSender(Context context, UserExperienceLog params) {
        params.toParams();
        throw null;
    }
}
