/*
 * Models a list response of MediaExtend items and reports through IRetrieveDataObject whether it
 * is usable and that it is not waterfall data.
 */
package tv.fun.orange.base.bean;

import java.util.ArrayList;

import tv.fun.orange.media.bean.MediaExtend;

public class RetrieveListObject implements IRetrieveDataObject {
    public String retCode;
    public String retMsg;
    public int totalnum;
    public String style_template;

    /**
     * Starts empty, so a fresh object fails isDataValid instead of throwing.
     */
    public ArrayList<MediaExtend> data = new ArrayList<>();

    public ArrayList<MediaExtend> getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getStyle_template() {
        return style_template;
    }

    public int getTotalnum() {
        return totalnum;
    }

    @Override
    public boolean isDataValid(Object param) {
        // Needs retCode "200" and at least one element; a null retCode or an empty list gives
        // false.
        return "200".equals(getRetCode())
                && getData() != null
                && getData().size() > 0;
    }

    @Override
    public boolean isTabTypeMatch(String type) {
        // Returns false for every type.
        return false;
    }

    @Override
    public boolean isWatefall() {
        return false;
    }

    public void setData(ArrayList<MediaExtend> data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setStyle_template(String style_template) {
        this.style_template = style_template;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    @Override
    public String toString() {
        // Prints style_template and totalnum only, leaving the data list out.
        return "RetrieveListObject{" +
                "style_template='" + style_template + '\'' +
                ", totalnum=" + totalnum +
                '}';
    }

    public boolean isHorizontal() {
        // Ignores case, so "Still" or "STILL" gives true; a null style_template gives false.
        return "still".equalsIgnoreCase(style_template);
    }
}
