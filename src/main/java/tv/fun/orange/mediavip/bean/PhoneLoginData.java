/*
 * Holds a phone-login response with the same shape and validity rule as MacLoginData, except that
 * LoginData carries a phone number instead of account name and openId.
 */
package tv.fun.orange.mediavip.bean;

import android.text.TextUtils;

public class PhoneLoginData implements IJsonDataObject {
    public String retCode;
    public String retMsg;
    public LoginData data;

    /**
     * Ignores its argument; true only for retCode "200" with non-empty accountId and token, while
     * phone may be empty.
     */
    @Override
    public boolean isDataValid(Object json) {
        return "200".equals(retCode) && this.data != null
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
     * A separate type from MacLoginData.LoginData despite the shared name, so the two cannot be
     * assigned to each other.
     */
    public static class LoginData {
        public String accountId;
        public String phone;
        public String token;

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAccountId() {
            return this.accountId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return this.token;
        }

    }
}
