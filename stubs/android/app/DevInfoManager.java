// Stand-in for the set-top box's device-info system service (android.app.DevInfoManager, service "data"): this host holds no operator data.
package android.app;

public class DevInfoManager {

    /** The operator value stored under name; null when the device has none. */
    public String getValue(String name) {
        return null;
    }
}
