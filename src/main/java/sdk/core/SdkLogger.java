/*
 * Thin helpers that forward debug switching to SdkConfig, check channels with DeviceInfo.isTvType,
 * and write logs through the EngineContext logger. Each logging call needs SdkConfig.init to have
 * run.
 */
package sdk.core;

import android.text.TextUtils;

import android.support.annotation.NonNull;

import toolkit.engine.DeviceInfo;

public final class SdkLogger {
    public static void setDebug(boolean enabled) {
        SdkConfig.setDebug(enabled);
    }

    /**
     * Tests the channel stored in SdkConfig, not a passed-in cid.
     */
    public static boolean hasValidCid() {
        return isValidCid(SdkConfig.getChannel());
    }

    public static boolean isValidCid(String cid) {
        return DeviceInfo.isTvType(cid);
    }

    public static void logInfo(final @NonNull String info) {
        // Empty messages are dropped before the configuration is touched.
        if (TextUtils.isEmpty(info)) return;
        SdkConfig.getConfiguration().logger.info(info);
    }

    public static void logException(final Exception e) {
        // No null guard, so this is only usable after init.
        SdkConfig.getConfiguration().logger.handleException(e);
    }

    public static void logMarker(final @NonNull String message) {
        logInfo(String.format("---------------->%s", message));
    }
}
