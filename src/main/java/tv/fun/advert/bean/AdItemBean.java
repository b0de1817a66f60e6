/*
 * Holds one advertisement entry as plain public fields with matching getters and setters, plus a
 * few derived checks and schedule values. Two clock strings in "HH:mm:ss" form, set_time and
 * midtime, are turned into second offsets from midnight by initCorShowTime and initMidTime. Those
 * offsets live in int fields that start at -1 and change only when an init method succeeds.
 * compareTo orders items by mCorBeginTime, so initCorShowTime must run on each item before a list
 * of them is sorted. Helper predicates decide availability, media kind and QR placement from the
 * raw string fields.
 */
package tv.fun.advert.bean;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdItemBean implements Comparable<AdItemBean> {

    public int adId;
    /**
     * Must be non-empty for isAdItemAvailable to pass and for DeliverBean.getTabAdItem to pick
     * this item.
     */
    public String material;
    public int matId;

    /**
     * Matched by DeliverBean.getTabAdItem with a substring test, so one value can serve several
     * requested tabs.
     */
    public String tab;
    /**
     * Compared case-insensitively with "gif" and "mp4" to classify the media kind.
     */
    public String format;
    public int width;
    public int height;
    public String action;
    public String link;
    public String open_type;
    public String des;
    public String fs_desnew;
    public String fs_material_type;
    public String fs_des;
    public String fs_desc;
    public long startDate;
    public long endDate;
    public long resTime;
    public String default_image;

    public String location;
    public String skip;
    public int skiptime;
    public String repeat_number;
    public String ad_mark;
    public String video_url;
    public String video_des;
    /**
     * Must be greater than zero, together with a non-empty material, for isAdItemAvailable to
     * report the item usable.
     */
    public int time;
    public String icon_url;
    /**
     * Only "left" and "middle", in any letter case, are recognised by the QR helpers.
     */
    public String qrcode_type;
    /**
     * Clock string in "HH:mm:ss" form; initMidTime converts it into mMidTime, and getMidtime
     * returns that converted value, not this string.
     */
    public String midtime;
    public int height_type;
    public String lvideo_des;
    public String position;
    /**
     * Clock string in "HH:mm:ss" form that initCorShowTime turns into mCorBeginTime; an empty
     * value leaves the begin and end times at -1.
     */
    public String set_time;
    public String checksum;
    public MonitorBean monitor;
    /**
     * Treated as seconds and added to the begin time to give mCorEndTime; it is read only when
     * initCorShowTime runs, so a later change does not move the end time.
     */
    public int playlength;
    public String video_length;
    public String nskip;
    public String newdes;
    public String h5_background_url;
    public String h5_introduction;
    public String bgcolor;
    public String intraframe_format;

    // 单位为秒
    public int mCorBeginTime = -1;
    /**
     * Set to mCorBeginTime plus playlength; stays -1 when set_time is empty or fails to parse.
     */
    public int mCorEndTime = -1;
    /**
     * Stays -1 until initMidTime parses midtime successfully.
     */
    public int mMidTime = -1;
    public boolean hide_ad_title = false;//隐藏广告标识

    public String getAction() {
        return action;
    }

    public int getAdId() {
        return adId;
    }

    public String getAd_mark() {
        return ad_mark;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getChecksum() {
        return checksum;
    }

    public int getCorBeginTime() {
        return mCorBeginTime;
    }

    public int getCorEndTime() {
        return mCorEndTime;
    }

    public String getDefault_image() {
        return default_image;
    }

    public String getDes() {
        return des;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getFormat() {
        return format;
    }

    public String getFs_des() {
        return fs_des;
    }

    public String getFs_desc() {
        return fs_desc;
    }

    public String getFs_desnew() {
        return fs_desnew;
    }

    public String getFs_material_type() {
        return fs_material_type;
    }

    public String getH5_background_url() {
        return h5_background_url;
    }

    public String getH5_introduction() {
        return h5_introduction;
    }

    public int getHeight() {
        return height;
    }

    public int getHeight_type() {
        return height_type;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getIntraframe_format() {
        return intraframe_format;
    }

    public String getLink() {
        return link;
    }

    public String getLocation() {
        return location;
    }

    public String getLvideo_des() {
        return lvideo_des;
    }

    public int getMatId() {
        return matId;
    }

    public String getMaterial() {
        return material;
    }

    /**
     * Returns the parsed mMidTime in seconds, so it stays -1 until initMidTime has run.
     */
    public int getMidtime() {
        return mMidTime;
    }

    public MonitorBean getMonitor() {
        return monitor;
    }

    public String getNewdes() {
        return newdes;
    }

    public String getNskip() {
        return nskip;
    }

    public String getOpen_type() {
        return open_type;
    }

    public int getPlaylength() {
        return playlength;
    }

    public String getPosition() {
        return position;
    }

    public String getQrcode_type() {
        return qrcode_type;
    }

    public String getRepeat_number() {
        return repeat_number;
    }

    public long getResTime() {
        return resTime;
    }

    public String getSet_time() {
        return set_time;
    }

    public String getSkip() {
        return skip;
    }

    public int getSkiptime() {
        return skiptime;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getTab() {
        return tab;
    }

    public int getTime() {
        return time;
    }

    public String getVideo_des() {
        return video_des;
    }

    public String getVideo_length() {
        return video_length;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Computes seconds since midnight for set_time by parsing it and "0:0:0" with the same pattern
     * and subtracting the two millisecond values. Example: set_time "00:01:30" with playlength 15
     * gives a diff of 90000 ms, mCorBeginTime 90 and mCorEndTime 105.
     */
    public void initCorShowTime() {
        if (TextUtils.isEmpty(set_time)) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(set_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null here means set_time did not match the pattern and the exception was only printed;
        // both time fields keep their previous values, -1 on a fresh object.
        if (date == null) {
            return;
        }
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
        Date date1 = null;
        try {
            // Midnight is parsed rather than taken as 0 ms because both parsed dates use the
            // default time zone, so subtracting them cancels the zone offset.
            date1 = format1.parse("0:0:0");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 == null) {
            return;
        }

        long diff = date.getTime() - date1.getTime();
        this.mCorBeginTime = (int) (diff / 1000);
        this.mCorEndTime = this.mCorBeginTime + playlength;
    }

    /**
     * Uses the same midnight subtraction as initCorShowTime, applied to midtime; for example
     * "00:10:00" yields mMidTime 600. An empty or unparseable midtime returns early and leaves
     * mMidTime as it was.
     */
    public void initMidTime() {
        if (TextUtils.isEmpty(midtime)) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(midtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return;
        }
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
        Date date1 = null;
        try {
            date1 = format1.parse("0:0:0");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 == null) {
            return;
        }

        long diff = date.getTime() - date1.getTime();

        this.mMidTime = (int) (diff / 1000);
    }

    /**
     * True only when material is non-empty and time is positive; material set with time 0 gives
     * false.
     */
    public boolean isAdItemAvailable() {
        return (!TextUtils.isEmpty(material)) && (time > 0);
    }

    /**
     * Case-insensitive, so "GIF" also matches; calling equalsIgnoreCase on the literal makes a
     * null format give false instead of throwing.
     */
    public boolean isGifAd() {
        return "gif".equalsIgnoreCase(format);
    }

    public boolean isHide_ad_title() {
        return hide_ad_title;
    }

    /**
     * Same null-tolerant, case-insensitive match as isGifAd, against "mp4".
     */
    public boolean isVideoAd() {
        return "mp4".equalsIgnoreCase(format);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAd_mark(String ad_mark) {
        this.ad_mark = ad_mark;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFs_des(String fs_des) {
        this.fs_des = fs_des;
    }

    public void setFs_desc(String fs_desc) {
        this.fs_desc = fs_desc;
    }

    public void setFs_desnew(String fs_desnew) {
        this.fs_desnew = fs_desnew;
    }

    public void setFs_material_type(String fs_material_type) {
        this.fs_material_type = fs_material_type;
    }

    public void setH5_background_url(String h5_background_url) {
        this.h5_background_url = h5_background_url;
    }

    public void setH5_introduction(String h5_introduction) {
        this.h5_introduction = h5_introduction;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHeight_type(int height_type) {
        this.height_type = height_type;
    }

    public void setHide_ad_title(boolean hide_ad_title) {
        this.hide_ad_title = hide_ad_title;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIntraframe_format(String intraframe_format) {
        this.intraframe_format = intraframe_format;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLvideo_des(String lvideo_des) {
        this.lvideo_des = lvideo_des;
    }

    public void setMatId(int matId) {
        this.matId = matId;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setMonitor(MonitorBean monitor) {
        this.monitor = monitor;
    }

    public void setNewdes(String newdes) {
        this.newdes = newdes;
    }

    public void setNskip(String nskip) {
        this.nskip = nskip;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public void setPlaylength(int playlength) {
        this.playlength = playlength;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQrcode_type(String qrcode_type) {
        this.qrcode_type = qrcode_type;
    }

    public void setRepeat_number(String repeat_number) {
        this.repeat_number = repeat_number;
    }

    public void setResTime(long resTime) {
        this.resTime = resTime;
    }

    public void setSet_time(String set_time) {
        this.set_time = set_time;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setSkiptime(int skiptime) {
        this.skiptime = skiptime;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setVideo_des(String video_des) {
        this.video_des = video_des;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * True when icon_url is neither null nor empty.
     */
    public boolean showIcon() {
        return ((!TextUtils.isEmpty(icon_url)) && (!TextUtils.isEmpty(icon_url)));
    }

    /**
     * True only when link is non-empty and qrcode_type equals "left" in any case; an item with a
     * QR type but no link shows no QR.
     */
    public boolean showLeftQr() {
        return ((!TextUtils.isEmpty(qrcode_type)) && (!TextUtils.isEmpty(link))
                && "left".equalsIgnoreCase(qrcode_type));
    }

    /**
     * Same rule as showLeftQr but with "middle"; for one qrcode_type value at most one of the two
     * helpers is true.
     */
    public boolean showMidQr() {
        return ((!TextUtils.isEmpty(qrcode_type)) && (!TextUtils.isEmpty(link))
                && "middle".equalsIgnoreCase(qrcode_type));
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields; monitor, the dates and the parsed second values are
        // left out.
        return "AdItemBean{" +
                "adId=" + adId +
                ", material='" + material + '\'' +
                ", tab='" + tab + '\'' +
                ", format='" + format + '\'' +
                ", link='" + link + '\'' +
                ", fs_des='" + fs_des + '\'' +
                ", fs_material_type='" + fs_material_type + '\'' +
                ", des='" + des + '\'' +
                ", fs_desc='" + fs_desc + '\'' +
                ", ad_mark='" + ad_mark + '\'' +
                ", video_url='" + video_url + '\'' +
                ", fs_desnew='" + fs_desnew + '\'' +
                ", height_type='" + height_type + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", qrcode_type='" + qrcode_type + '\'' +
                ", playlength='" + playlength + '\'' +
                ", location='" + location + '\'' +
                '}';
    }

    @Override
    public int compareTo(AdItemBean o) {
        // Sorts ascending by begin second. An item never initialised keeps -1 and sorts ahead of
        // scheduled items, e.g. -1 against 90 returns -91. Two items with the same begin second,
        // including two uninitialised ones, compare as equal.
        return this.mCorBeginTime - o.mCorBeginTime;
    }

}
