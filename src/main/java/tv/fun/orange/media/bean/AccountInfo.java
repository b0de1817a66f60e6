/*
 * Holds a response envelope made of a return code, a return message and a nested AccountData
 * record, all kept as Strings in public fields with plain getters and setters. The field names
 * repeat the keys in the javadoc sample, underscores included, so renaming a field breaks that
 * one-to-one match. No method validates or converts anything, so a value that is never set stays
 * null.
 */
package tv.fun.orange.media.bean;

public class AccountInfo {
    /**
     * retCode : 0
     * retMsg : string
     * data : {"funshion_userid":"string","funshion_token":"string","bsettv_userid":"string","aaasrvAddress":"string","img_url":"string","serverStatus":"string"}
     */

    public String retCode;
    /**
     * retCode is a String even though the sample shows 0, so compare it as text, for example
     * "0".equals(getRetCode()), and not with == or as a number.
     */
    public String retMsg;
    public AccountData data;

    public AccountData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(AccountData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Static nested, so it can be created without an AccountInfo instance. Each of its six fields
     * is a String that stays null until set.
     */
    public static class AccountData {
        /**
         * funshion_userid : string
         * funshion_token : string
         * bsettv_userid : string
         * aaasrvAddress : string
         * img_url : string
         * serverStatus : string
         */

        public String funshion_userid;
        public String funshion_token;
        public String bsettv_userid;
        public String aaasrvAddress;
        public String img_url;
        public String serverStatus;

        public String getAaasrvAddress() {
            return aaasrvAddress;
        }

        public String getBsettv_userid() {
            return bsettv_userid;
        }

        public String getFunshion_token() {
            return funshion_token;
        }

        public String getFunshion_userid() {
            return funshion_userid;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getServerStatus() {
            return serverStatus;
        }

        public void setAaasrvAddress(String aaasrvAddress) {
            this.aaasrvAddress = aaasrvAddress;
        }

        public void setBsettv_userid(String bsettv_userid) {
            this.bsettv_userid = bsettv_userid;
        }

        public void setFunshion_token(String funshion_token) {
            this.funshion_token = funshion_token;
        }

        public void setFunshion_userid(String funshion_userid) {
            this.funshion_userid = funshion_userid;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setServerStatus(String serverStatus) {
            this.serverStatus = serverStatus;
        }
    }
}
