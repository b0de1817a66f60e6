/*
 * Response holder for a ranking: the payload holds the ranked MenuListItem entries and the user's
 * own ranking as text.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.MenuListItem;

/**
 * 获取等级排行
 */
public class ResGetRank extends ResBase {
    /**
     * Inner class tied to an enclosing ResGetRank; myRanking is a String kept as received rather
     * than as a number, and infos is returned without copying.
     */
    public class RankData implements Serializable{
        public List<MenuListItem> infos;
        public String myRanking;

        public List<MenuListItem> getInfos() {
            return infos;
        }

        public String getMyRanking() {
            return myRanking;
        }

        public void setInfos(List<MenuListItem> infos) {
            this.infos = infos;
        }

        public void setMyRanking(String myRanking) {
            this.myRanking = myRanking;
        }
    }

    public RankData data;

    public RankData getData() {
        return data;
    }

    public void setData(RankData data) {
        this.data = data;
    }
}
