/*
 * Models a reply whose data is a list of DataBean records, alongside a retCode and a retMsg. Each
 * record carries ids (id, auctionId and fromAccountId), create and update times as longs, a
 * describe text, an int type, a deleted flag, pointsResult and the counterpart fields toAccountId,
 * toPhone and toPointsResult. The accessors only copy fields, and toString walks the list so one
 * call logs every record.
 */
package tv.fun.orange.growth.bean;

import java.util.List;

public class TreasureRecordBean {

    public String retCode;
    public String retMsg;
    /**
     * Null until set. Concatenation in toString then prints "null" rather than failing.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(List<DataBean> data) {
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
        return "TreasureRecordBean{" +
                "retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One record. Nothing here interprets type, so any meaning of its int codes lives in the
     * callers.
     */
    public static class DataBean {
        public int auctionId;
        /**
         * Both times are plain longs with no unit or conversion applied here.
         */
        public long createTime;
        public String describe;
        public int fromAccountId;
        public int id;
        /**
         * The accessor pair isIsDeleted and setIsDeleted makes JavaBeans introspection see a
         * boolean property named isDeleted, which matches the field name.
         */
        public boolean isDeleted;
        public int pointsResult;
        /**
         * Typed as Object, so whatever value the deserializer produces is kept as-is. Callers must
         * check the runtime type before casting, and null is possible.
         */
        public Object toAccountId;
        public String toPhone;
        /**
         * Same Object typing as toAccountId. Unlike pointsResult, this value is not forced to an
         * int.
         */
        public Object toPointsResult;
        public int type;
        public long updateTime;

        public int getAuctionId() {
            return auctionId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDescribe() {
            return describe;
        }

        public int getFromAccountId() {
            return fromAccountId;
        }

        public int getId() {
            return id;
        }

        public int getPointsResult() {
            return pointsResult;
        }

        public Object getToAccountId() {
            return toAccountId;
        }

        public String getToPhone() {
            return toPhone;
        }

        public Object getToPointsResult() {
            return toPointsResult;
        }

        public int getType() {
            return type;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Kept in the is-prefix form for the boolean, so the property name carries the prefix
         * twice.
         */
        public boolean isIsDeleted() {
            return isDeleted;
        }

        public void setAuctionId(int auctionId) {
            this.auctionId = auctionId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setFromAccountId(int fromAccountId) {
            this.fromAccountId = fromAccountId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDeleted(boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setPointsResult(int pointsResult) {
            this.pointsResult = pointsResult;
        }

        public void setToAccountId(Object toAccountId) {
            this.toAccountId = toAccountId;
        }

        public void setToPhone(String toPhone) {
            this.toPhone = toPhone;
        }

        public void setToPointsResult(Object toPointsResult) {
            this.toPointsResult = toPointsResult;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Object and String fields print through their own toString, and null values print as
         * "null".
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "auctionId=" + auctionId +
                    ", createTime=" + createTime +
                    ", describe='" + describe + '\'' +
                    ", fromAccountId=" + fromAccountId +
                    ", id=" + id +
                    ", isDeleted=" + isDeleted +
                    ", pointsResult=" + pointsResult +
                    ", toAccountId=" + toAccountId +
                    ", toPhone='" + toPhone + '\'' +
                    ", toPointsResult=" + toPointsResult +
                    ", type=" + type +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }
}
