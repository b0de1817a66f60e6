package tv.fun.orange.growth.requests.request;

import app.core.util.DeviceUtil2;

/**
 * Request whose only extra field is the device MAC, filled at construction.
 */
public class ReqPreloadBox extends ReqGrowthBase {
	public String mac;

	{
		mac = DeviceUtil2.getDeviceMac();
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
