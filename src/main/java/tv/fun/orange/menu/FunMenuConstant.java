/*
 * Holds the intent extra keys and menu type codes that MenuActivity reads, plus a Parcelable copy
 * of a media item so it can travel in an intent. A caller converts a MediaExtend with toParcelable
 * and puts it under FUN_MENU_MEDIA_DATA. The menu reads it back and turns it into a MediaExtend
 * with toMediaExtend when it must open the item. The parcel form carries sixteen fields, and
 * writeToParcel and the Parcel constructor must keep them in the same order.
 */
package tv.fun.orange.menu;

import android.os.Parcel;
import android.os.Parcelable;

import tv.fun.orange.media.bean.MediaExtend;

public class FunMenuConstant {

    /**
     * Int extra that chooses which menu MenuActivity builds; when it is absent the activity uses
     * MENU_DEFAULT.
     */
    public static final String FUN_MENU_TYPE= "fun_menu_type";
    public static final String FUN_MENU_USER_TYPE= "fun_menu_user_type";

    /**
     * Extra holding a MediaExtendLimtParcelable; in MenuActivity, an empty or non-empty name in it
     * decides whether the favorite lookup runs.
     */
    public static final String FUN_MENU_MEDIA_DATA = "fun_media_data";
    public static final String FUN_MENU_MESSAGE_DATA = "fun_message_data";
    /**
     * Int extra copied to MenuActivity.logcatData. A value of 0 adds the USB export item to the
     * log menu, and a negative value drops the log item from the default menu.
     */
    public static final String FUN_MENU_LOGCAT_DATA = "fun_logcat_data";
    //默认
    public static final int MENU_DEFAULT = -1;
    //收藏列表 可以取消收藏
    public static final int MENU_CAN_UNFAVORITE = 1;
    //历史列表 短视频频道
    public static final int MENU_HISTORY_TAB = 2;
    //主播页
    public static final int MENU_RECOMMEND_ANCHOR = 3;
    //日志
    public static final int MENU_LOGCAT = 4;
    //历史列表 长视频频道
    public static final int MENU_LONG_HISTORY_TAB = 5;
    //收藏列表 长视频频道 可以取消收藏
    public static final int MENU_LONG_FAVORITE_TAB = 6;

    /**
     * MenuActivity's switch has no case for these retrieve-activity codes, MEUN_SPECIALTACTIVITY,
     * MENU_WINDOW_PLAYER or MENU_SPECIAL_FROM_CHILDREN_APK, so that activity sets no menu items
     * for them.
     */
    public static final int MENU_RETRIEVEACTIVITY_TAB = 10;
    public static final int MENU_RETRIEVEACTIVITY_CARD = 11;
    public static final int MENU_RETRIEVEACTIVITY_CARD_V3 = 19;
    public static final int MENU_RETRIEVEACTIVITY_TAB_V3 = 22;


    public static final int MEUN_SPECIALTACTIVITY = 13;

    /**
     * 窗口播放
     */
    public static final int MENU_WINDOW_PLAYER = 23;
    /**
     * 来自儿童版app
     */
    public static final int MENU_SPECIAL_FROM_CHILDREN_APK = 24;
    //使用历史 长
    public static final int HISTORY_TYPE_LONG = 0;
    //使用历史 短
    public static final int HISTORY_TYPE_SHORT = 1;



    /**
     * Copies the sixteen fields one by one. mediaExtend must not be null, since the first getter
     * call would throw. String references are assigned as they are rather than duplicated.
     */
    public static MediaExtendLimtParcelable toParcelable(MediaExtend mediaExtend){
        MediaExtendLimtParcelable parcelable= new MediaExtendLimtParcelable();
        parcelable.setMedia_id(mediaExtend.getMedia_id());
        parcelable.setTopic_id(mediaExtend.getTopic_id());
        parcelable.setAnchor_id(mediaExtend.getAnchor_id());
        parcelable.setAnchor_icon(mediaExtend.getAnchor_icon());
        parcelable.setAnchor_name(mediaExtend.getAnchor_name());
        parcelable.setAction_template(mediaExtend.getAction_template());
        parcelable.setName(mediaExtend.getName());
        // The two types spell this accessor differently (getMtype on MediaExtend, setmType on the
        // parcel), so a rename must touch both.
        parcelable.setmType(mediaExtend.getMtype());
        parcelable.setStill(mediaExtend.getStill());
        parcelable.setPoster(mediaExtend.getPoster());
        parcelable.setImg(mediaExtend.getImg());
        parcelable.setAword(mediaExtend.getAword());
        parcelable.setVip_type(mediaExtend.getVip_type());
        parcelable.setAction_data(mediaExtend.getAction_data());
        parcelable.setDuration(mediaExtend.getDuration());
        parcelable.setSource(mediaExtend.getSource());
        return parcelable;
    }

    /**
     * Reverse of toParcelable over the same sixteen fields. Any other MediaExtend field keeps
     * whatever its no-argument constructor leaves, so only these sixteen survive a round trip
     * through the parcel.
     */
    public static MediaExtend toMediaExtend(MediaExtendLimtParcelable parcelable){
        MediaExtend mediaExtend= new MediaExtend();
        mediaExtend.setMedia_id(parcelable.getMedia_id());
        mediaExtend.setTopic_id(parcelable.getTopic_id());
        mediaExtend.setAnchor_id(parcelable.getAnchor_id());
        mediaExtend.setAnchor_icon(parcelable.getAnchor_icon());
        mediaExtend.setAnchor_name(parcelable.getAnchor_name());
        mediaExtend.setAction_template(parcelable.getAction_template());
        mediaExtend.setName(parcelable.getName());
        mediaExtend.setMtype(parcelable.getmType());
        mediaExtend.setStill(parcelable.getStill());
        mediaExtend.setPoster(parcelable.getPoster());
        mediaExtend.setImg(parcelable.getImg());
        mediaExtend.setAword(parcelable.getAword());
        mediaExtend.setVip_type(parcelable.getVip_type());
        mediaExtend.setAction_data(parcelable.getAction_data());
        mediaExtend.setDuration(parcelable.getDuration());
        mediaExtend.setSource(parcelable.getSource());
        return mediaExtend;
    }

    /**
     * Flat, intent-friendly copy of a media item. anchor_id is the only int field and all others
     * are strings, so null strings pass through the parcel while anchor_id is 0 when never set.
     */
    public static class MediaExtendLimtParcelable implements Parcelable {

        public String media_id;
        public String topic_id;
        public int anchor_id;
        public String anchor_icon;
        public String anchor_name;
        public String action_template;
        public String name;
        public String mType;
        public String still;
        public String poster;
        public String img;
        public String aword;
        public String vip_type;
        public String duration;
        public String action_data;
        public String source;

        public MediaExtendLimtParcelable() {
        }

        /**
         * Reads in exactly the order writeToParcel writes. Moving or adding a field on one side
         * only would shift every later value into the wrong field.
         */
        public MediaExtendLimtParcelable(Parcel in) {
            media_id = in.readString();
            topic_id = in.readString();
            anchor_id = in.readInt();
            anchor_icon = in.readString();
            anchor_name = in.readString();
            action_template = in.readString();
            name = in.readString();
            mType = in.readString();
            still = in.readString();
            poster = in.readString();
            img = in.readString();
            aword = in.readString();
            vip_type = in.readString();
            duration = in.readString();
            action_data = in.readString();
            source=in.readString();
        }

        /**
         * Lets Android rebuild the object from a parcel, as getParcelableExtra in MenuActivity
         * does; the Parcelable contract requires this static field to be named CREATOR.
         */
        public static final Creator<MediaExtendLimtParcelable> CREATOR = new Creator<MediaExtendLimtParcelable>() {
            @Override
            public MediaExtendLimtParcelable createFromParcel(Parcel in) {
                return new MediaExtendLimtParcelable(in);
            }

            @Override
            public MediaExtendLimtParcelable[] newArray(int size) {
                return new MediaExtendLimtParcelable[size];
            }
        };

        public String getAction_data() {
            return action_data;
        }

        public String getAction_template() {
            return action_template;
        }

        public String getAnchor_icon() {
            return anchor_icon;
        }

        public int getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAword() {
            return aword;
        }

        public String getDuration() {
            return duration;
        }

        public String getImg() {
            return img;
        }

        public String getMedia_id() {
            return media_id;
        }

        public String getName() {
            return name;
        }

        public String getPoster() {
            return poster;
        }

        public String getSource() {
            return source;
        }

        public String getStill() {
            return still;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getVip_type() {
            return vip_type;
        }

        public String getmType() {
            return mType;
        }

        public void setAction_data(String action_data) {
            this.action_data = action_data;
        }

        public void setAction_template(String action_template) {
            this.action_template = action_template;
        }

        public void setAnchor_icon(String anchor_icon) {
            this.anchor_icon = anchor_icon;
        }

        public void setAnchor_id(int anchor_id) {
            this.anchor_id = anchor_id;
        }

        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }

        public void setAword(String aword) {
            this.aword = aword;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStill(String still) {
            this.still = still;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public void setmType(String mType) {
            this.mType = mType;
        }

        @Override
        public int describeContents() {
            // 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Write order defines the parcel layout. duration is written before action_data here
            // and read back the same way, even though both converters set them in the opposite
            // order.
            parcel.writeString(media_id);
            parcel.writeString(topic_id);
            parcel.writeInt(anchor_id);
            parcel.writeString(anchor_icon);
            parcel.writeString(anchor_name);
            parcel.writeString(action_template);
            parcel.writeString(name);
            parcel.writeString(mType);
            parcel.writeString(still);
            parcel.writeString(poster);
            parcel.writeString(img);
            parcel.writeString(aword);
            parcel.writeString(vip_type);
            parcel.writeString(duration);
            parcel.writeString(action_data);
            parcel.writeString(source);
        }


    }

}
