/*
 * Serializable value object for a user's type and nickname plus a game login ID and password, all
 * set once in the constructor and exposed through getters and public fields.
 */
package tv.fun.funactivity.http.response;

import java.io.Serializable;

public class Common2Response implements Serializable{

	public static final long serialVersionUID = 123625237497368253L;
	
	// 用户类型
	public int funUserType;
	// 用户昵称
	public String funUserName;
	// 账号ID
	public String  gameLoginId;
	// 密码
	public String gamePwd;
	
	/**
	 * The argument order differs from the field declaration order, because the nickname comes
	 * before the user type.
	 */
	public Common2Response(String funUserName, int funUserType, String gameLoginId, String gamePwd) {
		super();
		this.funUserName = funUserName;
		this.funUserType = funUserType;
		this.gameLoginId = gameLoginId;
		this.gamePwd = gamePwd;
	}

	public String getFunUserName() {
		return funUserName;
	}

	public int getFunUserType() {
		return funUserType;
	}

	public String getGameLoginId() {
		return gameLoginId;
	}

	/**
	 * The getter name differs from the field it returns, gamePwd, so search for both when
	 * renaming.
	 */
	public String getGameLoginPwd() {
		return gamePwd;
	}

	@Override
    public String toString() {
        return "Common2Response: [funUserName=" + funUserName
        		+ ", funUserType=" + funUserType
        		+ ", gameLoginId=" + gameLoginId
            	+ "" + gamePwd
            + "]";
    }
}
