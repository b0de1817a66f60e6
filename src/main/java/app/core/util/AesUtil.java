/*
 * decode is the single entry point, and decrypt only adapts a StringBuffer to it. The input comes
 * back untouched whenever it looks like JSON, the key has the wrong byte length, or decryption
 * fails. Callers therefore cannot tell a failed decryption from plain data.
 */
package app.core.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the server's AES payloads: Base64 text of AES/ECB/PKCS5Padding cipher text under a
 * 16, 24 or 32 byte key. Data that is already plain JSON, or that comes with no usable key, is
 * returned as it is.
 */
public class AesUtil {
    public static final String TAG = "AesUtil";

    public static String decrypt(StringBuffer data, String key) {
        return data == null ? null : decode(data.toString(), key);
    }

    public static String decode(String data, String key) {
        if (TextUtils.isEmpty(data)) return data;
        String trimmed = data.trim();
        // This returns the original, untrimmed text, while the decryption below works on the
        // trimmed text.
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) return data;
        byte[] keyBytes = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        // Length is counted in UTF-8 bytes: a 16-character ASCII key passes, but 16 characters
        // that include one accented letter make 17 bytes and fail.
        if (keyBytes.length != 16 && keyBytes.length != 24 && keyBytes.length != 32) {
            Log.w(TAG, "no usable key, data left as it is");
            return data;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return new String(cipher.doFinal(Base64.decode(trimmed, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "decode failed: " + e);
            return data;
        }
    }
}
