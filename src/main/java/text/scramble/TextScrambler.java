package text.scramble;

import android.util.Base64;

public class TextScrambler {

    // Base64 编码后逐字符与密钥串异或，再做一次 Base64 编码
    public static String scramble(String text) {
        StringBuffer sb = new StringBuffer(new String(Base64.encode(text.toString().getBytes(), Base64.DEFAULT)));
        // The key is hidden in this copy; without it the XOR step is skipped instead of failing.
        final String key = "";
        for (int i = 0; i < sb.length() && !key.isEmpty(); i++) {
            final int temp = i % 17;
            char value = sb.charAt(i);
            final char xor = key.charAt(temp);
            value ^= xor;
            sb.setCharAt(i, value);
        }
        return new String(Base64.encode(sb.toString().getBytes(), Base64.DEFAULT));
    }
}
