/*
 * Holds one exchange record as strings for commodity and redemption data plus an int status, with
 * getters and setters that only read and write the fields. It is Serializable, so all its instance
 * fields are written when it is serialized. The class defines three status constants but never
 * compares status against them.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;

/**
 * 兑换记录 bean
 */

public class ExchangeRecord implements Serializable {

    /**
     * 商品类型
     */
    public String commodityType;
    /**
     * 商品order号
     */
    public String commodityId;

    /**
     * 商品名称
     */
    public String commodityName;

    /**
     * acceptUrl	领取地址
     */
    public String acceptUrl;

    /**
     * invalidTime	失效时间
     */
    public String invalidTime;

    /**
     * code	兑换码
     */
    public String code;

    /**
     * status	领取状态
     */
    public int status;


    /**
     * Possible status values 1, 2 and 3. Because status is a plain int and setStatus accepts any
     * value, a record whose status is never assigned keeps 0, which matches none of these
     * constants.
     */
    public static final int EXCHANGE = 1;
    public static final int EXCHANGE_SUCCESS = 2;
    public static final int EXPIRED = 3;

    /**
     * remarks	备注
     */
    public String remarks;

    public String getAcceptUrl() {
        return acceptUrl;
    }

    /**
     * 商品类型
     */
    public String getCommodityType() {
        return commodityType;
    }

    /**
     * 商品order号
     */
    public String getCommodityId() {
        return commodityId;
    }

    /**
     * 商品名称
     */
    public String getCommodityName() {
        return commodityName;
    }



    /**
     * 领取状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 备注
     */
    public String getRemarks() {
        return remarks;
    }

    public String getCode() {
        return code;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setAcceptUrl(String acceptUrl) {
        this.acceptUrl = acceptUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }


    public void setCommodityType(String  commodityType) {
        this.commodityType = commodityType;
    }


    /**
     * invalidTime is kept as text exactly as given; no method here parses it or compares it with
     * the current time.
     */
    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
