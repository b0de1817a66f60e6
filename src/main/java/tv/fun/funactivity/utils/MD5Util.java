/*
 * Names cached images by the MD5 hex of a text, falling back to the text's hashCode.
 */
package tv.fun.funactivity.utils;

import java.security.MessageDigest;

public class MD5Util {
    /** Lower-case hex MD5 of the text (used to name cached image files). */
    public static String md5Hisense(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the byte 0–255 so it prints two hex digits; -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A fallback name in a different form, decimal and possibly negative.
            return String.valueOf(text.hashCode());
        }
    }
}
