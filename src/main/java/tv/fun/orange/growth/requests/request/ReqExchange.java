/*
 * Growth request carrying a commodity id and the device MAC.
 */
package tv.fun.orange.growth.requests.request;

import app.core.util.DeviceUtil;

public class ReqExchange extends ReqGrowthBase {
	public int commodityId;
	public String mac;

	{
		// The instance initializer fills the MAC at construction, after the ReqGrowthBase
		// constructor has already run.
		mac = DeviceUtil.getDeviceMac();
	}

	public int getCommodityId() {
		return commodityId;
	}

	public String getMac() {
		return mac;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
