/*
 * Holds a media list response and implements IJsonDataObject, whose validity check accepts it only
 * with code "200" and at least one item. ListData carries the items as MediaExtend entries, a name
 * and a total count. Tab matching accepts every tab type.
 */
package tv.fun.orange.bean;

import java.util.ArrayList;

import tv.fun.orange.media.bean.IJsonDataObject;
import tv.fun.orange.media.bean.MediaExtend;

/**
 * Intent: 视频列表
 */

public class ListDataObject implements IJsonDataObject {

    public String retCode;
    public String retMsg;
    public ListData data;

    public ListData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(ListData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    @Override
    public boolean isDataValid(Object object) {
        // The argument is ignored and only this object is checked; calling equals on the literal
        // keeps a null retCode from throwing. For example, retCode "200" with an empty items list
        // gives false.
        return "200".equals(getRetCode()) && getData() != null
                && getData().getItems() != null && getData().getItems().size() > 0;
    }

    @Override
    public boolean isTabTypeMatch(String tabType) {
        // Every tab type, null included, is reported as a match.
        return true;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class ListData {

        public ArrayList<MediaExtend> items;
        public String name;
        /**
         * Stored independently of items, so the two may differ.
         */
        public int totalnum;

        public ArrayList<MediaExtend> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setItems(ArrayList<MediaExtend> items) {
            this.items = items;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }
    }
}
