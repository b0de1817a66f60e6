/*
 * String keys and command values for log-capture requests, plus default timeout, upload address
 * and size limit used when a request leaves them out.
 */
package app.log;

import java.util.concurrent.TimeUnit;

public class LogConstants {
    /**
     * The INTENT_KEY_* names are extra keys read from a request; the CMD_* values below are what
     * the "cmd" key may carry.
     */
    public static final String INTENT_KEY_CMD = "cmd";
    public static final String INTENT_KEY_UPLOAD_URL = "upload_url";
    public static final String INTENT_KEY_LOG_FILEPATH = "log_filepath";
    public static final String INTENT_KEY_CAPTURE_TIMEOUT = "capture_timeout";
    public static final String INTENT_KEY_SRC = "src";
    public static final String INTENT_KEY_LOGFILE_MAXSIZE = "log_file_max_size";
    public static final String INTENT_KEY_DISK_THRESHOLD = "disk_threshold";
    public static final String INTENT_KEY_FOR_LAUNCH = "for_launch";
    public static final String INTENT_KEY_SAVE_LOG_WHEN_TCPDUMP = "save_log_when_tcpdump";
    public static final String INTENT_KEY_COPYTOUSB = "copy_to_usb";
    public static final String CMD_CAPTURE_START = "capture_start";
    public static final String CMD_CAPTURE_STOP = "capture_stop";
    public static final String CMD_CAPTURE_CANCEL = "capture_cancel";
    public static final String CMD_CLEAN = "clean";
    public static final String CMD_EXPORT_USB = "export_to_usb";
    public static final String CMD_DUMP_LOG_CACHE = "dump_log_cache";
    /**
     * Expressed in seconds: three minutes gives 180.
     */
    public static final long CAPTURE_TIMEOUT = TimeUnit.MINUTES.toSeconds(3);
    public static final String UPLOAD_DEFAULT_URL = "http://yhds-admin.tv.vendor.example/api/v1/log-upload";
    /**
     * No unit is attached here, so callers decide how 20 is scaled.
     */
    public static final long DEFAULT_LOG_MAX_SIZE = 20;

}
