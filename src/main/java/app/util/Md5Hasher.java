/*
 * Hashes the input with the salt appended using MD5 and returns the digest as lower-case hex.
 * Empty or null input returns an empty string, as does a missing MD5 algorithm.
 */
package app.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {

    public static String md5(String input, String salt) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String s = input + salt;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes());
            String hex = "";
            for (int i = 0; i < digest.length; i++) {
                // Masking gives 0–255; for example, byte -1 becomes ff, and 10 becomes a, which is
                // padded to 0a.
                String part = Integer.toHexString(digest[i] & 0xff);
                if (part.length() == 1) {
                    part = "0" + part;
                }
                hex = hex + part;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
