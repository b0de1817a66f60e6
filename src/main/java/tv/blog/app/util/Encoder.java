/*
 * Null text throws; otherwise "hi" becomes "aGk=", with "-" and "_" in place of "+" and "/" and
 * the padding kept.
 */
package tv.blog.app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes an upload body for a form field: Base64 of its UTF-8 bytes, URL-safe, no line breaks. */
public class Encoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
