/*
 * Base for growth requests. The constructor stamps a time value, the app type, the current and
 * fallback account ids, the channel and the app version. The sign starts null and is left for
 * callers to set, and every subclass inherits these fields.
 */
package tv.fun.orange.growth.requests.request;

import app.core.util.DeviceUtil;
import app.account.AccountFacade;

import java.util.Locale;
import java.util.Random;

import tv.fun.orange.common.requests.bean.ReqBase;

public class ReqGrowthBase extends ReqBase {
	public String accountId;
	public String oldAccountId;
	public String appType;
	public String channelId;
	public String ctime;
	public String sign;
	public String version;

	public String getAccountId() {
		return accountId;
	}

	public String getAppType() {
		return appType;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getCtime() {
		return ctime;
	}

	public String getSign() {
		return sign;
	}

	public String getVersion() {
		return version;
	}

	public ReqGrowthBase() {
		// The time value is the millisecond clock followed by a zero-padded three-digit random
		// number from 0 to 998. For example, a clock of 1234 and a random value of 7 give
		// "1234007", so two requests made in the same millisecond usually differ.
		ctime = String.format(Locale.US, "%d%03d",
				System.currentTimeMillis(), new Random().nextInt(999));
		appType = "orange";
		accountId = AccountFacade.getAccountId();
		oldAccountId = AccountFacade.getFallbackAccountId();
        channelId = DeviceUtil.getUmengChannel();
        version = DeviceUtil.getAppVersion();
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
