/*
 * Holds a video teaching response whose data is a plain list of MediaExtend entries, with no
 * wrapper object or emptiness helper, alongside a return code and message.
 */
package tv.fun.orange.media.bean.foods;

import java.util.List;

import tv.fun.orange.media.bean.MediaExtend;

public class RecipeTeachVideoBean {

    public List<MediaExtend> data;

    public String retCode;

    public String retMsg;

    public List<MediaExtend> getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(List<MediaExtend> data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
