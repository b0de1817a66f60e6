/*
 * Sender for position click logs, holding the broadcast action, parameter name and version string
 * for that log type. QosProxy.reportPositionClickLog builds one from its stored context and the
 * log, and the constructor first calls toParams on the log.
 */
package app.qos;

import android.content.Context;

public class PositionClickSender extends QosLogBase {

    public static final String TAG = "SendPositionClick";

    public static final String ACTION = "com.lanvezo.msg.positionclick";
    public static final String PARAM = "position click";
    public static final String VER = "version";
    public static final String VER_NUM = "001";

    /* Constructors */

    public PositionClickSender(Context context, PositionClickLog params) {
        params.toParams();
        throw null;
    }
}
