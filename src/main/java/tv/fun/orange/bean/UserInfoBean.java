/*
 * Holds a user information response: data with an account id, pay type, validity end time, vip
 * flag and image, plus a return code and message. The two helper checks classify the user only by
 * comparing data's pay type string against the constants here.
 */
package tv.fun.orange.bean;

public class UserInfoBean {
    public static final String VIP_TYPE_VIP = "hasVip";
    public static final String VIP_TYPE_NO_VIP = "noVip";
    public static final String VIP_TYPE_VIP_WITHOUT_CONTENT = "vipWithoutContent";
    public UserInfoData data;
    public String retCode;
    public String retMsg;

    /**
     * 是否为不含内容的Vip
     */
    public boolean isVipNoContent(){
        // Returns false when data is null or its pay type is null, since the constant is the
        // receiver of equals. The vip flag is not consulted.
        return data != null && VIP_TYPE_VIP_WITHOUT_CONTENT.equals(data.getPayType());
    }

    /**
     * 未开通Vip
     */
    public boolean isNoVip(){
        // Same null handling as above. A pay type that matches neither constant makes both checks
        // return false.
        return data != null && VIP_TYPE_NO_VIP.equals(data.getPayType());
    }

    public UserInfoData getData() {
        return data;
    }

    public void setData(UserInfoData data) {
        this.data = data;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }





    /**
     * Static, so it can be built without an enclosing UserInfoBean.
     */
    public static class UserInfoData {
        public String accountId;
        public String payType;
        public String validEndTime;
        public boolean vip;
        public String vipImg;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public String getVipImg() {
            return vipImg;
        }

        public void setVipImg(String vipImg) {
            this.vipImg = vipImg;
        }
    }
}
