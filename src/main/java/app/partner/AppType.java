/*
 * Derives the client's identity from build settings. The app-type id and package name come from
 * AppConfig.flavor, and the brand and mode checks come from AppConfig.brand and the device
 * product. The agreement flag is read from stored preferences. The three flavor predicates are
 * exact string matches, so at most one of them is true, and getAppType and getAppPackage choose
 * their result from them.
 */
package app.partner;

import app.constants.AppConstants;
import app.core.AppConfig;
import app.prefs2.OrangePrefs;
import app.utils.DeviceUtils;

public class AppType {

    /**橙视 - 客户端标识. */
    public static final String APPTYPE_ORANGE = "orange";
    /**橙视儿童 - 客户端标识. */
    public static final String APPTYPE_ORANGE_CHILD = "orangechild";
    /**橙视影院 - 客户端标识. */
    public static final String APPTYPE_ORANGE_MOVIE = "orangemovie";

    public static String getAppType() {
        // Movie is checked before child. Any other flavor, including "orange", yields the plain
        // orange id.
        if (isOrangeMovie()) {
            return APPTYPE_ORANGE_MOVIE;
        } else if (isOrangeChild()) {
            return APPTYPE_ORANGE_CHILD;
        }
        return APPTYPE_ORANGE;
    }

    public static String getAppPackage() {
        // The package follows the build flavor, and an unrecognised flavor falls back to the
        // configured package name.
        if (isOrangeApp()) {
            return "tv.fun.orange";
        } else if (isOrangeChild()) {
            return "tv.fun.orangechildren";
        } else if (isOrangeMovie()) {
            return "tv.fun.orangemovie";
        }
        return AppConfig.packageName;
    }

    public static boolean isFunUiStore() {
        // The brand is compared ignoring case, so "funuistore" also matches.
        return "FUNUIstore".equalsIgnoreCase(AppConfig.brand);
    }


    /** Running inside another vendor's system: the target OEM is "EMBED". */
    public static boolean isEmbeddedMode() {
        return DeviceUtils.isSameProduct(AppConstants.TARGET_OEM_INSIDE_B2C);
    }

    /** Builds for the partner brands (philips, FUNUIstore). */
    public static boolean isPartnerMode() {
        return !AppConfig.isStandardBrand();
    }

    public static boolean isOrangeApp() {
        return "orange".equals(AppConfig.flavor);
    }

    public static boolean isOrangeChild() {
        return "orangechildren".equals(AppConfig.flavor);
    }

    public static boolean isOrangeMovie() {
        return "orangemovie".equals(AppConfig.flavor);
    }

    /**
     * 应用协议已接受标识
     */
    public static boolean isAgreementAccepted() {
        // Reads the flag stored under ORANGE_APP_AGREE, which defaults to false when it has never
        // been written.
        return OrangePrefs.getInstance().getBoolean("ORANGE_APP_AGREE", false);
    }
}
