package app.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text of a string's UTF-8 bytes; flags are android.util.Base64's (2: no line wrap).
 */
public class StringEncoder {

    public static String encode(String text, int flags) {
        // A null text throws from getBytes; flags go straight to android.util.Base64.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }
}
