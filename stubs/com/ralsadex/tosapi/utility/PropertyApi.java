// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.utility;

public class PropertyApi {
    private static PropertyApi sInstance;
    public static final java.util.Map<String, String> sProperties = new java.util.HashMap<String, String>();
    public static PropertyApi getInstance() {
        if (sInstance == null) {
            sInstance = new PropertyApi();
        }
        return sInstance;
    }
    public void set(String key, String value) { sProperties.put(key, value); }
    public String get(String key, String def) { String v = sProperties.get(key); return v == null ? def : v; }
}
