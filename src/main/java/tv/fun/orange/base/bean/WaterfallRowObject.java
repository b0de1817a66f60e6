/*
 * Models one row of a waterfall: display strings, a style template name, the row's media items,
 * and optional local data, a tab list, and a per-tab item map. The interface's row accessors read
 * these fields directly: getRowTitle returns title, getRowData returns data, getRowDataExtra
 * returns dataExtra, and getTemplateStyle returns style_template. Two accessors filter their
 * field: getRowIcon hides empty icons, and getRowImg exposes img only for three templates. isLiked
 * depends solely on block_id.
 */
package tv.fun.orange.base.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import tv.fun.orange.media.bean.MediaExtend;

public class WaterfallRowObject implements IWaterfallRowObject<MediaExtend> {
    public int block_id;
    public String channel_id;
    public String icon;
    public String img;
    public String title;
    public String bg_img;
    public String name;
    public String activity;
    public String url;
    public String style_template;
    public int totalnum;
    public String aword;
    /**
     * The same list is returned by both getData and getRowData. The shared blank waterfall object
     * sets this to empty lists.
     */
    public List<MediaExtend> data;
    public List<RecommendFloorData.MediaData> localData;
    public List<HomeTabDataObject.TabData> tabList;
    /**
     * Keys are TabData instances, so lookups rely on TabData's equals and hashCode. The map stays
     * null until setTabDataListHashMap is called.
     */
    public HashMap<HomeTabDataObject.TabData, List<MediaExtend>> tabDataListHashMap;

    /**
     * Stays -1 until setFlooridx assigns a value.
     */
    public int flooridx = -1;

    /**
     * Opaque extra payload, returned unchanged by both getDataExtra and getRowDataExtra.
     */
    public Object dataExtra;

    public String getActivity() {
        return activity;
    }

    public String getAword() {
        return aword;
    }

    public String getBg_img() {
        return bg_img;
    }

    public int getBlock_id() {
        return block_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public List<MediaExtend> getData() {
        return data;
    }

    public Object getDataExtra() {
        return dataExtra;
    }

    public int getFlooridx() {
        return flooridx;
    }

    public String getIcon() {
        return icon;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getStyle_template() {
        return style_template;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public String getUrl() {
        return url;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setData(List<MediaExtend> data) {
        this.data = data;
    }

    public void setDataExtra(Object dataExtra) {
        this.dataExtra = dataExtra;
    }

    public void setFlooridx(int flooridx) {
        this.flooridx = flooridx;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyle_template(String style_template) {
        this.style_template = style_template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRowTitle() {
        return title;
    }

    public List<MediaExtend> getRowData() {
        return data;
    }

    @Override
    public Object getRowDataExtra() {
        return dataExtra;
    }

    public List<HomeTabDataObject.TabData> getTabList() {
        return tabList;
    }

    public void setTabList(List<HomeTabDataObject.TabData> tabList) {
        this.tabList = tabList;
    }

    public void setTabDataListHashMap(HashMap<HomeTabDataObject.TabData, List<MediaExtend>> tabDataListHashMap) {
        this.tabDataListHashMap = tabDataListHashMap;
    }

    public String getRowIcon() {
        // TextUtils.isEmpty treats null and "" the same, so an icon of "" is returned as null just
        // like an unset icon.
        if (!TextUtils.isEmpty(icon)) {
            return icon;
        } else {
            return null;
        }
    }

    public String getRowName() {
        return name;
    }

    public String getRowImg() {
        // Only general31, general32 and general33 expose img. For example, a row styled "general4"
        // returns null even when img is set. Comparing against the constants first keeps a null
        // style_template from throwing.
        if ("general31".equals(style_template) || "general32".equals(style_template) || "general33".equals(style_template))
        {
            return img;
        } else {
            return null;
        }
    }

    public String getTemplateStyle() {
        return style_template;
    }

    public HashMap<HomeTabDataObject.TabData, List<MediaExtend>> getTabDataListHashMap() {
        return tabDataListHashMap;
    }

    public boolean isLiked() {
        // Only a block_id of exactly -111 returns true; any other id, including the default 0,
        // returns false.
        if (-111 == getBlock_id()) {
            return true;
        } else {
            return false;
        }
    }

    public List<RecommendFloorData.MediaData> getLocalData() {
        return localData;
    }

    public void setLocalData(List<RecommendFloorData.MediaData> localData) {
        this.localData = localData;
    }
}
