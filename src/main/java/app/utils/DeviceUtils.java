/*
 * Answers device questions from DeviceManager's platform mode, target OEM name and OEM flag bits.
 */
package app.utils;

import app.config2.DeviceManager;

/**
 * 设备相关
 */
public class DeviceUtils {

    /**
     *  设备是否已授权
     */
    public static boolean isAuthenticated() {
        return DeviceManager.getInstance().isPlatformMode();
    }

    public static boolean isJsydAuthorized() {
        return isSameProduct("JSYD") && isAuthenticated();
    }
    public static boolean hasFirstFlag() {
        long swt = DeviceManager.getInstance().getTargetOemFlag();
        // Tests bit 0, so a flag of 3 or 1 gives true and 2 gives false.
        return (swt & 1L) > 0 ? true : false;
    }

    public static boolean hasSecondFlag() {
        long swt = DeviceManager.getInstance().getTargetOemFlag();
        // Shift binds tighter than &, so this tests bit 1 (mask 2). A flag of 3 gives true, 1
        // gives false.
        return (swt & 1L << 1) > 0 ? true : false;
    }
    /**
     * 是否是同一款产品
     */
    public static boolean isSameProduct(String oem) {
        // Case-insensitive, so "jsyd" matches "JSYD". oem must be non-null.
        return oem.equalsIgnoreCase(DeviceManager.getInstance().getTargetOem());
    }
}
