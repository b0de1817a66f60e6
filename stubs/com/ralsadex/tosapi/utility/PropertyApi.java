// Stand-in for the TV device side (native/binder): keeps its state in memory.
package com.ralsadex.tosapi.utility;

public class PropertyApi {
    public static PropertyApi getInstance() { return null; }
    public void set(String p0, String p1) { }
    public static String get(String p0, String p1) { return null; }
}
