/*
 * Holds a parsed account and VIP response: a return code and message plus a Data body whose
 * VipInfo list drives every membership check. Data.getVipInfo scans that list for the first entry
 * that vipValid accepts with a matching privilege type, and hasVip and getVipEndTime are built on
 * it. getUserVipType folds those checks into a bit mask of the USER_VIP_* flags. isDataValid
 * accepts the object only for code "200" with a non-null body, and parseVipEndTime turns an end
 * time into a yyyy-MM-dd string.
 */
package tv.fun.orange.mediavip.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserVipData implements IJsonDataObject {


    /**
     * Privilege type strings matched against VipInfo.privilegeType by the hasVip checks in
     * getUserVipType.
     */
    public static final String VIP_CHILD = "child";
    public static final String VIP_KUMIAO = "kumiao";
    public static final String VIP_MOVIE = "movie";
    public static final String VIP_ORANGECHILD = "orangechild";
    public static final String VIP_ORANGEMOVIE = "orangemovie";
    public static final String VIP_ORANGEKU = "orangeku";

    /**
     * Each flag is a distinct bit so getUserVipType can combine memberships, e.g. child plus movie
     * gives 1 | 2 = 3.
     */
    public static final int USER_VIP_CHILD = 1 << 0;
    public static final int USER_VIP_MOVIE = 1 << 1;
    public static final int USER_VIP_KUMIAO = 1 << 2;
    public static final int USER_VIP_ORANGE_KUMIAO = 1 << 3;

    //payType 的取值
    public static final String VIP_TYPE_VIP = "hasVip";
    /**
     * Compared with Data.payType by isNoVip.
     */
    public static final String VIP_TYPE_NO_VIP = "noVip";

    public Data data;
    public String retCode;//状态码

    public String retMsg;//详细返回信息

    public static class Data {
        public String accountId;//用户id
        public String accountName;//用户昵称
        public boolean isLogin;//登录状态
        public int userLevel;//用户等级
        public boolean vip;//是否是vip
        public String payType;
        public String buttonText;
        public String adText;
        public String bonusUrl;

        public List<VipInfo> vipInfos;

        public String getAccountId() {
            // An id of exactly "0" is reported as an empty string; any other value, including
            // null, is returned unchanged.
            return "0".equals(accountId) ? "" : accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAdText() {
            return adText;
        }

        public String getBonusUrl() {
            return bonusUrl;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getPayType() {
            return payType;
        }

        public int getUserLevel() {
            return userLevel;
        }

        /**
         * Falls back to 0 when no valid entry matches, so a result of 0 also means "no active
         * membership of this type".
         */
        public long getVipEndTime(String privilegeType) {
            VipInfo vipInfo = getVipInfo(privilegeType);
            return vipInfo != null ? vipInfo.validEndTime : 0;
        }

        /**
         * Returns the first matching entry in list order, skipping entries whose vipStatus is not
         * 1 even if the type matches; a null or empty list gives null. privilegeType must be
         * non-null whenever the list has entries, because equals is called on it.
         */
        public VipInfo getVipInfo(String privilegeType){
            if(vipInfos != null && vipInfos.size() > 0){
                for(VipInfo vipInfo : vipInfos){
                    if(vipValid(vipInfo) && privilegeType.equals(vipInfo.privilegeType)){
                        return vipInfo;
                    }
                }
            }
            return null;
        }

        public List<VipInfo> getVipInfos() {
            return vipInfos;
        }

        public boolean hasVip(String privilegeType) {
            return getVipInfo(privilegeType) != null;
        }

        public boolean isLogin() {
            return isLogin;
        }

        public boolean isVip() {
            return vip;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAdText(String adText) {
            this.adText = adText;
        }

        public void setBonusUrl(String bonusUrl) {
            this.bonusUrl = bonusUrl;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setLogin(boolean login) {
            isLogin = login;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public void setVipInfos(List<VipInfo> vipInfos) {
            this.vipInfos = vipInfos;
        }
    }

    public static class VipInfo{
        public String privilegeType;//vip类型
        public long validEndTime;//vip过期时间
        public String vipImg;
        public String vipName;
        /**
         * vipValid treats only the value 1 as an active membership.
         */
        public int vipStatus;//vip状态（1：vip）

        public String getPrivilegeType() {
            return privilegeType;
        }

        public long getValidEndTime() {
            return validEndTime;
        }

        public String getVipImg() {
            return vipImg;
        }

        public String getVipName() {
            return vipName;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public void setPrivilegeType(String privilegeType) {
            this.privilegeType = privilegeType;
        }

        public void setValidEndTime(long validEndTime) {
            this.validEndTime = validEndTime;
        }

        public void setVipImg(String vipImg) {
            this.vipImg = vipImg;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }
    }


    /**
     * The value is read as milliseconds since the epoch by Date and formatted in the default
     * locale and time zone; null is returned if formatting throws.
     */
    public static String parseVipEndTime(long validEndTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String time = null;
        try {
            time = sdf.format(new Date(validEndTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static boolean vipValid(VipInfo vipInfo){
        return vipInfo != null && vipInfo.vipStatus == 1;
    }

    public Data getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    /**
     * Returns 0 when data is null or its vip flag is false, whatever vipInfos holds. An active
     * orangeku entry yields only USER_VIP_ORANGE_KUMIAO (8) and the other types are not checked;
     * otherwise bits are OR'd, e.g. kumiao plus orangemovie gives 4 | 2 = 6.
     */
    public int getUserVipType() {
        int vipType = 0;
        if (data != null && data.isVip()) {
            if(data.hasVip(VIP_ORANGEKU)){//橙子酷
                vipType = USER_VIP_ORANGE_KUMIAO;
            }else {
                if (data.hasVip(VIP_KUMIAO)) {//kumiao
                    vipType |= USER_VIP_KUMIAO;
                }
                if (data.hasVip(VIP_CHILD) || data.hasVip(VIP_ORANGECHILD)) {
                    vipType |= USER_VIP_CHILD;
                }
                if (data.hasVip(VIP_MOVIE) || data.hasVip(VIP_ORANGEMOVIE)) {
                    vipType |= USER_VIP_MOVIE;
                }
            }
        }
        return vipType;
    }

    @Override
    public boolean isDataValid(Object rawRequest) {
        // rawRequest is ignored; comparing from the literal side makes a null retCode simply
        // invalid.
        return "200".equals(retCode) && data != null;
    }

    public boolean isNoVip() {
        // Only the exact "noVip" value counts, so a null body or null payType gives false; false
        // here does not imply the user has VIP.
        return data != null && VIP_TYPE_NO_VIP.equals(data.payType);
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
