/*
 * Holds a response listing signed commodities: retCode, retMsg and a list of SignCommodity items
 * placed directly under data. All three classes extend BaseBean, so they inherit its fastjson
 * helpers, and SignCommodity replaces the map-based toString with a fixed field order. Nothing
 * here checks retCode or the list for validity.
 */
package tv.fun.orange.mediavip.bean;

import java.util.List;

public class SignCommodityResBean extends BaseBean {
    public String retCode;
    public String retMsg;
    /**
     * Null when the JSON has no data array; an empty array gives an empty list.
     */
    public List<SignCommodity> data;

    /**
     * Returns the held list itself, so a caller's edits to it change this bean.
     */
    public List<SignCommodity> getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(List<SignCommodity> data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Wraps the same item type under the key signCommoditys; the outer data field holds the list
     * itself rather than this wrapper.
     */
    public static final class Data extends BaseBean {
        public List<SignCommodity> signCommoditys;

        public List<SignCommodity> getSignCommoditys() {
            return signCommoditys;
        }

        public void setSignCommoditys(List<SignCommodity> signCommoditys) {
            this.signCommoditys = signCommoditys;
        }
    }

    /**
     * One signed item with account, commodity, gateway and package details; numeric fields are
     * primitives and read as 0 when the JSON omits them.
     */
    public static final class SignCommodity extends BaseBean {
        /*账户ID*/
        public String accountId;
        /*扣费时间*/
        public long chargeTime;
        public String commodityFoot;
        /**
         * commodityId, gatewayId and packageId are ints, so an omitted value and a real zero look
         * the same.
         */
        public int commodityId;
        public String commodityName;
        public String commodityPic;
        /**
         * Held as a long like chargeTime; no unit or conversion is applied in this class.
         */
        public long createTime;
        public String gateWayPic;
        public int gatewayId;
        public String gatewayName;
        public int packageId;
        public String vipIcon;
        public String vipName;

        public String getAccountId() {
            return accountId;
        }

        public long getChargeTime() {
            return chargeTime;
        }

        public String getCommodityFoot() {
            return commodityFoot;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityPic() {
            return commodityPic;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * The property name derived from this getter is gateWayPic, with a capital W unlike
         * gatewayId and gatewayName.
         */
        public String getGateWayPic() {
            return gateWayPic;
        }

        public int getGatewayId() {
            return gatewayId;
        }

        public String getGatewayName() {
            return gatewayName;
        }

        public int getPackageId() {
            return packageId;
        }

        public String getVipIcon() {
            return vipIcon;
        }

        public String getVipName() {
            return vipName;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setChargeTime(long chargeTime) {
            this.chargeTime = chargeTime;
        }

        public void setCommodityFoot(String commodityFoot) {
            this.commodityFoot = commodityFoot;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setCommodityPic(String commodityPic) {
            this.commodityPic = commodityPic;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGateWayPic(String gateWayPic) {
            this.gateWayPic = gateWayPic;
        }

        public void setGatewayId(int gatewayId) {
            this.gatewayId = gatewayId;
        }

        public void setGatewayName(String gatewayName) {
            this.gatewayName = gatewayName;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public void setVipIcon(String vipIcon) {
            this.vipIcon = vipIcon;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        /**
         * Prints all thirteen fields in declaration order; the two long times and the string
         * fields are wrapped in single quotes, the int ids are not.
         */
        @Override
        public String toString() {
            return "SignCommodity{" +
                    "accountId='" + accountId + '\'' +
                    ", chargeTime='" + chargeTime + '\'' +
                    ", commodityFoot='" + commodityFoot + '\'' +
                    ", commodityId=" + commodityId +
                    ", commodityName='" + commodityName + '\'' +
                    ", commodityPic='" + commodityPic + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", gateWayPic='" + gateWayPic + '\'' +
                    ", gatewayId=" + gatewayId +
                    ", gatewayName='" + gatewayName + '\'' +
                    ", packageId=" + packageId +
                    ", vipIcon='" + vipIcon + '\'' +
                    ", vipName='" + vipName + '\'' +
                    '}';
        }
    }
}
