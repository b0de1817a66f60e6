/*
 * Holds a media list in two shapes, a List named data and an array named items, plus a totalnum
 * count. The three fields are independent: totalnum starts at 0 and is never derived from either
 * collection.
 */
package tv.fun.orange.bean;

import java.util.List;

import tv.fun.orange.media.bean.MediaExtend;

public class SpecialData {
    public List<MediaExtend> data;
    public MediaExtend[] items;

    public List<MediaExtend> getData() {
        return data;
    }

    public MediaExtend[] getItems() {
        return items;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setData(List<MediaExtend> data) {
        this.data = data;
    }

    public void setItems(MediaExtend[] items) {
        this.items = items;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public int totalnum = 0;
}
