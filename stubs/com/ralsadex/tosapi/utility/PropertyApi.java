// Stand-in for the TV device's native PropertyApi (no device here): keeps the state it is given in memory.
package com.ralsadex.tosapi.utility;

public class PropertyApi {
    private static PropertyApi sInstance;
    private static final java.util.Map<String, String> sProperties = new java.util.HashMap<String, String>();
    public static PropertyApi getInstance() {
        if (sInstance == null) {
            sInstance = new PropertyApi();
        }
        return sInstance;
    }
    public void set(String key, String value) { sProperties.put(key, value); }
    public String get(String key, String def) { String v = sProperties.get(key); return v == null ? def : v; }
}
