/*
 * Models a ranking reply with a retCode, a retMsg and a DataBean payload. The payload describes
 * the caller's own standing: account id, rank, toSuccessNum, bidding points and a hidden count. It
 * also carries rankList, a list of RankListBean rows, each with an account id, bidding points, a
 * phone string and a rank. A second hidden count, changedHiddenNum, can override the server value:
 * getChangedHiddenNum resolves which of the two applies. Unlike the planting beans, none of these
 * classes implements Serializable, so they cannot go into a Bundle as Serializable.
 */
package tv.fun.orange.growth.bean;

import java.util.List;

public class TreasureRankBean {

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
        // Concatenating a null data prints "null" rather than throwing, so the method works on a
        // half-filled instance.
        return "TreasureRankBean{" +
                "data=" + data +
                ", retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                '}';
    }

    /**
     * Holds the caller's own ranking figures next to the full list of ranked rows.
     */
    public static class DataBean {
        public int myAccountId;
        public int myRank;
        public int toSuccessNum;
        public int mybiddingPoints;
        public int rankHiddenNum;
        /**
         * The -1 is assigned at construction, so an instance whose changedHiddenNum is never set
         * resolves to rankHiddenNum.
         */
        public int changedHiddenNum = -1;// -1 means rankHiddenNum is used
        public List<RankListBean> rankList;

        /**
         * Picks the override when one is set. For example, with rankHiddenNum 3 this returns 3
         * while changedHiddenNum is -1, and after setChangedHiddenNum(5) it returns 5. Because -1
         * is the sentinel, an override of exactly -1 cannot be stored, and setting -1 restores the
         * fallback.
         */
        public int getChangedHiddenNum() {
            return changedHiddenNum == -1 ? rankHiddenNum : changedHiddenNum;
        }

        public int getMyAccountId() {
            return myAccountId;
        }

        public int getMyRank() {
            return myRank;
        }

        public int getMybiddingPoints() {
            return mybiddingPoints;
        }

        /**
         * Always returns the raw value, even when an override is in effect. Callers that want the
         * number actually in use should call getChangedHiddenNum.
         */
        public int getRankHiddenNum() {
            return rankHiddenNum;
        }

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public int getToSuccessNum() {
            return toSuccessNum;
        }

        /**
         * Passing -1 clears the override.
         */
        public void setChangedHiddenNum(int changedHiddenNum) {
            this.changedHiddenNum = changedHiddenNum;
        }

        public void setMyAccountId(int myAccountId) {
            this.myAccountId = myAccountId;
        }

        public void setMyRank(int myRank) {
            this.myRank = myRank;
        }

        public void setMybiddingPoints(int mybiddingPoints) {
            this.mybiddingPoints = mybiddingPoints;
        }

        public void setRankHiddenNum(int rankHiddenNum) {
            this.rankHiddenNum = rankHiddenNum;
        }

        public void setRankList(List<RankListBean> rankList) {
            this.rankList = rankList;
        }

        public void setToSuccessNum(int toSuccessNum) {
            this.toSuccessNum = toSuccessNum;
        }

        /**
         * Prints the raw changedHiddenNum, not the resolved value, so a log line may show -1 while
         * getChangedHiddenNum returns rankHiddenNum. The rank list prints through each row's
         * toString.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "myAccountId=" + myAccountId +
                    ", myRank=" + myRank +
                    ", toSuccessNum=" + toSuccessNum +
                    ", mybiddingPoints=" + mybiddingPoints +
                    ", rankHiddenNum=" + rankHiddenNum +
                    ", changedHiddenNum=" + changedHiddenNum +
                    ", rankList=" + rankList +
                    '}';
        }

        /**
         * One row of the ranking. Its rank field comes from the data, not from the row's position
         * in rankList.
         */
        public static class RankListBean {
            public int accountId;
            public int biddingPoints;
            public String phone;
            public int rank;

            public int getAccountId() {
                return accountId;
            }

            public int getBiddingPoints() {
                return biddingPoints;
            }

            public String getPhone() {
                return phone;
            }

            public int getRank() {
                return rank;
            }

            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public void setBiddingPoints(int biddingPoints) {
                this.biddingPoints = biddingPoints;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            @Override
            public String toString() {
                return "RankListBean{" +
                        "accountId=" + accountId +
                        ", biddingPoints=" + biddingPoints +
                        ", phone='" + phone + '\'' +
                        ", rank=" + rank +
                        '}';
            }
        }
    }
}
