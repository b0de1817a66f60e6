/*
 * Response holder for the growth main page: one payload bundles two image addresses, the lists of
 * prizes and tasks, and the user's info. GrowthData only stores these values and passes its lists
 * through by reference.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.mission.ExchangeInfo;
import tv.fun.orange.growth.mission.MissionInfo;
import tv.fun.orange.growth.mission.UserInfo;

/**
 * 成长体系主页
 */
public class ResGrowthMainPage extends ResBase {

    /**
     * Static nested, so it can be built without an enclosing response; each field is public and
     * also reachable through a plain getter and setter.
     */
    public static class GrowthData  implements Serializable{
        public String  activityImg;             // 分享活动图片
        public List<ExchangeInfo> commoditys;   // 奖品集合
        public String  growthImg;               // 成长测试图片
        public List<MissionInfo>  tasks;        // 任务集合
        public UserInfo userInfo;               // 用户信息

        public String getActivityImg() {
            return activityImg;
        }

        /**
         * The getter keeps the field's spelling commoditys, so the bean property name is
         * commoditys as well.
         */
        public List<ExchangeInfo> getCommoditys() {
            return commoditys;
        }

        public String getGrowthImg() {
            return growthImg;
        }

        public List<MissionInfo> getTasks() {
            return tasks;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setActivityImg(String activityImg) {
            this.activityImg = activityImg;
        }

        public void setCommoditys(List<ExchangeInfo> commoditys) {
            this.commoditys = commoditys;
        }

        public void setGrowthImg(String growthImg) {
            this.growthImg = growthImg;
        }

        public void setTasks(List<MissionInfo> tasks) {
            this.tasks = tasks;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }

    /**
     * Payload of the response; it is null until set, as are each list and userInfo inside it.
     */
    public GrowthData data;

    public GrowthData getData() {
        return data;
    }

    public void setData(GrowthData data) {
        this.data = data;
    }
}
