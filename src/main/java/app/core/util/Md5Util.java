/*
 * Computes MD5 hex digests of text through Md5Hasher, and of files by streaming their bytes
 * through MessageDigest in 8 KB chunks.
 */
package app.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.util.Md5Hasher;

/**
 * MD5 digests as 32 lower-case hex characters.
 */
public class Md5Util {

    /** "" for an empty or null text. */
    public static String md5String(String text) {
        return Md5Hasher.md5(text, "");
    }

    /** The digest of the file's bytes, or null when it cannot be read. */
    public static String md5File(File file) throws IOException {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns the signed byte into 0 to 255, and %02x keeps a leading
                // zero, so byte 10 gives "0a" and 16 bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        } finally {
            FileUtil.closeInputStream(in);
        }
    }
}
