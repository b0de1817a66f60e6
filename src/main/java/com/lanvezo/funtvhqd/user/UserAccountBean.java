/*
 * Serializable holder for a user's account id, the platform mark it belongs to and a map of other
 * user details, exposed through plain getters and setters.
 */
package com.lanvezo.funtvhqd.user;

import java.io.Serializable;
import java.util.HashMap;

public class UserAccountBean implements Serializable{

	public String accountId;	//用户账号
	public String appMark;		//账号平台类型 appMark与产品平台的mark对应
	public HashMap<String, String> otherParams;	//用户其他信息
	
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public String getAppMark() {
		return appMark;
	}
	public void setAppMark(String appMark) {
		this.appMark = appMark;
	}
	/**
	 * Returns the stored map itself, so changes made through it reach the bean.
	 */
	public HashMap<String, String> getOtherParams() {
		return otherParams;
	}
	public void setOtherParams(HashMap<String, String> otherParams) {
		this.otherParams = otherParams;
	}
}
