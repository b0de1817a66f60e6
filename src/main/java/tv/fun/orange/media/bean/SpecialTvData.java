/*
 * Groups an EpisodesPageInfo, its MediaExtend items and an int media type; setters store the given
 * references as is, and mediaType stays 0 until set.
 */
package tv.fun.orange.media.bean;

import java.util.ArrayList;

public class SpecialTvData {
    public EpisodesPageInfo info;
    public ArrayList<MediaExtend> items;

    public EpisodesPageInfo getInfo() {
        return info;
    }

    public ArrayList<MediaExtend> getItems() {
        return items;
    }

    public void setInfo(EpisodesPageInfo info) {
        this.info = info;
    }

    public void setItems(ArrayList<MediaExtend> items) {
        this.items = items;
    }


    public int mediaType;  //4 电视剧  5 综艺

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
