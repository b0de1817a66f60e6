/*
 * Growth request that adds the device MAC, which an instance initializer fills at construction.
 */
package tv.fun.orange.growth.requests.request;

import app.core.util.DeviceUtil;

public class ReqPreloadBox extends ReqGrowthBase {
	public String mac;

	{
		mac = DeviceUtil.getDeviceMac();
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
