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
}
