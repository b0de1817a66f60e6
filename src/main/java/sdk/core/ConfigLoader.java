/*
 * Keeps one shared loader, created on first request, and reads the "tksdk" JSON config through
 * JsonConfigReader. Any exception goes to SdkLogger, so SdkConfig.init must have run first for the
 * failure path to work.
 */
package sdk.core;

import android.content.Context;

import org.json.JSONObject;

import toolkit.config.JsonConfigReader;

public final class ConfigLoader {
    public static ConfigLoader instance = null;

    public ConfigLoader() {
        super();
    }

    /**
     * The null check and the assignment both happen under the class lock, so concurrent first
     * calls still create only one loader.
     */
    public static ConfigLoader getInstance() {
        synchronized (ConfigLoader.class) {
            if (null == instance) {
                instance = new ConfigLoader();
            }
            return instance;
        }
    }

    public void loadTestServer(Context context) {
        try {
            JSONObject json = JsonConfigReader.readJsonObject(context,"tksdk");
            // A missing or unreadable config leaves quietly without logging.
            if(json == null) return;
            // The value is read but not used.
            json.optString("test_server_host","");
        }catch (Exception e) {
            SdkLogger.logException(e);
        }
    }
}
