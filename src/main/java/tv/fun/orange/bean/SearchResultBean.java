/*
 * Wraps a search response: retCode and retMsg sit beside a SearchData payload. The payload holds
 * several lists of SearchBean entries plus plain string suggestion lists. The checks on SearchData
 * look only at the anchors, videos, long_videos, short_videos and suggests lists. They treat a
 * null list the same as an empty one, so callers can test the payload without null checks of their
 * own. No check reads items, search_suggests, default_suggests or longVideos.
 */
package tv.fun.orange.bean;

import java.util.ArrayList;

public class SearchResultBean {
    public String retCode;
    public String retMsg;
    public SearchData data;

    public SearchData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(SearchData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class SearchData {
        public ArrayList<SearchBean> items;
        public ArrayList<SearchBean> anchors;
        public ArrayList<SearchBean> videos;
        public ArrayList<SearchBean> long_videos;
        public ArrayList<SearchBean> short_videos;
        public ArrayList<SearchBean> suggests;
        public ArrayList<String> search_suggests;
        public ArrayList<String> default_suggests;
        public HotMediaInfoBlockObject longVideos;

        public ArrayList<SearchBean> getAnchors() {
            return anchors;
        }

        public ArrayList<String> getDefault_suggests() {
            return default_suggests;
        }

        public ArrayList<SearchBean> getItems() {
            return items;
        }

        public HotMediaInfoBlockObject getLongVideos() {
            return longVideos;
        }

        public ArrayList<SearchBean> getLong_videos() {
            return long_videos;
        }

        public ArrayList<String> getSearch_suggests() {
            return search_suggests;
        }

        public ArrayList<SearchBean> getShort_videos() {
            return short_videos;
        }

        public ArrayList<SearchBean> getSuggests() {
            return suggests;
        }

        public ArrayList<SearchBean> getVideos() {
            return videos;
        }

        /**
         * the result of search hot if valid
         */
        //判断热搜结果是否为空
        public boolean isHotValid() {
            // Example: anchors null and videos holding one entry gives true. Both null, or both
            // empty, gives false.
            return ((null != anchors && anchors.size() > 0) || (null != videos && videos.size() > 0));
        }

        /**
         * the result of search suggests if valid
         */
        //判断是否存在结果
        public boolean isSuggestsResultValid() {
            // Videos here count only through long_videos and short_videos. The videos list that
            // isHotValid uses is ignored.
            return ((null != anchors && anchors.size() > 0) || (null != long_videos && long_videos.size() > 0) || (null != short_videos && short_videos.size() > 0));
        }

        /**
         * the result of search suggests if valid
         */
        //判断suggest列表是否为空
        public boolean isSuggestsValid() {
            // size() never goes below zero, so this is simply non-null and non-empty.
            return !(null == suggests || suggests.size() <= 0);
        }

        /**
         * true when the hot results, the suggest results or the suggest list is empty
         */
        public boolean isValid() {
            // Each of the three tests is the negation of one check above, so the method equals
            // !isHotValid() || !isSuggestsResultValid() || !isSuggestsValid().
            if ((null == anchors || anchors.size() <= 0) && (null == videos || videos.size() <= 0)) {
                return true;
            }
            if ((null == anchors || anchors.size() <= 0) && (null == long_videos || long_videos.size() <= 0) && (null == short_videos || short_videos.size() <= 0)) {
                return true;
            }
            // Trace: anchors has one entry, videos, long_videos and short_videos are null, and
            // suggests is empty. The first two tests fail because anchors is filled, and this one
            // returns true.
            if (null == suggests || suggests.size() <= 0) {
                return true;
            }
            // Reached only when all three groups have data.
            return false;
        }

        public void setAnchors(ArrayList<SearchBean> anchors) {
            this.anchors = anchors;
        }

        public void setDefault_suggests(ArrayList<String> default_suggests) {
            this.default_suggests = default_suggests;
        }

        public void setItems(ArrayList<SearchBean> items) {
            this.items = items;
        }

        public void setLongVideos(HotMediaInfoBlockObject longVideos) {
            this.longVideos = longVideos;
        }

        public void setLong_videos(ArrayList<SearchBean> long_videos) {
            this.long_videos = long_videos;
        }

        public void setSearch_suggests(ArrayList<String> search_suggests) {
            this.search_suggests = search_suggests;
        }

        public void setShort_videos(ArrayList<SearchBean> short_videos) {
            this.short_videos = short_videos;
        }

        public void setSuggests(ArrayList<SearchBean> suggests) {
            this.suggests = suggests;
        }

        public void setVideos(ArrayList<SearchBean> videos) {
            this.videos = videos;
        }
    }
}
