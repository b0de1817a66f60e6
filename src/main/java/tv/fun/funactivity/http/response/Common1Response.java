/*
 * Serializable carrier for a return code, a message and a plain string payload, set once through
 * the constructor and read back through the getters or the public fields.
 */
package tv.fun.funactivity.http.response;

import java.io.Serializable;

public class Common1Response implements Serializable{
	public static final long serialVersionUID = -4928454032370264308L;
	
	public int retCode;
    public String retMsg;
    /**
     * The payload stays a raw string here, unlike the list-typed activity response.
     */
    public String data; // { 消息体 }

    public Common1Response(int retCode, String retMsg, String data) {
		super();
		this.retCode = retCode;
		this.retMsg = retMsg;
		this.data = data;
	}

  
    public String getData() {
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
