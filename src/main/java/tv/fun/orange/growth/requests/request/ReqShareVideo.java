/*
 * Growth request for sharing a media item with friends. It adds the media id and name and a list
 * of friend ids held as one string. The constructor also sets the platform, an encoded device
 * model, the MAC and the account id, on top of the common fields ReqGrowthBase fills in.
 */
package tv.fun.orange.growth.requests.request;

import android.os.Build;

import app.core.util.DeviceUtil;
import app.account.AccountFacade;

import java.net.URLEncoder;

public class ReqShareVideo extends ReqGrowthBase {
	public String account_id;
	public String plat_type;
	public String mediaId;
	public String mediaName;
    public String mac;
    public String sid;
	public String friendIds;

	public ReqShareVideo() {
        plat_type = "orange";
        // Preset to empty so that sid still holds a string if encoding throws; the exception is
        // printed and construction goes on.
        sid = "";
        try{
            // Spaces are stripped from the device model first, and the result is then URL-encoded
            // as UTF-8, so a model of "A B 1" becomes "AB1".
            sid = URLEncoder.encode(Build.MODEL.replaceAll(" ", ""), "UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        mac = DeviceUtil.getDeviceMac();
        account_id = AccountFacade.getAccountId();
	}

	public String getAccount_id() {
		return account_id;
	}

	public String getFriendIds() {
		return friendIds;
	}

	public String getMac() {
		return mac;
	}

	public String getMediaId() {
		return mediaId;
	}

	public String getMediaName() {
		return mediaName;
	}

	public String getPlat_type() {
		return plat_type;
	}

	public String getSid() {
		return sid;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public void setFriendIds(String friendIds) {
		this.friendIds = friendIds;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setMediaName(String mediaName) {
		this.mediaName = mediaName;
	}

	public void setPlat_type(String plat_type) {
		this.plat_type = plat_type;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
