/*
 * Carries one configurable button's data as eleven nullable strings: templates, a link, activity,
 * commodity, media and topic ids, a price, a type and an image URL. It is Parcelable, so it can be
 * written to and rebuilt from an Android Parcel. writeToParcel writes the eleven fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order into a fresh instance.
 * Both steps emit a debug log line, and there is no other logic.
 */
package tv.fun.orange.media.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 *  End:剧终
 *  VIP：开通 VIP
 *  PAY：购买
 *  BLIND：盲盒标签
 *  ATH：链接跳转
 *  REDIRECT:跳转外部链接
 *  TICKET: 优惠券
 *  ACTIVITY: 活动跳转
 *  FINISH_VIEW:跳转看完整版页面
 *  LIVE:观看直播
 *  FREECHARGES：限时免费标签
 *  CLASS:分类页
 */
public class MultipleButton implements Parcelable {

    public String action_template; //动作模板
    public String activity_template;
    public String actionurl;      //跳转链接
    public String activityId;   //当buttonName="Activity"时，活动ID
    public String buttonName;   //按钮名称
    public String commodity_id; //vip商品ID
    public String media_id;     //媒资ID
    public String price;      //参加活动时所需的花费（元）
    public String topic_id;    //专题ID
    public String type;  //button名称

    public String url;         //点赞图url
    /**
     * createFromParcel builds each instance through this no-argument constructor and fills the
     * fields afterwards, so CREATOR depends on it.
     */
    public MultipleButton() {
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling; renaming
     * it or changing its modifiers stops instances from being read back.
     */
    public static final Creator<MultipleButton> CREATOR = new Creator<MultipleButton>() {
        @Override
        public MultipleButton createFromParcel(Parcel in) {
            // Reads must mirror writeToParcel one for one. Adding a string before price in
            // writeToParcel alone would make price read that new value, and every later field
            // would read its neighbour's text.
            MultipleButton mb = new MultipleButton();
            mb.action_template = in.readString();
            mb.activity_template = in.readString();
            mb.actionurl = in.readString();
            mb.activityId = in.readString();
            mb.buttonName = in.readString();
            mb.commodity_id = in.readString();
            mb.media_id = in.readString();
            mb.price = in.readString();
            mb.topic_id = in.readString();
            mb.type = in.readString();
            mb.url = in.readString();

            // Runs on every unparcel and logs only the link and buttonName.
            Log.d("MultipleButton","actionurl:"+mb.getActionurl()+", buttonName:"+mb.getButtonName());
            return mb;
        }

        @Override
        public MultipleButton[] newArray(int size) {
            return new MultipleButton[size];
        }
    };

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

    public String getButtonName() {
        return buttonName;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getPrice() {
        return price;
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

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setPrice(String price) {
        this.price = price;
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
     * Returns 0 because only strings are written, with no file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields come back
        // null after a round trip.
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

        // Logs seven of the eleven values, including price and commodity_id, on every write.
        Log.d("MultipleButton", "actionurl:"+actionurl
                +", buttonName:"+buttonName
                +",media_id:"+media_id
                +", price:"+price
                +",url:"+url
                +",commodity_id:"+commodity_id
                +",type:"+type);
    }
}
