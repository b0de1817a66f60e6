/*
 * Holds a response with retCode and retMsg strings plus one DataBean that ties an accountId to an
 * auctionId, with points, pointsResult, status, phone and create and update times. It follows the
 * same shape as the other response beans here, with public fields and plain accessors, and no
 * method validates or converts a value.
 */
package tv.fun.orange.growth.bean;

public class BiddingResultBean {

    public DataBean data;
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
        // Nests data.toString(), so the full DataBean, phone included, appears in the output; a
        // null data prints as null.
        return "BiddingResultBean{" +
                "data=" + data +
                ", retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                '}';
    }

    /**
     * Static nested type, independent of any enclosing BiddingResultBean instance.
     */
    public static class DataBean {

        public int accountId;
        public int auctionId;
        public long createTime;
        /**
         * Declared as Object, so id keeps whatever value or type is assigned, null included;
         * callers must check its type before casting, and toString prints it through its own
         * toString.
         */
        public Object id;
        /**
         * Only the isIsDeleted/setIsDeleted pair exists for this field, unlike
         * AuctionDetailBean.DataBean, which also has isDeleted/setDeleted.
         */
        public boolean isDeleted;
        public String phone;
        public int points;
        /**
         * pointsResult is stored separately from points; nothing here derives one from the other.
         */
        public int pointsResult;
        public int status;
        public long updateTime;

        public int getAccountId() {
            return accountId;
        }

        public int getAuctionId() {
            return auctionId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getId() {
            return id;
        }

        public boolean isIsDeleted() {
            return isDeleted;
        }

        public String getPhone() {
            return phone;
        }

        public int getPoints() {
            return points;
        }

        public int getPointsResult() {
            return pointsResult;
        }

        public int getStatus() {
            return status;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setAuctionId(int auctionId) {
            this.auctionId = auctionId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setPointsResult(int pointsResult) {
            this.pointsResult = pointsResult;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // Prints all ten fields in declaration order, with phone in single quotes.
            return "DataBean{" +
                    "accountId=" + accountId +
                    ", auctionId=" + auctionId +
                    ", createTime=" + createTime +
                    ", id=" + id +
                    ", isDeleted=" + isDeleted +
                    ", phone='" + phone + '\'' +
                    ", points=" + points +
                    ", pointsResult=" + pointsResult +
                    ", status=" + status +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }
}
