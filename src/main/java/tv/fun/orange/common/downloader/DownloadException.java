/*
 * Checked exception carrying an integer failure code beside the usual message and cause, so a
 * handler such as DownloadCallback.onDownloadException can branch on type. The codes separate
 * local file failures (check, rename, create) from server failures (query, range, response code,
 * content length).
 */
package tv.fun.orange.common.downloader;

public class DownloadException extends Exception {
	public static final long serialVersionUID = -1434241000152778424L;
	public static final int FILE_CHECK_FAIL = 1;
    public static final int FILE_RENAME_FAIL = 2;
    public static final int SERVER_FILE_QUERY_EXCEPTION = 3;
    public static final int SERVER_FILE_QUERY_RSPCODE_EXCEPTION = 4;
    public static final int FILE_CREATE_FAIL = 5;
    public static final int SERVER_FILE_RANGE_EXCEPTION = 6;
    public static final int SERVER_FILE_DOWNLOAD_RSPCODE_EXCEPTION = 7;
    public static final int SERVER_FILE_DOWNLOAD_EXCEPTION = 8;
    public static final int SERVER_FILE_CONTENT_LENGTH_EXCEPTION = 9;
    
    /**
     * Expected to hold one of the codes 1 to 9 above, but no constructor checks the value, and the
     * field stays public and writable after construction.
     */
    public int type;

    public DownloadException(int type){
    	this(type,null,null);
    }

    public DownloadException(int type, String message) {
    	this(type, message, null);
    }

    public DownloadException(int type, Throwable cause) {
    	this(type, null, cause);
    }

    /**
     * Every other constructor funnels here with null for whatever it lacks, so getMessage or
     * getCause can be null.
     */
    public DownloadException(int type, String message, Throwable cause) {
    	super(message, cause);
    	this.type = type;
    }
    
    public int getType() {
    	return type;
    }
}
