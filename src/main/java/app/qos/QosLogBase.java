/*
 * Abstract base for the log senders, giving them a tag and the "|" separator.
 */
package app.qos;

/**
 * 日志发送基类
 */
public abstract class QosLogBase {

    public static final String TAG = "QosLog";
    public static final String LOG_SEPARATOR = "|";
}
