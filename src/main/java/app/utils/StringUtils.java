package app.utils;

import com.lanvezo.ott.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringUtils {

    /**
     * Formats at most count bytes starting at from, each as two lowercase hex digits; a null or
     * empty array gives "".
     */
    public static String toHexString(byte[] b, int from, int count) {
        String ret = "";
        if (b == null) {
            return ret;
        }
        int len = b.length;
        if (len <= 0) {
            return ret;
        }
        for (int i = from; i < len && i < from + count; i++) {
            ret += String.format("%02x", b[i]);
        }
        return ret;
    }

    /**
     * Returns def on null or unparsable input instead of throwing.
     */
    public static int parseTrimmedInt(String a, int def) {
        try {
            // trim white spaces in input string, in case NumberFormatException
            return Integer.parseInt(a.trim(), 10);
        } catch (Exception e) {
            LogUtils.error(e);
            return def;
        }
    }

    /**
     * Parses base 16 without a "0x" prefix, e.g. "ff" gives 255; failure returns def.
     */
    public static long parseTrimmedHexLong(String a, long def) {
        try {
            // trim white spaces in input string, in case NumberFormatException
            return Long.parseLong(a.trim(), 16);
        } catch (Exception e) {
            LogUtils.error(e);
            return def;
        }
    }

    public static boolean isNotBlank(String p) {
        return p != null && !"".equals(p.trim());
    }

    public static boolean isBlank(String p) {
        return p == null || "".equals(p.trim());
    }

    /**
     * Reads to end of stream and closes the input stream; on a read error the stream is left open.
     */
    public static byte[] readAllBytes(InputStream in) throws IOException {
        byte[] result;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int temp;
        while ((temp = in.read(buffer)) != -1) {
            bos.write(buffer, 0, temp);
        }
        result = bos.toByteArray();
        bos.close();
        in.close();

        return result;
    }

    /**
     * A positive integer string is true, zero or a negative number false; blank or unparsable
     * input such as "true" keeps def.
     */
    public static boolean parseBoolean(String value, boolean def) {
        boolean status = def;
        try {
            int isChecked = StringUtils.parseIntOrDefault(value, def ? 1 : 0);
            if (isChecked > 0) {
                status = true;
            } else {
                status = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return status;
    }

    public static int parseInt(String s) {
        return parseIntOrDefault(s, 0);
    }

    /**
     * Blank or unparsable input returns defaultValue; surrounding spaces are allowed.
     */
    public static int parseIntOrDefault(String s, int defaultValue) {

        int result = defaultValue;
        try {
            if (isNotBlank(s)) {
                result = Integer.parseInt(s.trim());
            } else {
                LogUtils.debug("stringToInt: src is empty");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    /** The text as an absolute url: trimmed, with "http://" when it names no scheme. */
    public static String toUrl(String s) {
        String url = s == null ? "" : s.trim();
        return url.contains("://") ? url : "http://" + url;
    }

    public static String nullToEmpty(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }

    /** "aa:bb:cc:dd:ee:ff" or "AABBCCDDEEFF" style: six hex pairs, with or without colons. */
    public static boolean isValidMac(String mac) {
        return mac != null && mac.matches("([0-9A-Fa-f]{2}:?){5}[0-9A-Fa-f]{2}");
    }
}
