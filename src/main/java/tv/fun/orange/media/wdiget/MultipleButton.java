/*
 * Holds the string fields of a button entry, covering purchase, media, topic and activity details,
 * and carries them across a Parcel through CREATOR. writeToParcel and createFromParcel share one
 * fixed field order, and both must change together when a field is added or moved.
 */
package tv.fun.orange.media.wdiget;

import android.os.Parcel;
import android.os.Parcelable;

public class MultipleButton implements Parcelable {

    public String buttonName;
    public String type;
    public String commodity_id;
    public String url;
    public String price;
    public String media_id;
    public String topic_id;
    public String action_template;//action活动模板id
    public String actionurl; //http连接地址
    public String activityId;//活动id
    public String activity_template;//活动模板id
    public String getAction_template() {
        return action_template;
    }
    public void setAction_template(String action_template) {
        this.action_template = action_template;
    }
    public String getActionurl() {
        return actionurl;
    }
    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
    public String getActivityId() {
        return activityId;
    }
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public String getActivity_template() {
        return activity_template;
    }
    public void setActivity_template(String activity_template) {
        this.activity_template = activity_template;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the wire format: the four activity fields first, then the rest
        // alphabetically; createFromParcel reads them back in this exact sequence, and any
        // mismatch shifts every later value into the wrong field.
        dest.writeString(action_template);
        dest.writeString(activity_template);
        dest.writeString(actionurl);
        dest.writeString(activityId);

        dest.writeString(buttonName);
        dest.writeString(commodity_id);
        dest.writeString(media_id);
        dest.writeString(price);
        dest.writeString(topic_id);
        dest.writeString(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android locates the creator through the public static field named CREATOR when unparcelling,
     * so the field name cannot change.
     */
    public static final Parcelable.Creator<MultipleButton> CREATOR = new Creator<MultipleButton>() {

        @Override
        public MultipleButton[] newArray(int size) {
            return new MultipleButton[size];
        }

        @Override
        public MultipleButton createFromParcel(Parcel source) {
            // Builds through the no-arg constructor and setters; each readString consumes the next
            // value, so the call order here must mirror writeToParcel.
            MultipleButton button = new MultipleButton();
            button.setAction_template(source.readString());
            button.setActivity_template(source.readString());
            button.setActionurl(source.readString());
            button.setActivityId(source.readString());

            button.setButtonName(source.readString());
            button.setCommodity_id(source.readString());
            button.setMedia_id(source.readString());
            button.setPrice(source.readString());
            button.setTopic_id(source.readString());
            button.setType(source.readString());
            button.setUrl(source.readString());
            return button;
        }
    };

}
