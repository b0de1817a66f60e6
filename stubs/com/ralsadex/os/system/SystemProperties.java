// Stand-in for the TV device's system-property class (com.ralsadex.os.system.SystemProperties): answers the host's system property, or the default when the host has none.
package com.ralsadex.os.system;

public class SystemProperties {
    public static String get(String key, String def) {
        return android.os.SystemProperties.get(key, def);
    }
}
