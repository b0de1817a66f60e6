/*
 * Growth request carrying a box id, an int vv and the device MAC.
 */
package tv.fun.orange.growth.requests.request;

import app.core.util.DeviceUtil;

public class ReqOpenBox extends ReqGrowthBase {
	public String mac;
	public String boxId;
	public int vv;

	{
		// Set by the instance initializer, which runs after the ReqGrowthBase constructor.
		mac = DeviceUtil.getDeviceMac();
	}

	public String getBoxId() {
		return boxId;
	}

	public String getMac() {
		return mac;
	}

	public int getVv() {
		return vv;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setVv(int vv) {
		this.vv = vv;
	}
}
