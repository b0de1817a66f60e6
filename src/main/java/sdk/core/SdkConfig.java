/*
 * Static holder for SDK settings and the single EngineController. init must run first: the getters
 * go through client, which stays null until init sets it, so calling them earlier throws
 * NullPointerException. The channel is set before the cid and device id are derived, because both
 * derivations read it through SdkLogger.
 */
package sdk.core;

import android.content.Context;
import android.text.TextUtils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.task.guard.UdidProvider;
import toolkit.engine.DeviceInfo;
import toolkit.engine.EngineContext;
import toolkit.engine.EngineController;
import toolkit.engine.EngineId;

public final class SdkConfig {
    public static String channel = "";
    public static boolean debugEnabled = false;
    public static EngineController client = null;
    public static boolean initialized = false;

    @Nullable
    public static Context getContext() {
        // Two steps: the controller's EngineContext, then that context's Android Context.
        return client.getContext().getContext();
    }

    public static @NonNull String getDefaultTag() {
        return "";
    }

    public static @NonNull String getChannel() {
        return channel;
    }

    public static EngineContext getConfiguration() {
        return client.getContext();
    }

    public static EngineController getClient() {
        return client;
    }

    public static String getAppKey() {
        // The app key and the app token below both return the same deviceInfo name.
        return client.getContext().deviceInfo.getName();
    }

    public static @NonNull String getAppToken() {
        return client.getContext().deviceInfo.getName();
    }

    public static @NonNull String getAppSecret() {
        // The secret is the device info's version string.
        return client.getContext().deviceInfo.getVersion();
    }

    public static void init(@NonNull final Context context,
                     @NonNull final String cid,
                     @Nullable final String ch,
                     @Nullable final String mac) {
        // After a successful init, later calls return at once and their arguments are ignored.
        if (initialized) return;
        if (TextUtils.isEmpty(cid)) throw new IllegalArgumentException("invalid cid");
        // A null or empty channel falls back to "tv". This must happen before buildCid and the
        // UDID lookup, which both test the channel.
        SdkConfig.channel = TextUtils.isEmpty(ch) ? "tv" : ch;
        // For example, if the channel passes the TV check, package "com.example.app" and cid "123"
        // give "com.example.app_123"; otherwise the key stays "123".
        final String appKey = buildCid(context, cid);
        // With no MAC given, a UDID from UdidProvider stands in, and the channel check is passed
        // as its flag.
        final String macAddr = TextUtils.isEmpty(mac) ? UdidProvider.getOrCreateUdid(context, SdkLogger.isValidCid(SdkConfig.channel)) : mac;
        final EngineId engineId = new EngineId("com.funshion.toolkits.android", "tksdk_shell", "20");

        final EngineContext.Builder builder = new EngineContext.Builder(engineId);

        // The subdirectory is namespace and engine name joined by an underscore. debugEnabled is
        // read once here, so setDebug must be called again to change it later.
        EngineContext engineContext = builder.setContext(context.getApplicationContext())
                .setDebug(false).setSubDir(String.format("%s_%s", engineId.namespace, engineId.engineName))
                .setDeviceInfo(new DeviceInfo(appKey, SdkConfig.channel, macAddr, debugEnabled))
                .setShared(true).setTag("TASK_RUNNER").build();

        client = new EngineController(engineContext);
        // The flag is set only after client is assigned, so a throw above leaves init open to
        // retry.
        initialized = true;
    }

    @NonNull
    public static String buildCid(@NonNull final Context context, @NonNull final String cid) {
        // The package prefix is added only when the current channel is a TV type, so the channel
        // must already be set.
        if (!SdkLogger.hasValidCid()) return cid;
        return context.getPackageName() + "_" + cid;
    }

    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
        EngineController c = client;

        // Before init there is no client, so only the flag is stored; init then passes it into
        // DeviceInfo.
        if (c != null) c.getContext().deviceInfo.setTvMode(enabled);
    }
}
