/*
 * Holds a response with a MediaExtend array in data plus a return code and message, all as public
 * fields with plain getters and setters.
 */
package tv.fun.orange.bean;

import tv.fun.orange.media.bean.MediaExtend;

public class TabSpecialTagData {

	public MediaExtend[] data;
	public String retCode;
	public String retMsg;

	public TabSpecialTagData() {
		super();
	}

	public MediaExtend[] getData() {
		return data;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setData(MediaExtend[] data) {
		this.data = data;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

}
