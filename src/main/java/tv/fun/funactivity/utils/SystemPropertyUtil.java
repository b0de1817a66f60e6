/*
 * Reads an Android system property through reflection, giving "" on any failure.
 */
package tv.fun.funactivity.utils;

import java.lang.reflect.Method;

public class SystemPropertyUtil {
    /** The system property's value, or "" when it is unset or cannot be read. */
    public static String getSystemProperty(String key) {
        try {
            // Reflection is used because android.os.SystemProperties is not part of the public
            // SDK.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The method is static, so it is invoked with a null receiver. The "" default covers
            // unset keys.
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
