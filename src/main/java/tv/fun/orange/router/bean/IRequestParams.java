/*
 * Supplies the device, app and network values used to build a request, including a flag for
 * whether Wi-Fi is connected.
 */
package tv.fun.orange.router.bean;

public interface IRequestParams {

    public String getAid();

    public String getClinet();

    public String getMac();

    public String getAppVer();

    public String getWifiMac();

    public String getChannel();

    public String getScreen();

    public String getFilename();

    public boolean isWifiConnect();
}
