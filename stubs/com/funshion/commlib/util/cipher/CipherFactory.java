// Stand-in for the maker's cipher library: a DES-EDE3 (triple DES, ECB, PKCS5) cipher from javax.crypto with a fixed app key.
package com.funshion.commlib.util.cipher;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class CipherFactory {

    public enum CipherType { DES_EDE3 }

    public interface ICipher {
        byte[] encrypt(byte[] data);

        byte[] decrypt(byte[] data);
    }

    private static final byte[] KEY = "orange-local-cache-key-1".getBytes(StandardCharsets.US_ASCII);

    public static ICipher getCipher(CipherType type) {
        return new ICipher() {
            @Override
            public byte[] encrypt(byte[] data) {
                return run(Cipher.ENCRYPT_MODE, data);
            }

            @Override
            public byte[] decrypt(byte[] data) {
                return run(Cipher.DECRYPT_MODE, data);
            }
        };
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(KEY)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
