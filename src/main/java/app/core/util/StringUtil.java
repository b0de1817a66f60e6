/*
 * String helpers: a blank check, phone masking, and reading a stream as UTF-8 through
 * FileUtil.readBytes with every failure reported as IOException.
 */
package app.core.util;

import java.io.IOException;
import java.io.InputStream;

public class StringUtil {

    public static boolean isBlankOrNull(String text) {
        // trim drops leading and trailing characters up to the space, so a text of only tabs and
        // spaces counts as blank.
        return text == null || text.trim().length() == 0;
    }

    /** Hides the middle four digits of a phone number: 13812345678 gives 138****5678. */
    public static String maskPhoneNumber(String phone) {
        // Shorter numbers come back unchanged; longer ones keep everything from index 7, so 12
        // digits keep their last five.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Reads the stream to its end as UTF-8; null for a null stream. The caller closes it. */
    public static String readStreamAsUtf8(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            return new String(FileUtil.readBytes(in), "UTF-8");
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
