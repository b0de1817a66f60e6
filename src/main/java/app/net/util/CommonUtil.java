/*
 * Small static helpers for date formatting, reading a whole stream as UTF-8 text and testing
 * strings for blankness; JsonHttpClient relies on readStreamToString for every response body.
 */
package app.net.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {

    public static String formatDateTime(long timeMillis) {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe; the default time zone applies.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = simpleDateFormat.format(new Date(timeMillis));

        return strDate;
    }

    public static String formatDate(long timeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = simpleDateFormat.format(new Date(timeMillis));

        return strDate;

    }

    /**
     * A null stream yields null rather than an exception, which is how callers see non-200
     * responses; the stream is always closed in the finally block, even when reading fails.
     */
    public static String readStreamToString(InputStream is) throws Exception {
        if (is == null) {
            return null;
        }

        ByteArrayOutputStream baos = null;
        try {
            byte[] byteBuffer = new byte[4096];
            baos = new ByteArrayOutputStream();
            while (true) {
                int readCount = is.read(byteBuffer);
                if (-1 == readCount) {
                    break;
                }
                baos.write(byteBuffer, 0, readCount);

            }
            String msg = new String(baos.toByteArray(), "utf-8");
            baos.close();
            return msg;
        } catch (Exception e) {
            throw e;
        }
        finally{
            if (is != null)
            {
                is.close();
            }
        }
    }

    public static boolean isBlank(String str) {
        // True for null, "", whitespace such as "  ", and the literal text "null"; " null " is
        // also true because it trims to empty? No: it trims to "null", which is not empty, and
        // only the untrimmed "null" matches, so " null " is false.
        return TextUtils.isEmpty(str) || (str != null && "".equals(str.trim())) || (str != null && "null".equals(str));
    }
}
