/*
 * Holds one list of MediaExtend entries, stored and returned by reference and null until set.
 */
package tv.fun.orange.bean;

import java.util.List;

import tv.fun.orange.media.bean.MediaExtend;

public class FavData {
    public List<MediaExtend> data;

    public List<MediaExtend> getData() {
        return data;
    }

    public void setData(List<MediaExtend> data) {
        this.data = data;
    }
}
