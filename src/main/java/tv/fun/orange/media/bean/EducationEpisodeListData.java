/*
 * Holds a response envelope of code, message and a data object whose items list carries
 * EducationEpisodeBean entries. Getters and setters pass references straight through.
 */
package tv.fun.orange.media.bean;

import java.util.List;

public class EducationEpisodeListData {

    public String retCode;
    public String retMsg;
    public EducationEpisodeData data;

    public EducationEpisodeData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(EducationEpisodeData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Declared as an inner, non-static class, so every instance needs an enclosing
     * EducationEpisodeListData. Outside the class one is created as outer.new
     * EducationEpisodeData().
     */
    public class EducationEpisodeData {
        public List<EducationEpisodeBean> items;

        public List<EducationEpisodeBean> getItems() {
            return items;
        }

        public void setItems(List<EducationEpisodeBean> items) {
            this.items = items;
        }
    }
}
