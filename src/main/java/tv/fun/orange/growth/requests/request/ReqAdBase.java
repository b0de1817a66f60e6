/*
 * Request bean for ad calls. The constructor fills in the account id, channel, device MAC and a
 * millisecond timestamp, and callers set the ad type and sign. Subclasses add their own fields and
 * inherit these defaults.
 */
package tv.fun.orange.growth.requests.request;

import app.core.util.DeviceUtil;
import app.account.AccountFacade;

import tv.fun.orange.common.requests.bean.ReqBase;
import tv.fun.orange.common.utils.FunDateTimer;

public class ReqAdBase extends ReqBase {
    public String adType;
    public String tvId;
    public String channel;
    public String mac;
    public long ctime;
    /**
     * Left null by the constructor until a caller sets it through setSign.
     */
    public String sign;

    public String getAdType() {
        return adType;
    }

    public String getChannel() {
        return channel;
    }

    public long getCtime() {
        return ctime;
    }

    public String getMac() {
        return mac;
    }

    public String getSign() {
        return sign;
    }

    public String getTvId() {
        return tvId;
    }

	/**
	 * Reads the account id, channel, MAC and time once, at construction; the setters can replace
	 * any of them afterwards.
	 */
	public ReqAdBase(){
		tvId = AccountFacade.getAccountId();
		channel = DeviceUtil.getUmengChannel();
        mac = DeviceUtil.getDeviceMac();
        ctime = FunDateTimer.getCurrentTimeMillis();
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }
}
