/*
 * Holds the current list of treasure boxes, as returned on top of ResBase's common response
 * fields. Each box carries an id, a name, a position, a required play count and a status. The
 * inner class is Serializable so single boxes can be passed on.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;
import tv.fun.orange.common.requests.bean.ResBase;

/**
 * The treasure boxes of the current round, to open with played videos.
 */
public class PreloadBoxListBean extends ResBase {
    /** A treasure box: it can be opened (status 0) once vv videos have been played. */
    public static class PreloadBoxInfo implements Serializable {
        public int id;
        public String name;
        /**
         * A position among the boxes, kept apart from id.
         */
        public int index;
        /**
         * The number of played videos the box needs before it can be opened.
         */
        public int vv;
        /**
         * Compared against 0 for an openable box, as the class comment says; other values are not
         * given a meaning here.
         */
        public int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getVv() {
            return vv;
        }

        public void setVv(int vv) {
            this.vv = vv;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Left null when the response carries no list, so readers must check it.
     */
    public List<PreloadBoxInfo> data;

    public List<PreloadBoxInfo> getData() {
        return data;
    }

    public void setData(List<PreloadBoxInfo> data) {
        this.data = data;
    }
}
