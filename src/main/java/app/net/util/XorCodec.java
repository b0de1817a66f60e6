/*
 * Reversible text scrambling: encodeXor Base64-encodes the text, XORs each character with the key,
 * cycling by index modulo key length, then Base64-encodes again; decodeXor undoes those steps in
 * reverse order.
 */
package app.net.util;

import android.util.Base64;

public class XorCodec {

    public static String decodeXor(StringBuffer src, String

    key) {
        // Any failure, including malformed Base64 or an empty key on non-empty input, returns null
        // instead of throwing.
        try {
            StringBuffer sb = new StringBuffer(new

            String(Base64.decode(src.toString(), Base64.DEFAULT)));
            int len = key.length();
            for (int i = 0; i < sb.length(); i++) {
                // The key repeats: with a 3-character key, position 4 uses key character 1.
                int k = i % len;
                char k0 = sb.charAt(i);
                char k1 = key.charAt(k);
                k1 = ((char) (k0 ^ k1));
                sb.setCharAt(i, k1);
            }
            sb = new StringBuffer(new
            String(Base64.decode(sb.toString(),
                    Base64.DEFAULT)));
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike decodeXor, this catches nothing, so an empty key throws ArithmeticException from the
     * modulo. Byte and string conversions use the platform default charset.
     */
    public static String encodeXor(StringBuffer s, String
            key) {
        StringBuffer sb = new
                StringBuffer(new
                String(Base64.encode(s.toString().getBytes(),
                        Base64.DEFAULT)));
        int len = key.length();
        for (int i = 0; i < sb.length(); i++) {
            int k = i % len;
            char k0 = sb.charAt(i);
            char k1 = key.charAt(k);
            k1 = ((char) (k0 ^ k1));
            sb.setCharAt(i, k1);

        }
        sb = new StringBuffer(new
                String(Base64.encode(sb.toString().getBytes(),
                        Base64.DEFAULT)));
        return sb.toString();
    }

}
