package app.partner;

import app.core.AppConfig;
import app.prefs2.OrangePrefs;

public class AppType {

    /**橙视 - 客户端标识. */
    public static final String APPTYPE_ORANGE = "orange";
    /**橙视儿童 - 客户端标识. */
    public static final String APPTYPE_ORANGE_CHILD = "orangechild";
    /**橙视影院 - 客户端标识. */
    public static final String APPTYPE_ORANGE_MOVIE = "orangemovie";

    /**
     * Movie is checked before child; any other flavor, including unknown ones, reports "orange".
     */
    public static String getAppType() {
        if (isOrangeMovie()) {
            return APPTYPE_ORANGE_MOVIE;
        } else if (isOrangeChild()) {
            return APPTYPE_ORANGE_CHILD;
        }
        return APPTYPE_ORANGE;
    }

    public static String getAppPackage() {
        // Maps the build flavor to a fixed package name; unmatched flavors fall back to the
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
        // Brand match ignores case here, unlike the flavor checks below, which are exact.
        return "FUNUIstore".equalsIgnoreCase(AppConfig.brand);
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
        // Defaults to false when the preference was never written.
        return OrangePrefs.getInstance().getBoolean("ORANGE_APP_AGREE", false);
    }
}
