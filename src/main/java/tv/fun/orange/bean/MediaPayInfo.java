/*
 * Holds a payment page response: a return code, a message and a MediaPayData payload. MediaPayData
 * carries page settings (a UI scheme number, background images, a web URL, an interval, a notify
 * flag and a default commodity id), an ActionData activity entry and a list of CommodityData
 * entries. ActionData is nested inside the payload and holds only strings. Every type here is a
 * plain field holder with getters and setters.
 */
package tv.fun.orange.bean;

import java.util.List;

/**
 * 充值信息
 */

public class MediaPayInfo {

    public MediaPayData data;
    public String retCode;
    public String retMsg;

    public MediaPayData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(MediaPayData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class MediaPayData {

        public ActionData activity;
        /**
         * Held apart from commoditys; nothing here checks it against the entries of that list.
         */
        public String defaultCommodityId;
        /**
         * Like interval, an int that reads 0 when never set, so a 0 here cannot be told apart from
         * an unset value.
         */
        public int uiScheme;
        public String bgImg;
        public String webUrl;
        public int interval;
        /**
         * Reads false until set.
         */
        public boolean canNotify;
        public String webBgImg;
        /**
         * Stored and returned by reference and null until set.
         */
        public List<CommodityData> commoditys;

        public ActionData getActivity() {
            return activity;
        }

        public String getBgImg() {
            return bgImg;
        }

        public List<CommodityData> getCommoditys() {
            return commoditys;
        }

        public String getDefaultCommodityId() {
            return defaultCommodityId;
        }

        public int getInterval() {
            return interval;
        }

        public int getUiScheme() {
            return uiScheme;
        }

        public String getWebBgImg() {
            return webBgImg;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public boolean isCanNotify() {
            return canNotify;
        }

        public void setActivity(ActionData activity) {
            this.activity = activity;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setCanNotify(boolean canNotify) {
            this.canNotify = canNotify;
        }

        public void setCommoditys(List<CommodityData> commoditys) {
            this.commoditys = commoditys;
        }

        public void setDefaultCommodityId(String defaultCommodityId) {
            this.defaultCommodityId = defaultCommodityId;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setUiScheme(int uiScheme) {
            this.uiScheme = uiScheme;
        }

        public void setWebBgImg(String webBgImg) {
            this.webBgImg = webBgImg;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        /**
         * Nested inside MediaPayData, so from outside it is named
         * MediaPayInfo.MediaPayData.ActionData.
         */
        public static class ActionData {

            public String activityName;
            public String activityDesc;
            public String activityUrl;
            public String displayImg;
            /**
             * A free string; no allowed values are checked here.
             */
            public String displayType;

            public String getActivityDesc() {
                return activityDesc;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getActivityUrl() {
                return activityUrl;
            }

            public String getDisplayImg() {
                return displayImg;
            }

            public String getDisplayType() {
                return displayType;
            }

            public void setActivityDesc(String activityDesc) {
                this.activityDesc = activityDesc;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public void setActivityUrl(String activityUrl) {
                this.activityUrl = activityUrl;
            }

            public void setDisplayImg(String displayImg) {
                this.displayImg = displayImg;
            }

            public void setDisplayType(String displayType) {
                this.displayType = displayType;
            }
        }
    }
}
