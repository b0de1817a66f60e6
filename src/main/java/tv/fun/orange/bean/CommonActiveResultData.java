/*
 * Describes one promotional activity or pop-up: its images, texts, button layout, linked commodity
 * or media, timing values and an optional list of MultipleButton entries. It travels between
 * Android components as a Parcelable. writeToParcel writes a fixed subset of the fields in a fixed
 * order, and CREATOR.createFromParcel builds a new instance with the no-argument constructor, then
 * reads the same subset back in the same order. Fields outside that subset keep their declared
 * defaults on the receiving side. getDisplayTimesInt turns the string displayTimes into an int,
 * falling back to 0.
 */
package tv.fun.orange.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import tv.fun.orange.media.bean.MultipleButton;
import java.util.List;

public class CommonActiveResultData implements Parcelable {

    public String action_template;
    public String actionType;
    public String activity_template;
    public String actionImg;
    public String actionurl;
    public String activityId;
    public String activityName;
    public String activityPoster;
    /**
     * adId, block, activityName, activityPoster and actionType have accessors but are not written
     * to the parcel, so a received copy holds null for them.
     */
    public String adId;
    public String block;
    /**
     * buttonSpace and buttonY are ints, so when absent they read as 0 rather than null; both are
     * included in the parcel.
     */
    public int buttonSpace;
    public String buttonText;
    public int buttonY;
    public String commodity_id;
    public String default_index;//多按钮弹窗 默认索引
    public String displayImg;
    public String displayMsg;
    /**
     * Kept as a string; getDisplayTimesInt gives the numeric view.
     */
    public String displayTimes;
    public String displayTimesPerBoot;
    public String displayType;
    public int duration;
    public String img;
    /**
     * interval is a string, while popInterval below is an int; only popInterval is parceled.
     */
    public String interval;
    public String media_id;
    public String popMediaType;
    public int position;
    public String price;
    public int popInterval;// 活动弹出的间隔
    public String priority;
    public String realPrice;
    public String topic_id;
    public String type;
    public String url;
    /**
     * Not written to the parcel, so an unparceled copy holds 0 here whatever the sender had set.
     */
    public long validEndTime;// 有效结束时间
    public String webviewUrl;
    /**
     * Mutable list shared by reference through getButtons and setButtons; it may be null on an
     * object built directly.
     */
    public List<MultipleButton> buttons;

    public String getActionImg() {
        return actionImg;
    }

    public String getActionType() {
        return actionType;
    }

    public String getAction_template() {
        return action_template;
    }

    public String getActionurl() {
        return actionurl;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPoster() {
        return activityPoster;
    }

    public String getActivity_template() {
        return activity_template;
    }

    public String getAdId() {
        return adId;
    }

    public String getBlock() {
        return block;
    }

    public int getButtonSpace() {
        return buttonSpace;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonY() {
        return buttonY;
    }

    public List<MultipleButton> getButtons() {
        return buttons;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    /**
     * 多按钮弹窗 默认索引
     */
    public String getDefault_index() {
        return default_index;
    }

    public String getDisplayImg() {
        return displayImg;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    public String getDisplayTimes() {
        return displayTimes;
    }

    /**
     * Parses displayTimes as a decimal int and returns 0 whenever parsing fails. For example, "3"
     * gives 3 and "-2" gives -2, while null, "", " 3" and "3000000000" (which overflows int) all
     * give 0. A stored "0" and an unparseable value are therefore indistinguishable to callers.
     */
    public int getDisplayTimesInt () {
        try {
            return Integer.parseInt(displayTimes);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getDisplayTimesPerBoot() {
        return displayTimesPerBoot;
    }

    public String getDisplayType() {
        return displayType;
    }

    public int getDuration() {
        return duration;
    }

    public String getImg() {
        return img;
    }

    public String getInterval() {
        return interval;
    }

    public String getMedia_id() {
        return media_id;
    }

    public int getPopInterval() {
        return popInterval;
    }

    public String getPopMediaType() {
        return popMediaType;
    }

    public int getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getPriority() {
        return priority;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 有效结束时间
     */
    public long getValidEndTime() {
        return validEndTime;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    /**
     * 动作是否可通知，默认为可通知
     */
    public boolean canNotify = true;

    /**
     * canNotify has an initializer, so both the no-argument constructor and createFromParcel,
     * which uses it, start with true. The flag is not parceled, so a receiver always sees true
     * regardless of the sender's value.
     */
    public boolean isCanNotify() {
        return canNotify;
    }

    public void setActionImg(String actionImg) {
        this.actionImg = actionImg;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAction_template(String action_template) {
        this.action_template = action_template;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityPoster(String activityPoster) {
        this.activityPoster = activityPoster;
    }

    public void setActivity_template(String activity_template) {
        this.activity_template = activity_template;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setButtonSpace(int buttonSpace) {
        this.buttonSpace = buttonSpace;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonY(int buttonY) {
        this.buttonY = buttonY;
    }

    public void setButtons(List<MultipleButton> buttons) {
        this.buttons = buttons;
    }

    public void setCanNotify(boolean canNotify) {
        this.canNotify = canNotify;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    /**
     * 多按钮弹窗 默认索引
     */
    public void setDefault_index(String default_index) {
        this.default_index = default_index;
    }

    public void setDisplayImg(String displayImg) {
        this.displayImg = displayImg;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    public void setDisplayTimes(String displayTimes) {
        this.displayTimes = displayTimes;
    }

    public void setDisplayTimesPerBoot(String displayTimesPerBoot) {
        this.displayTimesPerBoot = displayTimesPerBoot;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setPopInterval(int popInterval) {
        this.popInterval = popInterval;
    }

    public void setPopMediaType(String popMediaType) {
        this.popMediaType = popMediaType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 有效结束时间
     */
    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    /**
     * Builds the object with the no-argument constructor, so initialized fields such as canNotify
     * start from their declarations, then reads each value in the order writeToParcel wrote it.
     * Strings and ints are interleaved; for example, activityId is followed by the int
     * buttonSpace. Any change to one method's sequence must therefore be mirrored in the other.
     */
    public static final Creator<CommonActiveResultData> CREATOR = new Creator<CommonActiveResultData>() {
        @Override
        public CommonActiveResultData createFromParcel(Parcel source) {
            CommonActiveResultData data = new CommonActiveResultData();
            data.action_template = source.readString();
            data.activity_template = source.readString();
            data.actionImg = source.readString();
            data.actionurl = source.readString();
            data.activityId = source.readString();
            data.buttonSpace = source.readInt();
            data.buttonText = source.readString();
            data.buttonY = source.readInt();
            data.commodity_id = source.readString();
            data.displayImg = source.readString();
            data.displayMsg = source.readString();
            data.media_id = source.readString();
            data.price = source.readString();
            data.realPrice = source.readString();
            data.topic_id = source.readString();
            data.type = source.readString();
            data.url = source.readString();
            data.default_index = source.readString();
            data.webviewUrl = source.readString();
            // A fresh ArrayList is passed to readTypedList, which fills it with MultipleButton
            // instances through that class's CREATOR; on this path buttons is therefore never left
            // null.
            List<MultipleButton> buttons = new ArrayList<>();
            source.readTypedList(buttons, MultipleButton.CREATOR);
            data.buttons = buttons;
            data.popInterval = source.readInt();
            return data;
        }

        @Override
        public CommonActiveResultData[] newArray(int size) {
            return new CommonActiveResultData[size];
        }
    };

    /**
     * Returns the same static CREATOR instance, offering it through a method instead of the field.
     */
    public static Creator<CommonActiveResultData> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write has a matching read at the same position in createFromParcel. writeTypedList
     * writes the buttons through each MultipleButton's own parceling, and popInterval comes after
     * it, so the reader must consume the whole list before reading that int.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.action_template);
        parcel.writeString(this.activity_template);
        parcel.writeString(this.actionImg);
        parcel.writeString(this.actionurl);
        parcel.writeString(this.activityId);
        parcel.writeInt(this.buttonSpace);
        parcel.writeString(this.buttonText);
        parcel.writeInt(this.buttonY);
        parcel.writeString(this.commodity_id);
        parcel.writeString(this.displayImg);
        parcel.writeString(this.displayMsg);
        parcel.writeString(this.media_id);
        parcel.writeString(this.price);
        parcel.writeString(this.realPrice);
        parcel.writeString(this.topic_id);
        parcel.writeString(this.type);
        parcel.writeString(this.url);
        parcel.writeString(this.default_index);
        parcel.writeString(this.webviewUrl);
        parcel.writeTypedList(this.buttons);
        parcel.writeInt(this.popInterval);
    }
}
