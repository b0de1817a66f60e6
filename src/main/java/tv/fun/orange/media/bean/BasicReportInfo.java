/*
 * A plain holder for device and client details: device type, app version, device MAC, network type
 * and an integer stype. Public fields are mirrored by getter and setter pairs, and the class has
 * no logic or validation of its own.
 */
package tv.fun.orange.media.bean;

public class BasicReportInfo {
    public String deviceType;
    public String appVersion;
    public String deviceMac;
    public String netType;
    /**
     * stype is a primitive int, so it reads 0 until set, whereas the String fields start null.
     */
    public int stype;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getNetType() {
        return netType;
    }

    public int getStype() {
        return stype;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }
}
