/*
 * Offers two unrelated encodings. encode and decode run AES in ECB mode with PKCS5 padding, take
 * the key string's bytes directly as the key, and carry the ciphertext as uppercase hex. encode_2
 * and the StringBuffer overload of decrypt instead Base64-encode the text, XOR each character with
 * the key repeated cyclically, and Base64-encode again, and decrypt undoes those steps in reverse
 * order. BaseTask uses that decrypt on response bodies. The crypto methods print exceptions and
 * return null instead of throwing.
 */
package tv.fun.funactivity.http.task;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    public static final String algorithmStr = "AES/ECB/PKCS5Padding";
    
    public static String encode(String content,String key){
        byte[] encrypt = encrypt(content, key);
        String encodeStr = parseByte2HexStr(encrypt);
        return encodeStr;
    }
    
    public static String decode(String encData,String key){
        byte[]  base64De = parseHexStr2Byte(encData);
        byte[] decrypt = decrypt(base64De, key);
        return new String(decrypt);
    }

    /**
     * The key's byte length must be 16, 24 or 32; any other length makes init throw
     * InvalidKeyException, which is caught below, so the method returns null.
     */
    public static byte[] encrypt(String content, String key) {
        try {
            byte[] raw = getKey(key);
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = null;
            cipher = Cipher.getInstance(algorithmStr);
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] byteRresult = cipher.doFinal(byteContent);
            return byteRresult;
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (InvalidKeyException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } 
        return null;
    }

    /**
     * A wrong key or damaged ciphertext surfaces as BadPaddingException or
     * IllegalBlockSizeException, and the method then returns null.
     */
    public static byte[] decrypt(byte[] encrypt, String key) {
        try {
            byte[] raw = getKey(key);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance(algorithmStr);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decrypted = cipher.doFinal(encrypt);
            return decrypted;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } 
        return null;
    }

    /**
     * No hashing or padding is applied, so the byte length of the key string alone decides the AES
     * key size.
     */
    public static byte[] getKey(String key) {
        byte[] raw;
        if (key != null) {
            raw = key.getBytes();
        } else {// key为null时的处理
            raw = new byte[24];
        }
        return raw;
    }
    
    /**
     * 字节数组转大写十六进制字符串
     * 
     * @param buf
     * @return String
     */
    public static String parseByte2HexStr(byte buf[]) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps the signed byte to 0–255, so -1 becomes "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 2位HEX合并为一字节
     * @param hexStr
     * @return byte[]
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        // Empty input yields null, an odd trailing character is dropped by the halving, and a
        // non-hex character throws NumberFormatException.
        if (hexStr.length() < 1) {
            return null;
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(
                    hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            // Example: "A3" gives high 10 and low 3, so 10*16+3 = 163, which is stored as the
            // signed byte -93.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }
    
    public static String encode_2(StringBuffer sb, String encryptKey){
        StringBuffer sBay = new StringBuffer( new String(Base64.encode(sb.toString().getBytes(), Base64.DEFAULT)) );

        int lenSource = sBay.length();
        int lenKey = encryptKey.length();
        for (int j=0; j<lenSource; j++) {
            // Key positions cycle: with a 3-character key, source positions 0,1,2,3 use key
            // characters 0,1,2,0. An empty key throws ArithmeticException here.
            int data1A = j % lenKey;
            char charAt = sBay.charAt(j);
            char keyMode = encryptKey.charAt(data1A);
            sBay.setCharAt(j, (char) (charAt ^ keyMode));
        }
        
        Log.e("encoder", new String(Base64.encode(sBay.toString().getBytes(), Base64.DEFAULT)));
        return new String(Base64.encode(sBay.toString().getBytes(), Base64.DEFAULT));
    }
    
    
    /**
     * Reverses encode_2: outer Base64 decode, cyclic XOR with the same key, then inner Base64
     * decode. Any exception, including malformed Base64, is printed and gives null.
     */
    public static String decrypt(StringBuffer sb, String encryptKey){
        try {
          StringBuffer sBay = new StringBuffer( new String(Base64.decode(sb.toString(), Base64.DEFAULT)) );
     
          int lenSource = sBay.length();
          int lenKey = encryptKey.length();
          for (int j=0; j<lenSource; j++) {
              int data1A = j % lenKey;
              char charAt = sBay.charAt(j);
              char keyMode = encryptKey.charAt(data1A);
              sBay.setCharAt(j, (char) (charAt ^ keyMode));
          }
          return new String(Base64.decode(sBay.toString(), Base64.DEFAULT));
        } catch (Exception e) {
          e.printStackTrace();
          return null;
        }
    }
    
}
