/*
 * Holds the result for one activity as an Android Parcelable: template keys, image and link
 * strings, display message, a price pair, two int layout values and a list of MultipleButton.
 * Every field has a plain getter and setter, and the instance is its only shared state.
 * writeToParcel flattens the fields in a fixed order. CREATOR.createFromParcel reads them back in
 * exactly that order, so the two sequences must always be changed together.
 */
package tv.fun.orange.mediavip.pay.api.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.media.bean.MultipleButton;

public class ActiveResultData implements Parcelable {
    public String action_template;//控制行为
    public String activity_template;//控制角标呈现
    public String actionImg;
    public String actionurl;
    public String activityId;
    /**
     * buttonSpace and buttonY are the only int fields; in the parcel they sit at the 6th and 8th
     * scalar positions, around buttonText.
     */
    public int buttonSpace;
    public String buttonText;
    public int buttonY;
    public String commodity_id;
    public String displayImg;
    public String displayMsg;
    public String media_id;
    public String price;
    public String realPrice;
    public String topic_id;
    public String type;
    public String url;

    /**
     * fromPayButton is not written by writeToParcel, so an instance rebuilt by CREATOR always has
     * it false, whatever the sender held.
     */
    public boolean fromPayButton;
    /**
     * Parcelled last, after every scalar field, as a typed list; an instance built by
     * createFromParcel always has a non-null list here, possibly empty.
     */
    public List<MultipleButton> buttons;

    /**
     * Returns the same CREATOR object declared below, for callers that reach it through a method.
     */
    public static Creator<ActiveResultData> getCreator() {
        return CREATOR;
    }

    public String getActionImg() {
        return actionImg;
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

    public String getActivity_template() {
        return activity_template;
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

    public String getDisplayImg() {
        return displayImg;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getPrice() {
        return price;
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

    public boolean isFromPayButton() {
        return fromPayButton;
    }

    public void setActionImg(String actionImg) {
        this.actionImg = actionImg;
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

    public void setActivity_template(String activity_template) {
        this.activity_template = activity_template;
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

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setDisplayImg(String displayImg) {
        this.displayImg = displayImg;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    public void setFromPayButton(boolean fromPayButton) {
        this.fromPayButton = fromPayButton;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setPrice(String price) {
        this.price = price;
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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no CONTENTS_FILE_DESCRIPTOR bit
        // is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 15 strings and 2 ints, then the button list. A Parcel carries no field names, so
        // one swapped or dropped write shifts every later value read by createFromParcel. flags is
        // not consulted.
        dest.writeString(action_template);
        dest.writeString(activity_template);
        dest.writeString(actionImg);
        dest.writeString(actionurl);
        dest.writeString(activityId);
        dest.writeInt(buttonSpace);
        dest.writeString(buttonText);
        dest.writeInt(buttonY);
        dest.writeString(commodity_id);
        dest.writeString(displayImg);
        dest.writeString(displayMsg);
        dest.writeString(media_id);
        dest.writeString(price);
        dest.writeString(realPrice);
        dest.writeString(topic_id);
        dest.writeString(type);
        dest.writeString(url);
        // Each element is written through MultipleButton's own Parcelable code, which
        // writeTypedList requires that class to implement.
        dest.writeTypedList(buttons);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it has to keep that name
     * and stay public static.
     */
    public static final Creator<ActiveResultData> CREATOR = new Creator<ActiveResultData>() {

        public ActiveResultData createFromParcel(Parcel source) {
            // A fresh instance starts with buttons null and fromPayButton false; only the fields
            // read below are filled in.
            ActiveResultData activeData = new ActiveResultData();

            activeData.action_template = source.readString();
            activeData.activity_template = source.readString();
            activeData.actionImg = source.readString();
            activeData.actionurl = source.readString();
            activeData.activityId = source.readString();
            activeData.buttonSpace = source.readInt();
            activeData.buttonText = source.readString();
            activeData.buttonY = source.readInt();
            activeData.commodity_id = source.readString();
            activeData.displayImg = source.readString();
            activeData.displayMsg = source.readString();
            activeData.media_id = source.readString();
            activeData.price = source.readString();
            activeData.realPrice = source.readString();
            activeData.topic_id = source.readString();
            activeData.type = source.readString();
            activeData.url = source.readString();

            // On a new instance buttons is always null here, so this always allocates the list
            // that readTypedList then fills in place.
            if (activeData.buttons == null) {
                activeData.buttons = new ArrayList<>();
            }
            // Must stay the last read, matching writeTypedList as the last write in writeToParcel.
            source.readTypedList(activeData.buttons, MultipleButton.CREATOR);
            if (!activeData.buttons.isEmpty()) {
                // Logs only the first button's actionurl and name, and only when at least one
                // button was read.
                Log.d("ActiveResultData", "actionurl:" + activeData.buttons.get(0).getActionurl() + ", buttonName:" + activeData.buttons.get(0).getButtonName());
            }
            return activeData;
        }

        public ActiveResultData[] newArray(int size) {
            // Used when a whole array of this type is unparcelled; the slots start null and Parcel
            // fills them.
            return new ActiveResultData[size];
        }
    };
}
