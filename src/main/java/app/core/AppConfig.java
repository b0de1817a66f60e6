package app.core;

public class AppConfig {
    // 除 philips 与 FUNUIstore 之外的品牌
    public static boolean isStandardBrand() {
        return !"philips".equals(brand) && !"FUNUIstore".equals(brand);
    }

    public static boolean isLegacyMode() {
        return false;
    }


    /**
     * Static mutable defaults; later code may overwrite them before use.
     */
    public static String packageName = "tv.fun.orange";

    public static String buildVariant = "debug";

    public static String brand = "";

    public static String channel = "";
    public static int mode = 0;

    public static String flavor = "orange";
    public static String extraK = "";
    public static String extraL = "";
    public static String extraM = "";
    public static boolean flagG = false;
    public static boolean flagH = false;
    public static boolean flagJ = false;

    public static boolean debugEnabled = false;
}
