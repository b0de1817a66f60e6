/*
 * Encrypts text with AES in ECB mode with PKCS5 padding, using a key made by digesting a password
 * string, and returns the ciphertext as lowercase hex. encrypt gets its key from genKey and its
 * output text from toHex; no state is shared, so calls are independent.
 */
package app.report;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {

    /**
     * 将text使用数字摘要生成的key加密
     */
    public static String encrypt(String text, String key) throws Exception {
        byte[] raw = text.getBytes("utf-8");

        SecretKey skey = genKey(key);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skey);
        // getOutputSize sizes the buffer for update plus doFinal together; PKCS5 padding always
        // adds at least one byte, so a 5-byte input needs 16 bytes and a 16-byte input needs 32.
        byte[] encrypted = new byte[cipher.getOutputSize(raw.length)];
        int encLength = cipher.update(raw, 0, raw.length, encrypted, 0);
        // doFinal writes the padded final block after whatever update produced, and the whole
        // buffer is then hex-encoded.
        encLength = encLength + cipher.doFinal(encrypted, encLength);
        return toHex(encrypted);
    }

    /**
     * 产生密钥
     *
     * @param passwd 密码
     */
    private static SecretKey genKey(String passwd) throws Exception {
        byte[] digest = MessageDigest.getInstance("").digest(
                passwd.getBytes("utf-8"));
        // The digest length becomes the AES key size, and Cipher.init accepts only 16, 24 or 32
        // bytes.
        return new SecretKeySpec(digest, "AES");
    }

    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF turns signed bytes into 0 to 255, so byte -1 becomes 255, which is
            // "ff".
            int value = buf[i] & 0xFF;
            String hex = Integer.toHexString(value);
            // Values under 16 give one hex digit, so 0x0a's "a" is padded to "0a" and every byte
            // stays two characters wide.
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            result.append(hex);
        }
        return result.toString();
    }

}
