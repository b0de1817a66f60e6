/*
 * Holds a login response: return code, message and a LoginData with account id, account name,
 * openId and token. isDataValid is the gate on it; the class does not extend BaseBean, so it has
 * no toJson or toString helpers.
 */
package tv.fun.orange.mediavip.bean;

import android.text.TextUtils;

public class MacLoginData implements IJsonDataObject {
    public String retCode;
    public String retMsg;
    public LoginData data;

    /**
     * Ignores its argument; true only when retCode is exactly "200" and accountId and token are
     * both non-null and non-empty, e.g. retCode "200" with token "" still fails.
     */
    @Override
    public boolean isDataValid(Object json) {
        return "200".equals(retCode) && data != null
                && !TextUtils.isEmpty(data.accountId) && !TextUtils.isEmpty(data.token);
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetCode() {
        return this.retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getRetMsg() {
        return this.retMsg;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public LoginData getData() {
        return this.data;
    }

    /**
     * Distinct from PhoneLoginData.LoginData; accountName and openId are not checked by
     * isDataValid.
     */
    public static class LoginData {
        public String accountId;
        public String accountName;
        public String openId;
        public String token;

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAccountId() {
            return this.accountId;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountName() {
            return this.accountName;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getOpenId() {
            return this.openId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return this.token;
        }

    }
}
