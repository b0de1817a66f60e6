/*
 * Static settings of the account server. Device id and client id are passed through from DeviceId
 * and ChannelConfig, the last login token sits in a static field, and the sibling urls are derived
 * from the login url.
 */
package app.auth.config;

import app.util.DeviceId;

/**
 * The OTT account server: the device id it knows this box by and its login url, which the system
 * property "orange.login.url" sets (a test points it at this machine).
 */
public class ServerConfig {
    public static final String DEFAULT_LOGIN_URL = "http://auth.example/ott/login";

    public static String getDeviceId() {
        return DeviceId.getDeviceId();
    }

    public static String getLoginUrl() {
        return System.getProperty("orange.login.url", DEFAULT_LOGIN_URL);
    }

    /** The token of the last login. */
    public static String token;

    public static void setToken(String token) {
        ServerConfig.token = token;
    }

    /** Accounts are kept per channel, so the channel is the client id. */
    public static String getClientId() {
        return app.core.config.ChannelConfig.getChannelId();
    }

    /** Urls beside the login url on the same server. */
    public static String getAuthUserUrl() {
        // The regex "/login$" changes only a trailing "/login", so a url ending in "/ott/login"
        // becomes ".../ott/authUser"; a url not ending that way comes back unchanged.
        return getLoginUrl().replaceFirst("/login$", "/authUser");
    }

    public static String getVodAuthUrl() {
        // Same rule as getAuthUserUrl, ending in "/authVod".
        return getLoginUrl().replaceFirst("/login$", "/authVod");
    }
}
