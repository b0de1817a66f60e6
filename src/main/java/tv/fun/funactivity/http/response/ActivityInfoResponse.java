/*
 * Holds the outcome of the activity-info request: a return code, a message and the parsed list of
 * activity beans, built on the task's success path and handed to its callback.
 */
package tv.fun.funactivity.http.response;

import java.io.Serializable;
import java.util.List;

import tv.fun.funactivity.bean.ProductActivityBean;

public class ActivityInfoResponse implements Serializable {
	public static final long serialVersionUID = -4928454032370264308L;

	public int retCode;
	public String retMsg;
	/**
	 * Null when the server's data array is missing or empty, otherwise one bean per array element.
	 */
	public List<ProductActivityBean> data; // { 消息体 }
	
	public ActivityInfoResponse(int retCode, String retMsg, List<ProductActivityBean> data) {
		super();
		this.retCode = retCode;
		this.retMsg = retMsg;
		this.data = data;
	}


	public List<ProductActivityBean> getData() {
		return data;
	}

	public int getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	@Override
	public String toString() {
		return "LoginResponse: [retCode=" + retCode
				+ "" + retMsg
				+ ", data=" + data
				+ "]";
	}

}
