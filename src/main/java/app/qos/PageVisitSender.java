/*
 * Sender for page visit logs, holding the broadcast action, parameter name and version string for
 * that log type. QosProxy.reportPageVisitedLog builds one from its stored context and the log, and
 * the constructor first calls toParams on the log.
 */
package app.qos;

import android.content.Context;

/**
 * Page Visit Sender, 发送页面访问日志
 */
public class PageVisitSender extends QosLogBase {

    public static final String TAG = "SendPageVisit";

    public static final String ACTION = "com.lanvezo.msg.pagevisit";
    public static final String PARAM = "page visit";
    public static final String VER = "version";
    public static final String VER_NUM = "001";

    /* Constructors */

    public PageVisitSender(Context context, PageVisitLog params) {
        params.toParams();
        throw null;
    }
}
