/*
 * Two static lookups. The channel comes from AppConfig.channel, and the key is read from system
 * properties on every call, with a fixed fallback.
 */
package app.core.config;

import app.core.AppConfig;

/**
 * The channel this build is published on and the key it signs account requests with; the system
 * property "orange.app.key" sets the key.
 */
public class ChannelConfig {

    public static String getChannelId() {
        return AppConfig.channel;
    }

    public static String getAppKey() {
        return System.getProperty("orange.app.key", "YOUR_APP_KEY");
    }
}
