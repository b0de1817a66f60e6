/*
 * Holds a response made of a status pair (retCode, retMsg) and a nested DataBean describing one
 * item with its commodity, time window, level range, pricing and per-user values. Every field is
 * public and is also reachable through a getter and setter, so it can be filled either directly or
 * through bean-style accessors. Neither class checks or converts anything, and values stay exactly
 * as assigned. The two toString methods chain, so printing the outer object also prints every
 * DataBean field, or the word null when data was never set.
 */
package tv.fun.orange.growth.bean;

import java.util.List;

public class AuctionDetailBean {

    /**
     * Payload of the response; it stays null until assigned, and nothing here creates a default
     * DataBean.
     */
    public DataBean data;
    /**
     * Status code and message are kept as raw strings; no method here interprets them or relates
     * them to data.
     */
    public String retCode;
    public String retMsg;

    public DataBean getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public String toString() {
        // String concatenation calls data.toString(), so the output nests the full DataBean
        // listing; a null data prints as null instead of throwing.
        return "AuctionDetailBean{" +
                "data=" + data +
                ", retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                '}';
    }

    /**
     * Static nested type, so it can be created without an outer AuctionDetailBean and holds no
     * reference to one.
     */
    public static class DataBean {

        public int commodityId;
        public String commodityName;
        public String commodityType;
        /**
         * createTime, endTime, startTime and updateTime are long values stored as given; no unit
         * conversion is done, and nothing enforces an order between startTime and endTime.
         */
        public long createTime;
        public long endTime;
        public int id;
        public int interval;
        /**
         * isDeleted and isVip each have two getter names and two setter names
         * (isDeleted/isIsDeleted and setDeleted/setIsDeleted, and the same for isVip), all reading
         * or writing the one field, so a value set through either setter is seen by both getters.
         */
        public boolean isDeleted;
        public boolean isVip;
        /**
         * levelMax and levelMin are independent ints; nothing checks that levelMin does not exceed
         * levelMax.
         */
        public int levelMax;
        public int levelMin;
        public int lotteryStatus;
        public int points;
        /**
         * price is a double while points and userPoints are ints, so only price can hold a
         * fractional amount.
         */
        public double price;
        public int rankHiddenNum;
        public String rule;
        public int showType;
        public long startTime;
        public int status;
        public int stock;
        /**
         * Unlike isDeleted and isVip, isPay has a single getter isPay and a single setter setPay.
         */
        public boolean isPay;
        public String title;
        public long updateTime;
        public int userPoints;
        public int userStatus;
        public String videoUrl;
        /**
         * The list reference is stored and returned as is, so changes made through getImgs or to
         * the list passed to setImgs show up in this bean; it may be null.
         */
        public List<String> imgs;

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getInterval() {
            return interval;
        }

        public boolean isDeleted() {
            return isDeleted;
        }

        /**
         * Second getter for the same field as isDeleted(); both always return the same value.
         */
        public boolean isIsDeleted() {
            return isDeleted;
        }

        public boolean isVip() {
            return isVip;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public int getLevelMax() {
            return levelMax;
        }

        public int getLevelMin() {
            return levelMin;
        }

        public int getLotteryStatus() {
            return lotteryStatus;
        }

        public int getPoints() {
            return points;
        }

        public double getPrice() {
            return price;
        }

        public int getRankHiddenNum() {
            return rankHiddenNum;
        }

        public String getRule() {
            return rule;
        }

        public int getShowType() {
            return showType;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getStock() {
            return stock;
        }

        public boolean isPay() {
            return isPay;
        }

        public String getTitle() {
            return title;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getUserPoints() {
            return userPoints;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setCommodityType(String commodityType) {
            this.commodityType = commodityType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        /**
         * setDeleted and setIsDeleted both assign isDeleted, so the last call wins:
         * setDeleted(true) followed by setIsDeleted(false) leaves isDeleted() returning false.
         */
        public void setDeleted(boolean deleted) {
            isDeleted = deleted;
        }

        public void setIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public void setLevelMax(int levelMax) {
            this.levelMax = levelMax;
        }

        public void setLevelMin(int levelMin) {
            this.levelMin = levelMin;
        }

        public void setLotteryStatus(int lotteryStatus) {
            this.lotteryStatus = lotteryStatus;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setRankHiddenNum(int rankHiddenNum) {
            this.rankHiddenNum = rankHiddenNum;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setPay(boolean pay) {
            isPay = pay;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserPoints(int userPoints) {
            this.userPoints = userPoints;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        @Override
        public String toString() {
            // Lists every field in declaration order; string fields are wrapped in single quotes,
            // and imgs is printed through the list's own toString, or as null.
            return "DataBean{" +
                    "commodityId=" + commodityId +
                    ", commodityName='" + commodityName + '\'' +
                    ", commodityType='" + commodityType + '\'' +
                    ", createTime=" + createTime +
                    ", endTime=" + endTime +
                    ", id=" + id +
                    ", interval=" + interval +
                    ", isDeleted=" + isDeleted +
                    ", isVip=" + isVip +
                    ", levelMax=" + levelMax +
                    ", levelMin=" + levelMin +
                    ", lotteryStatus=" + lotteryStatus +
                    ", points=" + points +
                    ", price=" + price +
                    ", rankHiddenNum=" + rankHiddenNum +
                    ", rule='" + rule + '\'' +
                    ", showType=" + showType +
                    ", startTime=" + startTime +
                    ", status=" + status +
                    ", stock=" + stock +
                    ", isPay=" + isPay +
                    ", title='" + title + '\'' +
                    ", updateTime=" + updateTime +
                    ", userPoints=" + userPoints +
                    ", userStatus=" + userStatus +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", imgs=" + imgs +
                    '}';
        }
    }
}
