/*
 * Plain holder of client, device and network values for a request, read through the IRequestParams
 * getters.
 */
package tv.fun.advert.bean;

import tv.fun.orange.router.bean.IRequestParams;

public class RequestParams implements IRequestParams {

    /**
     * Returned by getClinet; there are no setters, so this and the other fields are filled by
     * assigning them directly.
     */
    public String clinet;
    public String appVer;
    public String channel;
    public String filename;
    public String mac;
    public String wifiMac;
    public String screen;
    public String aid;
    public boolean isWifiConnect;

    /**
     * Leaves every String field null and isWifiConnect false until the caller assigns the public
     * fields.
     */
    public RequestParams() {
    }

    @Override
    public String getAid() {
        return aid;
    }

    @Override
    public String getAppVer() {
        return appVer;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getClinet() {
        return clinet;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public String getMac() {
        return mac;
    }

    @Override
    public String getScreen() {
        return screen;
    }

    @Override
    public String getWifiMac() {
        return wifiMac;
    }

    @Override
    public boolean isWifiConnect() {
        return isWifiConnect;
    }

}
