package shared.client.core.base.util;

import app.core.util.AesUtil;

/** Decrypts an encrypted server answer: AesUtil under the name some callers use. */
public class ResponseDecoder extends AesUtil {

    public static String decode(StringBuffer data, String key) {
        return decrypt(data, key);
    }
}
