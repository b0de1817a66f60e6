/*
 * Generated string resource identifiers for the save-log messages and a notification overflow
 * label; the save-log services pass them to getString or Toast.
 */
package tv.fun.logreporter;

public final class R$string
{

    public static final int bugreporter_save_log_copying_log;
    public static final int bugreporter_save_log_exception;
    public static final int bugreporter_save_log_failed_to_create_dir = 0x7f0d0083;
    public static final int bugreporter_save_log_invalid_path;
    public static final int bugreporter_save_log_path_not_exist = 0x7f0d0085;
    public static final int bugreporter_save_log_retry_after_insert_usb;
    public static final int bugreporter_save_log_suc;
    public static final int status_bar_notification_info_overflow = 0x7f0d03b2;

    /**
     * Five identifiers are set in this static block rather than in their declarations, so they are
     * not compile-time constants and callers read them from this class at run time.
     */
    static 
    {
        bugreporter_save_log_copying_log = 0x7f0d0081;
        bugreporter_save_log_exception = 0x7f0d0082;
        bugreporter_save_log_invalid_path = 0x7f0d0084;
        bugreporter_save_log_retry_after_insert_usb = 0x7f0d0086;
        bugreporter_save_log_suc = 0x7f0d0087;
    }

    public R$string()
    {
    }
}
