/*
 * Signs text with HMAC-SHA1 under a UTF-8 key and returns the 20-byte result as 40 uppercase hex
 * characters; a failed algorithm or encoding lookup surfaces as the thrown Exception.
 */
package app.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keyed signature of request text: HMAC-SHA1 with the app key, as hex.
 */
public class SignUtil {

    public static String sign(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        StringBuilder sb = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes("UTF-8"))) {
            // %02X keeps the leading zero, so byte 0x0A becomes "0A".
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
