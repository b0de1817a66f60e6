/*
 * Carries one activity or pop-up description, with its prices, display rules, timing and a list of
 * MultipleButton entries, so it can be passed between Android components as a Parcelable. Every
 * field is public and has a getter and setter with no checks, and values such as counts, intervals
 * and priorities are held as Strings that are never parsed here. writeToParcel and
 * CREATOR.createFromParcel form a pair that must keep the same field order, because a Parcel
 * carries no field names and each read takes the next value of the expected type. canNotify is the
 * only field with a non-default starting value.
 */
package tv.fun.orange.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.media.wdiget.MultipleButton;

@SuppressWarnings("unused")
public class ActiveResultdata implements Parcelable {

    /**
     * Int fields such as buttonSpace and buttonY are 0 when never set, while the String fields are
     * null.
     */
    public int buttonSpace;
    public int buttonY;
    public String activityId;
    public String type;
    public String media_id;
    public String commodity_id;
    public String topic_id;
    public String displayMsg;
    public String displayImg;
    public String action_template;
    public String actionImg;
    public String actionurl;
    public String buttonText;
    public String activity_template;
    /**
     * Both prices are Strings copied unchanged through the parcel, so any arithmetic on them needs
     * parsing outside this class.
     */
    public String realPrice;
    public String price;
    /**
     * validEndTime is a long written with writeLong and read with readLong, so changing its type
     * means changing both calls together.
     */
    public long validEndTime;
    public String url;
    public String default_index;
    public int duration;

    //可被通知开关
    public boolean canNotify = true;

    /**
     * May be null on a bean built by hand, but a bean rebuilt from a Parcel always gets a freshly
     * allocated list here.
     */
    public List<MultipleButton> buttons;

    public String getActivityId() {
        return activityId;
    }

    public String getType() {
        return type;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    public String getDisplayImg() {
        return displayImg;
    }

    public String getAction_template() {
        return action_template;
    }

    public String getActionImg() {
        return actionImg;
    }

    public String getActionurl() {
        return actionurl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getActivity_template() {
        return activity_template;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    public void setDisplayImg(String displayImg) {
        this.displayImg = displayImg;
    }

    public void setAction_template(String action_template) {
        this.action_template = action_template;
    }

    public void setActionImg(String actionImg) {
        this.actionImg = actionImg;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setActivity_template(String activity_template) {
        this.activity_template = activity_template;
    }

    public String getUrl() {
        return url;
    }

    public String getDefault_index() {
        return default_index;
    }


    public String getRealPrice() {
        return realPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getButtonSpace() {
        return buttonSpace;
    }

    public void setButtonSpace(int buttonSpace) {
        this.buttonSpace = buttonSpace;
    }

    public int getButtonY() {
        return buttonY;
    }

    public void setButtonY(int buttonY) {
        this.buttonY = buttonY;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDefault_index(String default_index) {
        this.default_index = default_index;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it also changes this bean.
     */
    public List<MultipleButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<MultipleButton> buttons) {
        this.buttons = buttons;
    }

    /**
     * Gives true unless setCanNotify(false) was called or a parcel carried a 0 byte for it,
     * because the field starts as true.
     */
    public boolean isCanNotify() {
        return canNotify;
    }

    public void setCanNotify(boolean canNotify) {
        this.canNotify = canNotify;
    }

    /**
     * 内部逻辑判断参数
     */
    //跳转webview的url
    public String webviewUrl;
    //活动需要传递的参数
    public String block;
    //半透
    public String displayType;
    //弹出次数
    public String displayTimes;
    //显示时机
    public String displayTimesPerBoot;
    //弹出间隔
    public String interval;
    //消息优先级
    public String priority;
    //广告ID
    public String adId;
    //置顶位置
    public int position;
    //活动名称
    public String activityName;
    //弹出媒资背景
    public String activityPoster;
    //弹出媒资类型
    public String popMediaType;
    //上次的用户行为
    public String actionType;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getPopMediaType() {
        return popMediaType;
    }

    public void setPopMediaType(String popMediaType) {
        this.popMediaType = popMediaType;
    }

    public String getActivityPoster() {
        return activityPoster;
    }

    public void setActivityPoster(String activityPoster) {
        this.activityPoster = activityPoster;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }


    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    /**
     * Returns the raw String with no numeric conversion, so callers must parse it themselves and
     * handle null or non-numeric text.
     */
    public String getDisplayTimes() {
        return displayTimes;
    }

    public void setDisplayTimes(String displayTimes) {
        this.displayTimes = displayTimes;
    }

    public String getDisplayTimesPerBoot() {
        return displayTimesPerBoot;
    }

    public void setDisplayTimesPerBoot(String displayTimesPerBoot) {
        this.displayTimesPerBoot = displayTimesPerBoot;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. Inserting a field, for example a String after
        // actionType, without the matching read in createFromParcel would make readTypedList treat
        // that string's data as the button count and misread the rest.
        dest.writeString(this.action_template);
        dest.writeString(this.activity_template);
        dest.writeString(this.actionImg);
        dest.writeString(this.actionurl);
        dest.writeString(this.activityId);
        dest.writeInt(this.buttonSpace);
        dest.writeString(this.buttonText);
        dest.writeInt(this.buttonY);
        dest.writeString(this.commodity_id);
        dest.writeString(this.displayImg);
        dest.writeString(this.displayMsg);
        dest.writeString(this.media_id);
        dest.writeString(this.price);
        dest.writeString(this.realPrice);
        dest.writeString(this.topic_id);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.default_index);
        dest.writeLong(this.validEndTime);
        dest.writeInt(this.duration);
        // canNotify is stored as byte 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.canNotify ? (byte) 1 : (byte) 0);
        dest.writeString(this.webviewUrl);
        dest.writeString(this.block);
        dest.writeString(this.displayType);
        dest.writeString(this.displayTimes);
        dest.writeString(this.displayTimesPerBoot);
        dest.writeString(this.interval);
        dest.writeString(this.priority);
        dest.writeString(this.adId);
        dest.writeInt(this.position);
        dest.writeString(this.activityName);
        dest.writeString(this.activityPoster);
        dest.writeString(this.popMediaType);
        dest.writeString(this.actionType);
        // Written last. writeTypedList has each MultipleButton write itself through its own
        // writeToParcel, and the reader needs MultipleButton.CREATOR to rebuild them.
        dest.writeTypedList(this.buttons);
    }

    /**
     * Android looks this object up by the name CREATOR when it rebuilds the bean from a Parcel, so
     * the field must stay public static final.
     */
    public static final Parcelable.Creator<ActiveResultdata> CREATOR = new Parcelable.Creator<ActiveResultdata>() {
        @Override
        public ActiveResultdata createFromParcel(Parcel in) {
            // Reads the fields in the same order writeToParcel writes them
            ActiveResultdata bean = new ActiveResultdata();
            bean.action_template = in.readString();
            bean.activity_template = in.readString();
            bean.actionImg = in.readString();
            bean.actionurl = in.readString();
            bean.activityId = in.readString();
            bean.buttonSpace = in.readInt();
            bean.buttonText = in.readString();
            bean.buttonY = in.readInt();
            bean.commodity_id = in.readString();
            bean.displayImg = in.readString();
            bean.displayMsg = in.readString();
            bean.media_id = in.readString();
            bean.price = in.readString();
            bean.realPrice = in.readString();
            bean.topic_id = in.readString();
            bean.type = in.readString();
            bean.url = in.readString();
            bean.default_index = in.readString();
            bean.validEndTime = in.readLong();
            bean.duration = in.readInt();
            bean.canNotify = in.readByte() != 0;
            bean.webviewUrl = in.readString();
            bean.block = in.readString();
            bean.displayType = in.readString();
            bean.displayTimes = in.readString();
            bean.displayTimesPerBoot = in.readString();
            bean.interval = in.readString();
            bean.priority = in.readString();
            bean.adId = in.readString();
            bean.position = in.readInt();
            bean.activityName = in.readString();
            bean.activityPoster = in.readString();
            bean.popMediaType = in.readString();
            bean.actionType = in.readString();
            // The list is allocated before reading so readTypedList has a target to fill. The bean
            // therefore ends up with a non-null list even if the writer's list was empty.
            ArrayList<MultipleButton> buttonList = new ArrayList<>();
            in.readTypedList(buttonList, MultipleButton.CREATOR);
            bean.buttons = buttonList;
            // All 35 declared fields are written and read, so the copy matches the source field
            // for field. The buttons themselves are new MultipleButton objects, not the originals.
            return bean;
        }

        @Override
        public ActiveResultdata[] newArray(int size) {
            // Used when a Parcel rebuilds an array of this type. The slots start as null and are
            // filled through createFromParcel.
            return new ActiveResultdata[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance that reading the static field directly would give.
     */
    public static Creator<ActiveResultdata> getCreator() {
        return CREATOR;
    }
}
