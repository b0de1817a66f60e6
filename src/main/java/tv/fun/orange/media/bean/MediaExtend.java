/*
 * Holds one content item's display, playback, payment, anchor and channel data on top of
 * MediaBase, mostly as public fields with plain accessors. A few methods derive values instead of
 * returning a field: getAction_data builds jump data from action_template, getVip_type picks a
 * payment type from payment_info for the device's channel, and isYouku, isShortPlay and
 * isYouKuActionTemplate test fixed strings. Instances cross Android component boundaries as a
 * Parcelable: writeToParcel emits a fixed sequence of fields and CREATOR reads the same sequence
 * back into a fresh object, so the two lists must always change together.
 */
package tv.fun.orange.media.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.api.url.UrlBuilder;
import app.core.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.media.constants.MediaConstant;

/**
 * Declares Cloneable, which Object.clone requires before it will copy an instance; the Parcelable
 * contract is met by writeToParcel, describeContents and the static CREATOR.
 */
public class MediaExtend extends MediaBase implements Cloneable, Parcelable {

    /**
     * Chooses the branch in getAction_data and the results of isShortPlay and
     * isYouKuActionTemplate; because every literal comparison puts the literal first, a null
     * template simply matches none of them.
     */
    public String action_template;
    public String style_template;
    public String relate_id;
    /**
     * Stored as a long and parceled with writeLong, so CREATOR must read it with readLong at the
     * same position.
     */
    public long channel_id;
    /**
     * Not parceled, so an unparceled copy reads 0 here.
     */
    public long update_time;

    /**
     * Parceled between corner_color and bg_img.
     */
    public String url;

    /**
     * Not written by writeToParcel nor read by CREATOR, so an unparceled copy has null here; the
     * getter hands out the stored list itself, not a copy.
     */
    public List<HotMediaInfo> MPlayinfos;

    public List<HotMediaInfo> getMPlayinfos(){
        return MPlayinfos;
    }

    public void setMPlayinfos(List<HotMediaInfo> MPlayinfos) {
        this.MPlayinfos = MPlayinfos;
    }


    // Channel
    public String channel_name;
    public String channel_url;

    /**
     * Each entry pairs a brand (a channel value or ALL_CHANNEL) with a payment type, and
     * getVip_type scans the entries in list order. After unparceling this is always a non-null
     * list, empty when nothing was written, and getVip_type treats null and empty the same way.
     */
    public ArrayList<VipData> payment_info;

    /**
     * Not parceled, so it is null after unparceling.
     */
    public MediaEffects effects;

    public MediaExtend() {
    }

    /**
     * Copies through super.clone(); if that throws CloneNotSupportedException the trace is printed
     * and null is returned, so a caller gets null instead of an exception.
     */
    @Override
    public Object clone() {
        MediaExtend o = null;
        try {
            o = (MediaExtend) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Brand value in a payment_info entry meaning the entry applies to every channel; getVip_type
     * accepts it just as it accepts the device's own channel.
     */
    public static final String ALL_CHANNEL = "0";

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String vipLevel;

    /**
     * Parceled as a single byte, 1 for true and 0 for false; CREATOR turns any non-zero byte back
     * into true.
     */
    public boolean is_vip;

    public String instruction;

    public String filmTicketNumber;

    public String validEndTime;

    public String getFilmTicketNumber() {
        return filmTicketNumber;
    }

    public void setFilmTicketNumber(String filmTicketNumber) {
        this.filmTicketNumber = filmTicketNumber;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public MediaConstant.PageType getPageType() {
        return pageType;
    }

    public void setPageType(MediaConstant.PageType pageType) {
        this.pageType = pageType;
    }

    /**
     * Not part of the parcel, so it is null after unparceling.
     */
    public MediaConstant.PageType pageType;
    //VipTag
    public int hide_vip_tag;

    public int hide_corner_tag;

    public String activityId;

    public String displayImg;

    public String actionurl;

    public String displayType;

    public String type;

    public String actionImg;

    public int buttonY;

    public int buttonSpace;

    /**
     * Not parceled, unlike buttonY and buttonSpace, so an unparceled copy keeps those two layout
     * numbers but has a null buttons list.
     */
    public List<MultipleButton> buttons;

    /**
     * Of the two cast flags only isAdvertCast is parceled; this one comes back false after
     * unparceling.
     */
    public boolean isActionCast;

    /**
     * Holds whatever object a caller attaches; it is not parceled.
     */
    public Object actionObject;

    public int imgResId;

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public Object getActionObject() {
        return actionObject;
    }

    public void setActionObject(Object actionObject) {
        this.actionObject = actionObject;
    }

    public boolean isActionCast() {
        return isActionCast;
    }

    public void setActionCast(boolean actionCast) {
        isActionCast = actionCast;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActionImg() {
        return actionImg;
    }

    public void setActionImg(String actionImg) {
        this.actionImg = actionImg;
    }

    public int getButtonY() {
        return buttonY;
    }

    public void setButtonY(int buttonY) {
        this.buttonY = buttonY;
    }

    public int getButtonSpace() {
        return buttonSpace;
    }

    public void setButtonSpace(int buttonSpace) {
        this.buttonSpace = buttonSpace;
    }

    public List<MultipleButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<MultipleButton> buttons) {
        this.buttons = buttons;
    }

    public MediaEffects getEffects() {
        return effects;
    }

    public void setEffects(MediaEffects effects) {
        this.effects = effects;
    }

    // 根据跳转模板生成跳转数据
    public String getAction_data() {

        // Recomputes action_data on each call and stores the result back into the field, so a
        // value given to setAction_data survives only when no branch matches. Branches are tried
        // in order: play and media templates yield media_id, vtopic and fvtopic build a topic URL
        // from topic_id, tagtopic builds a retrieve URL from tag_id, and
        // MediaConstant.isMediaTopicTemplate decides the last case. Example: template "VTopic"
        // with topic_id 42 matches the second branch ignoring case and passes "42" to
        // UrlBuilder.getTopicUrl.
        if ("vplay".equalsIgnoreCase(action_template) || "hmedia".equals(action_template) || "fmedia".equals(action_template)) {
            // "hmedia" and "fmedia" are compared with equals, so "HMEDIA" misses this branch and
            // falls through to the later checks.
            action_data = getMedia_id();
        } else if ("vtopic".equalsIgnoreCase(action_template) || "fvtopic".equalsIgnoreCase(action_template)) {
            // topic_id is an int, so an item whose topic was never set sends "0" here rather than
            // null.
            action_data = UrlBuilder.getTopicUrl(String.valueOf(topic_id));
        } else if ("tagtopic".equalsIgnoreCase(action_template)) {
            // tag_id is passed as it stands and may be null; tag_id is not parceled, so on an
            // unparceled item it is always null here.
            action_data = UrlBuilder.getVretrieveTagUrl(tag_id);
        } else if (MediaConstant.isMediaTopicTemplate(action_template)) {
            // Checked last, so vtopic, fvtopic and tagtopic never reach this branch even if
            // MediaConstant also accepts them.
            action_data = UrlBuilder.getMediaTopicUrl(String.valueOf(topic_id));
        }
        // When nothing matches, whatever action_data already held is returned unchanged, null
        // included.
        return action_data;
    }

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    /**
     * Read through getAction_data, which may overwrite it; not parceled.
     */
    public String action_data;


    public int medal_index;

    public String media_id;
    public String media_img;
    public String media_name;
    public String mtype;

    /**
     * Overrides the MediaBase accessor, so code holding a MediaBase reference reads this class's
     * media_id field.
     */
    @Override
    public String getMedia_id() {
        return media_id;
    }

    @Override
    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getMedia_img() {
        return media_img;
    }

    public void setMedia_img(String media_img) {
        this.media_img = media_img;
    }

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    @Override
    public String getMtype() {
        return mtype;
    }

    @Override
    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAword() {
        return aword;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public String getChannel_url() {
        return channel_url;
    }

    public void setChannel_url(String channel_url) {
        this.channel_url = channel_url;
    }

    public long operation_time;

    public long getOperation_time() {
        return operation_time;
    }

    public void setOperation_time(long operation_time) {
        this.operation_time = operation_time;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * Nested items of the same type, handed out by reference from getItems; not parceled, so an
     * unparceled copy has null here.
     */
    public ArrayList<MediaExtend> items;

    public ArrayList<MediaExtend> getItems() {
        return items;
    }

    public void setItems(ArrayList<MediaExtend> items) {
        this.items = items;
    }

    public String getAction_template() {
        return action_template;
    }

    public void setAction_template(String action_template) {
        this.action_template = action_template;
    }

    public String getStyle_template() {
        return style_template;
    }

    public void setStyle_template(String style_template) {
        this.style_template = style_template;
    }

    /**
     * Converts the int back to text, so an unset topic reads as "0", never null.
     */
    public String getTopic_id() {
        return String.valueOf(topic_id);
    }

    public void setTopic_id(String topic_id) {
        // Only a non-empty, all-digit string replaces the stored value; null, "", "-5" or "12a"
        // leave topic_id as it was. A digit string past Integer.MAX_VALUE, such as "3000000000",
        // makes Integer.parseInt throw NumberFormatException to the caller.
        if (!TextUtils.isEmpty(topic_id) && TextUtils.isDigitsOnly(topic_id)) {
            this.topic_id = Integer.parseInt(topic_id);
        }
    }

    public String getCorner_tag() {
        return corner_tag;
    }

    public void setCorner_tag(String corner_tag) {
        this.corner_tag = corner_tag;
    }

    public int getActor_id() {
        return actor_id;
    }

    public void setActor_id(int actor_id) {
        this.actor_id = actor_id;
    }

    public String activity_template;

    public String getActivity_template() {
        return activity_template;
    }

    public void setActivity_template(String activity_template) {
        this.activity_template = activity_template;
    }


    public String getRelate_id() {
        return relate_id;
    }

    public void setRelate_id(String relate_id) {
        this.relate_id = relate_id;
    }

    public String bg_img;

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFs_material_type() {
        return fs_material_type;
    }

    public void setFs_material_type(String fs_material_type) {
        this.fs_material_type = fs_material_type;
    }

    public int getAnchor_has_update() {
        return anchor_has_update;
    }

    public void setAnchor_has_update(int anchor_has_update) {
        this.anchor_has_update = anchor_has_update;
    }

    public String getDisplay_style() {
        return display_style;
    }

    public void setDisplay_style(String display_style) {
        this.display_style = display_style;
    }

    public String getRelease_year() {
        return release_year;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    public String getDisplay_time() {
        return display_time;
    }

    public void setDisplay_time(String display_time) {
        this.display_time = display_time;
    }

    public void setIs_end(boolean is_end) {
        this.is_end = is_end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    // 优先取当前渠道或全渠道的付费类型，无付费信息时仅优酷源返回vip_type
    @Override
    public String getVip_type() {
        // With no payment entries, only an item whose source is "17172" (see isYouku) falls back
        // to the stored vip_type; every other source gets null.
        if (payment_info == null || payment_info.size() == 0) {
            if (isYouku()) {
                return vip_type;
            } else {
                return null;
            }
        }
        // Returns the payment of the first entry whose brand equals either the device's channel or
        // ALL_CHANNEL, so list order decides between the two. Example: entries [brand "0" with
        // payment "A", brand equal to the device channel with payment "B"] give "A", while the
        // reversed order gives "B".
        for (int i = 0; i < payment_info.size(); i++) {
            if (DeviceUtil.getUmengChannel().equals(payment_info.get(i).getBrand())) {
                return payment_info.get(i).getPayment();
            } else if (ALL_CHANNEL.equals(payment_info.get(i).getBrand())) {
                return payment_info.get(i).getPayment();
            }
        }
        // Reached when no entry names this channel or all channels; the result is null even for a
        // "17172" source with a stored vip_type.
        return null;
    }

    @Override
    public void setVip_type(String vip_type) {
        // Sets only the raw field, which writeToParcel writes and toString prints; getVip_type
        // returns it only when payment_info is empty and the source is "17172".
        this.vip_type = vip_type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isRecommendAnchor;

    public boolean isRecommendAnchor() {
        return isRecommendAnchor;
    }

    public void setIsRecommendAnchor(boolean isRecommendAnchor) {
        this.isRecommendAnchor = isRecommendAnchor;
    }


    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }


    public boolean isUserGuideAd() {
        return isUserGuideAd;
    }

    public void setUserGuideAd(boolean userGuideAd) {
        isUserGuideAd = userGuideAd;
    }


    /**
     * Not written by writeToParcel, and the transient modifier also keeps it out of default Java
     * serialization, so a copy made either way reads false.
     */
    public transient boolean isUserGuideAd;

    public String upinfo;

    public String getUpinfo() {
        return upinfo;
    }

    public void setUpinfo(String upinfo) {
        this.upinfo = upinfo;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getDefault_index() {
        return default_index;
    }

    public void setDefault_index(String default_index) {
        this.default_index = default_index;
    }

    // 读取顺序须与 writeToParcel 一致
    public static final Creator<MediaExtend> CREATOR = new Creator<MediaExtend>() {
        @Override
        public MediaExtend createFromParcel(Parcel parcel) {
            // Starts from the no-argument constructor, so fields the parcel does not carry, such
            // as style_template, relate_id, tag_id, items, buttons, effects and relate_content,
            // keep their defaults of null or zero.
            MediaExtend mediaExtend = new MediaExtend();
            mediaExtend.media_id = parcel.readString();
            mediaExtend.original_id = parcel.readString();
            mediaExtend.name = parcel.readString();
            mediaExtend.title = parcel.readString();
            mediaExtend.mtype = parcel.readString();
            mediaExtend.poster = parcel.readString();
            mediaExtend.still = parcel.readString();
            mediaExtend.icon = parcel.readString();
            // aword starts as "" from its initializer but is overwritten here; a null that was
            // written comes back as null, not "".
            mediaExtend.aword = parcel.readString();
            mediaExtend.score = parcel.readString();
            mediaExtend.source = parcel.readString();
            mediaExtend.upinfo = parcel.readString();
            mediaExtend.action_template = parcel.readString();
            mediaExtend.activity_template = parcel.readString();
            mediaExtend.display_style = parcel.readString();
            mediaExtend.release_year = parcel.readString();
            mediaExtend.display_time = parcel.readString();
            // Booleans travel as bytes; any non-zero byte reads back as true.
            mediaExtend.is_end = parcel.readByte() != 0;
            mediaExtend.price = parcel.readString();
            mediaExtend.commodity_id = parcel.readString();
            // Read straight into the int field, bypassing setTopic_id's digit check.
            mediaExtend.topic_id = parcel.readInt();
            mediaExtend.play_id = parcel.readString();
            mediaExtend.positive_id = parcel.readString();
            mediaExtend.default_index = parcel.readString();
            mediaExtend.carousel_id = parcel.readString();
            mediaExtend.corner_type = parcel.readString();
            mediaExtend.corner_tag = parcel.readString();
            mediaExtend.corner_name = parcel.readString();
            mediaExtend.corner_color = parcel.readString();
            mediaExtend.url = parcel.readString();
            mediaExtend.bg_img = parcel.readString();
            mediaExtend.instruction = parcel.readString();
            mediaExtend.is_vip = parcel.readByte() != 0;
            mediaExtend.filmTicketNumber = parcel.readString();
            mediaExtend.validEndTime = parcel.readString();
            mediaExtend.vipLevel = parcel.readString();
            mediaExtend.activityId = parcel.readString();
            mediaExtend.displayImg = parcel.readString();
            mediaExtend.actionurl = parcel.readString();
            mediaExtend.displayType = parcel.readString();
            mediaExtend.type = parcel.readString();
            mediaExtend.actionImg = parcel.readString();
            mediaExtend.buttonY = parcel.readInt();
            mediaExtend.buttonSpace = parcel.readInt();
            mediaExtend.medal_index = parcel.readInt();
            mediaExtend.display_template = parcel.readString();
            mediaExtend.duration = parcel.readString();
            mediaExtend.anchor_id=parcel.readInt();
            mediaExtend. anchor_name=parcel.readString();
            mediaExtend. anchor_icon=parcel.readString();
            mediaExtend. package_name=parcel.readString();
            mediaExtend.block_id= parcel.readString();
            mediaExtend.img=parcel.readString();
            mediaExtend.update_to=parcel.readString();
            mediaExtend.recommendShow=parcel.readByte() != 0;
            mediaExtend.stp=parcel.readString();
            mediaExtend.title_img=parcel.readString();
            mediaExtend.screen_img=parcel.readString();
            mediaExtend.matchTitle=parcel.readString();
            mediaExtend.vip_type=parcel.readString();
            mediaExtend.create_time=parcel.readString();
            mediaExtend.current_round=parcel.readString();
            mediaExtend.focus=parcel.readString();
            mediaExtend.content_url=parcel.readString();
            // Must be readLong to match writeLong in writeToParcel; reading an int here would
            // shift every later field.
            mediaExtend.channel_id=parcel.readLong();
            // A fresh list is needed because readTypedList fills the list it is given instead of
            // returning one; the count of -1 written for a null list leaves it empty.
            mediaExtend.payment_info = new ArrayList<>();
            parcel.readTypedList(mediaExtend.payment_info,VipData.CREATOR);
            mediaExtend.video_des=parcel.readString();
            mediaExtend.fs_material_type=parcel.readString();
            mediaExtend.format=parcel.readString();
            mediaExtend.adMark=parcel.readString();
            mediaExtend.time=parcel.readInt();
            mediaExtend.isAdvertCast=parcel.readByte() != 0;
            mediaExtend.content_id=parcel.readString();
            mediaExtend.tab=parcel.readString();
            // Last value of the sequence; a new parceled field must be appended at this same
            // position here and at the end of writeToParcel.
            mediaExtend.is_vertical=parcel.readInt();
            return mediaExtend;
        }

        @Override
        public MediaExtend[] newArray(int i) {
            // Returns an array of the requested length holding only nulls, as Parcelable.Creator
            // requires.
            return new MediaExtend[i];
        }
    };

    /**
     * is_single, realPrice and ad_id are not parceled and read as 0 or null after unparceling.
     */
    public int is_single;

    public int getIs_single() {
        return is_single;
    }

    public void setIs_single(int is_single) {
        this.is_single = is_single;
    }

    public String realPrice;

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public String[] getCountries() {
        return countries;
    }

    public void setCountries(String[] countries) {
        this.countries = countries;
    }

    /**
     * aword defaults to "" and num to 0 on construction; num is not parceled.
     */
    public String aword = "";
    public int num = 0;
    public String[] categories;
    public String[] countries;
    public int ad_id;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public long getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(long channel_id) {
        this.channel_id = channel_id;
    }

    public int actor_id;
    public String avatar;
    public int anchor_has_update;
    public String display_style;
    public int start;
    public int end;
    public String release_year;
    public String display_time;
    public boolean is_end;
    public String price;
    public String corner_tag;
    public String vip_type;
    public String focus;

    public String source;
    public String score;
    public int time;
    public boolean recommendShow;
    public boolean isAdvertCast;
    /**
     * Defaults to 0; it changes only through the digit-checked setTopic_id or a direct read from
     * the parcel.
     */
    public int topic_id;
    /**
     * Not parceled, unlike video_des, which is.
     */
    public String lvideo_des;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMatchTitle() {
        return matchTitle;
    }

    public void setMatchTitle(String matchTitle) {
        this.matchTitle = matchTitle;
    }



    public String getLvideo_des() {
        return lvideo_des;
    }

    public void setLvideo_des(String lvideo_des) {
        this.lvideo_des = lvideo_des;
    }

    public String matchTitle;
    public String content_id;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String tab;
    public String current_round;

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String create_time;
    public int is_vertical;
    public String tag_id;
    public String tag_name;
    public String[] tags;
    public String original_id;

    public int getIs_vertical() {
        return is_vertical;
    }

    public void setIs_vertical(int is_vertical) {
        this.is_vertical = is_vertical;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public int floor_block_id;

    /**
     * Returns the live list that getVip_type scans, so edits made through it change getVip_type's
     * result.
     */
    public ArrayList<VipData> getPayment_info() {
        return payment_info;
    }

    /**
     * Passing null is allowed; getVip_type then behaves as for an empty list.
     */
    public void setPayment_info(ArrayList<VipData> payment_info) {
        this.payment_info = payment_info;
    }




    public String duration;

    /**
     * play_end and play_duration are ints that are not parceled, while the String duration is.
     */
    public int play_end;

    public int play_duration;

    public String title_img;

    public String screen_img;

    public int getPlay_duration() {
        return play_duration;
    }

    public void setPlay_duration(int play_duration) {
        this.play_duration = play_duration;
    }

    public String getPlay_id() {
        return play_id;
    }

    public void setPlay_id(String play_id) {
        this.play_id = play_id;
    }

    public String play_id;
    public String positive_id;

    public String getPositive_id() {
        return positive_id;
    }

    public void setPositive_id(String positive_id) {
        this.positive_id = positive_id;
    }

    public String default_index;

    public String getCarousel_id() {
        return carousel_id;
    }

    public void setCarousel_id(String carousel_id) {
        this.carousel_id = carousel_id;
    }

    public String carousel_id;

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String commodity_id;

    public String corner_type;
    //角标名称
    public String corner_name;
    //角标色值
    public String corner_color;


    public String getCorner_type() {
        return corner_type;
    }

    public void setCorner_type(String corner_type) {
        this.corner_type = corner_type;
    }

    public String getCorner_name() {
        return corner_name;
    }

    public void setCorner_name(String corner_name) {
        this.corner_name = corner_name;
    }

    public String getCorner_color() {
        return corner_color;
    }

    public void setCorner_color(String corner_color) {
        this.corner_color = corner_color;
    }


    //视频简介
    public String video_des;

    public String getVideo_des() {
        return video_des;
    }

    public void setVideo_des(String video_des) {
        this.video_des = video_des;
    }

    public String fs_material_type;


    public String format;

    public String display_template;

    public String getDisplay_template() {
        return display_template;
    }

    public void setDisplay_template(String display_template) {
        this.display_template = display_template;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String adMark;

    public String getAdMark() {
        return adMark;
    }

    public void setAdMark(String adMark) {
        this.adMark = adMark;
    }

    public String content_url;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }


    public String img;

    public String update_to;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getAnchor_icon() {
        return anchor_icon;
    }

    public void setAnchor_icon(String anchor_icon) {
        this.anchor_icon = anchor_icon;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int anchor_id;
    public String anchor_icon;
    public String anchor_name;
    public String package_name;
    public String block_id;

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    /**
     * Not parceled, so it reads 0 after unparceling.
     */
    public int play_time_in_seconds;

    public int getPlay_time_in_seconds() {
        return play_time_in_seconds;
    }

    public void setPlay_time_in_seconds(int play_time_in_seconds) {
        this.play_time_in_seconds = play_time_in_seconds;
    }

    public String stp;


    /**
     * Not parceled; toString recurses into it, so a relate_content chain that loops back to an
     * earlier item would make toString recurse until StackOverflowError.
     */
    public MediaExtend relate_content;

    public MediaExtend getRelate_content() {
        return relate_content;
    }

    public void setRelate_content(MediaExtend relate_content) {
        this.relate_content = relate_content;
    }

    /**
     * Not parceled, so it reads 0 after unparceling.
     */
    public long total_vv;

    public long getTotal_vv() {
        return total_vv;
    }

    public void setTotal_vv(long total_vv) {
        this.total_vv = total_vv;
    }

    public int getFloor_block_id() {
        return floor_block_id;
    }

    public void setFloor_block_id(int floor_block_id) {
        this.floor_block_id = floor_block_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAdvertCast() {
        return isAdvertCast;
    }

    public void setAdvertCast(boolean advertCast) {
        isAdvertCast = advertCast;
    }

    public String getStp() {
        return stp;
    }

    public void setStp(String stp) {
        this.stp = stp;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDisplayImg() {
        return displayImg;
    }

    public void setDisplayImg(String displayImg) {
        this.displayImg = displayImg;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }
    public int getMedal_index() {
        return medal_index;
    }

    public void setMedal_index(int medal_index) {
        this.medal_index = medal_index;
    }

    public int getHide_corner_tag() {
        return hide_corner_tag;
    }

    public void setHide_corner_tag(int hide_corner_tag) {
        this.hide_corner_tag = hide_corner_tag;
    }

    /**
     * Not parceled, so it is null after unparceling.
     */
    public String guildImg;

    public String getGuildImg() {
        return guildImg;
    }

    public void setGuildImg(String guildImg) {
        this.guildImg = guildImg;
    }

    public int getHide_vip_tag() {
        return hide_vip_tag;
    }

    public void setHide_vip_tag(int hide_vip_tag) {
        this.hide_vip_tag = hide_vip_tag;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public String getUpdate_to() {
        return update_to;
    }

    public void setUpdate_to(String update_to) {
        this.update_to = update_to;
    }

    public void setRecommendShow(boolean recommendShow) {
        this.recommendShow = recommendShow;
    }

    public boolean isIs_end() { return is_end; }



    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }
    public String getScreen_img() {
        return screen_img;
    }

    public void setScreen_img(String screen_img) {
        this.screen_img = screen_img;
    }

    public int getPlay_end() {
        return play_end;
    }

    /**
     * Writes play_end; despite the parameter name it leaves the end field untouched.
     */
    public void setPlay_end(int end) {
        this.play_end = end;
    }



    public String getCurrent_round() {
        return current_round;
    }

    public void setCurrent_round(String current_round) {
        this.current_round = current_round;
    }


    public String getEpisode_index() {
        return episode_index;
    }

    public void setEpisode_index(String episode_index) {
        this.episode_index = episode_index;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public String getUpdate_index() {
        return update_index;
    }

    public void setUpdate_index(String update_index) {
        this.update_index = update_index;
    }

    public String getEpisode_clarity() {
        return episode_clarity;
    }

    public void setEpisode_clarity(String episode_clarity) {
        this.episode_clarity = episode_clarity;
    }

    /**
     * The episode fields, update_index and review_id are not parceled and are null after
     * unparceling.
     */
    public String episode_index;
    public String episode_id;
    public String review_id;
    public String update_index;
    public String episode_clarity;

    /**
     * Matches "vplay" or "lplay" ignoring case; a null template gives false.
     */
    public boolean isShortPlay(){
        return "vplay".equalsIgnoreCase(action_template) || "lplay".equalsIgnoreCase(action_template);
    }

    public boolean isYouku(){
        // Exact, case-sensitive comparison with the literal first, so a null source gives false.
        if("17172".equals(this.source)){
            return true;
        }
        return false;
    }

    public String getLongVideoSource() {
        // Maps the same check onto one of two fixed source strings.
        return isYouku() ? "17172" : "funshion";
    }

    public boolean isYouKuActionTemplate(){
        // Matches three templates ignoring case; none of them has its own branch in
        // getAction_data.
        return "mtopic_youku".equalsIgnoreCase(action_template) ||"vplay_youku".equalsIgnoreCase(action_template) || "mplay_youku".equalsIgnoreCase(action_template);
    }

    public boolean isRecommendShow() {
        return recommendShow;
    }

    @Override
    public String toString() {
        // Prints a subset of fields; vip_type is the raw field, not getVip_type's derived value,
        // and the tab field appears under the label "tabType".
        return "MediaExtend{" +
                "media_id='" + media_id + '\'' +
                ", name='" + name + '\'' +
                ", mtype='" + mtype + '\'' +
                ", action_template='" + action_template + '\'' +
                ", style_template='" + style_template + '\'' +
                ", topic_id=" + topic_id +
                ", url='" + url + '\'' +
                ", anchor_name='" + anchor_name + '\'' +
                ", vip_type='" + vip_type + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", is_vertical='" + is_vertical + '\'' +
                ", corner_tag='" + corner_tag + '\'' +
                ", duration='" + duration + '\'' +
                ", img='" + img + '\'' +
                ", video_des='" + video_des + '\'' +
                ", fs_material_type='" + fs_material_type + '\'' +
                ", format='" + format + '\'' +
                ", source='" + source + '\'' +
                ", time=" + time +
                ", adMark='" + adMark + '\'' +
                ", isAdvertCast=" + isAdvertCast +
                ", bg_img=" + bg_img +
                ", tabType=" + tab +
                ", content_id=" + content_id +
                ", relate_content=" + (relate_content == null ? "null" : relate_content.toString()) +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored. Fields not declared in this class, such as name, title,
        // poster, still and icon, are written alongside this class's own, and the whole sequence
        // must match CREATOR value for value.
        parcel.writeString(media_id);
        parcel.writeString(original_id);
        parcel.writeString(name);
        parcel.writeString(title);
        parcel.writeString(mtype);
        parcel.writeString(poster);
        parcel.writeString(still);
        parcel.writeString(icon);
        parcel.writeString(aword);
        parcel.writeString(score);
        parcel.writeString(source);
        parcel.writeString(upinfo);
        parcel.writeString(action_template);
        parcel.writeString(activity_template);
        parcel.writeString(display_style);
        parcel.writeString(release_year);
        parcel.writeString(display_time);
        // Written as 1 or 0; CREATOR reads it back with readByte() != 0.
        parcel.writeByte((byte) (is_end ? 1 : 0));
        parcel.writeString(price);
        parcel.writeString(commodity_id);
        // Written as the int itself, so CREATOR restores it without going through setTopic_id.
        parcel.writeInt(topic_id);
        parcel.writeString(play_id);
        parcel.writeString(positive_id);
        parcel.writeString(default_index);
        parcel.writeString(carousel_id);
        parcel.writeString(corner_type);
        parcel.writeString(corner_tag);
        parcel.writeString(corner_name);
        parcel.writeString(corner_color);
        parcel.writeString(url);
        parcel.writeString(bg_img);
        parcel.writeString(instruction);
        parcel.writeByte((byte) (is_vip ? 1 : 0));
        parcel.writeString(filmTicketNumber);
        parcel.writeString(validEndTime);
        parcel.writeString(vipLevel);
        parcel.writeString(activityId);
        parcel.writeString(displayImg);
        parcel.writeString(actionurl);
        parcel.writeString(displayType);
        parcel.writeString(type);
        parcel.writeString(actionImg);
        parcel.writeInt(buttonY);
        parcel.writeInt(buttonSpace);
        parcel.writeInt(medal_index);
        parcel.writeString(display_template);
        parcel.writeString(duration);
        parcel.writeInt(anchor_id);
        parcel.writeString(anchor_name);
        parcel.writeString(anchor_icon);
        parcel.writeString(package_name);
        parcel.writeString(block_id);
        parcel.writeString(img);
        parcel.writeString(update_to);
        parcel.writeByte((byte) (recommendShow ? 1 : 0));
        parcel.writeString(stp);
        parcel.writeString(title_img);
        parcel.writeString(screen_img);
        parcel.writeString(matchTitle);
        // Writes the raw field; the receiver derives the pay type again from payment_info and
        // source, both of which are also parceled.
        parcel.writeString(vip_type);
        parcel.writeString(create_time);
        parcel.writeString(current_round);
        parcel.writeString(focus);
        parcel.writeString(content_url);
        // Written with writeLong; the matching readLong must sit at the same position in CREATOR.
        parcel.writeLong(channel_id);
        // writeTypedList writes a count and then each VipData through its own writeToParcel; a
        // null list writes a count of -1.
        parcel.writeTypedList(payment_info);
        parcel.writeString(video_des);
        parcel.writeString(fs_material_type);
        parcel.writeString(format);
        parcel.writeString(adMark);
        parcel.writeInt(time);
        parcel.writeByte((byte) (isAdvertCast ? 1 : 0));
        parcel.writeString(content_id);
        parcel.writeString(tab);
        // Last value of the sequence, matching the final read in CREATOR.
        parcel.writeInt(is_vertical);
    }
}
