/*
 * Describes one purchasable commodity: names, original and current prices kept as strings, images,
 * template keys, layout values, a MultipleButton list and coupon data in the nested CouPonData. It
 * implements Serializable, so an instance and its coupon can travel through Java serialization.
 * Most members are plain accessors. The logic lies in two places. The two commodity-id getters
 * each fall back on the other's field. showPrice decides, by parsing price and realPrice as
 * floats, whether the current price differs enough to be shown. toString dumps most fields for
 * logging.
 */
package tv.fun.orange.mediavip.pay.api.bean;

import android.text.TextUtils;

import app.net.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.media.bean.MultipleButton;

/**
 * 套餐信息
 */
public class CommodityData implements Serializable {

    public String aword;//赠送信息
    public String background;//交互背景图地址
    /**
     * One of two id fields for the same commodity; getCommodityId prefers this one and
     * getCommodity_id only falls back to it.
     */
    public String commodityId;
    public String displayName;//套餐名称
    public String exitImg;//退出支付交互的二维码
    public String name;//套餐名称
    public String number;//套餐可选的所有数量
    public String price;//套餐原价,用于表示非会员价格
    public String template;//展示类型
    public String type;//套餐类型
    public int validTime;//续费时长
    public String realPrice;//现价
    public String vipPrice; // 会员的真实价格
    public CouPonData activity;//优惠券信息
    public String description;//动态折扣文案
    public String payDesc;//支付按钮右上角标
    public String vipDiscount;//支付按钮右侧文本
    public String activityId;
    public String displayImg;
    public String actionImg; // 支付成功角标图
    public String displayMsg;
    public String buttonText;
    public String actionurl; // 支付成功角标跳转url
    public String url; // 蒙层URL
    public String topic_id;
    public String action_template; // 控制action的显示位置
    public String activity_template; // 控制opt角标的显示位置
    public String media_id;
    /**
     * Twin of commodityId, read first by getCommodity_id; with both set to different values the
     * two getters return different ids.
     */
    public String commodity_id;
    public String activityName;//活动名称

    public boolean fromPayButton;

    /**
     * Declared together; both are ints and stay 0 unless set.
     */
    public int buttonY, buttonSpace;
    public String detailTitle_v6;
    public String detailDesc_v6;

    public String highlightIndex;

    /**
     * setButtons stores the given list itself and getButtons hands back that same reference, so
     * changes made through either are seen by both.
     */
    public List<MultipleButton> buttons;

    public String desc_prefix; // 前缀

    public String signDescType;//签约类型

    public String activityShow;

    public String leftIcon;//左上角角标

    public String discountShow;

    public String icon; // 套餐icon

    public int remainShow;// display剩余数量显示

    public String getActionImg() {
        return actionImg;
    }

    public String getAction_template() {
        return action_template;
    }

    public String getActionurl() {
        return actionurl;
    }

    public CouPonData getActivity() {
        return activity;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityShow() {
        return activityShow;
    }

    public String getActivity_template() {
        return activity_template;
    }

    public String getAword() {
        return aword;
    }

    public String getBackground() {
        return background;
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

    public String getCommodityId() {
        // Prefers commodityId. When CommonUtil.isBlank reports it blank, commodity_id is returned
        // as is, and it may be blank or null too. Example: commodityId "" and commodity_id "88"
        // gives "88"; commodityId "77" gives "77" whatever commodity_id holds.
        if (CommonUtil.isBlank(commodityId)) {
            return commodity_id;
        } else {
            return commodityId;
        }
    }

    public String getCommodity_id() {
        // Same fallback with the preference reversed: commodity_id first, commodityId only when
        // commodity_id is blank. Example: commodity_id "88" and commodityId "77" gives "88" here,
        // while getCommodityId gives "77".
        if (CommonUtil.isBlank(commodity_id)) {
            return commodityId;
        } else {
            return commodity_id;
        }
    }

    public String getDesc_prefix() {
        return desc_prefix;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailDesc_v6() {
        return detailDesc_v6;
    }

    public String getDetailTitle_v6() {
        return detailTitle_v6;
    }

    public String getDiscountShow() {
        return discountShow;
    }

    public String getDisplayImg() {
        return displayImg;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExitImg() {
        return exitImg;
    }

    public String getFoot() {
        // foot is declared further down, after showPrice; Java allows a field to be used before
        // its declaration inside methods.
        return foot;
    }

    public String getGiftShow() {
        return giftShow;
    }

    public String getHighlightIndex() {
        return highlightIndex;
    }

    public String getIcon() {
        return icon;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public int getRemainShow() {
        return remainShow;
    }

    public String getSignDescType() {
        return signDescType;
    }

    public String getTemplate() {
        return template;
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

    public int getValidTime() {
        return validTime;
    }

    public String getVipDiscount() {
        return vipDiscount;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public boolean isFromPayButton() {
        return fromPayButton;
    }

    public void setActionImg(String actionImg) {
        this.actionImg = actionImg;
    }

    public void setAction_template(String action_templrate) {
        this.action_template = action_templrate;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public void setActivity(CouPonData activity) {
        this.activity = activity;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityShow(String activityShow) {
        this.activityShow = activityShow;
    }

    public void setActivity_template(String activity_templrate) {
        this.activity_template = activity_templrate;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public void setBackground(String background) {
        this.background = background;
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

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setDesc_prefix(String desc_prefix) {
        this.desc_prefix = desc_prefix;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailDesc_v6(String detailDesc_v6) {
        this.detailDesc_v6 = detailDesc_v6;
    }

    public void setDetailTitle_v6(String detailTitle_v6) {
        this.detailTitle_v6 = detailTitle_v6;
    }

    public void setDiscountShow(String discountShow) {
        this.discountShow = discountShow;
    }

    public void setDisplayImg(String displayImg) {
        this.displayImg = displayImg;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setExitImg(String exitImg) {
        this.exitImg = exitImg;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public void setFromPayButton(boolean fromPayButton) {
        this.fromPayButton = fromPayButton;
    }

    public void setGiftShow(String giftShow) {
        this.giftShow = giftShow;
    }

    public void setHighlightIndex(String highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLeftIcon(String leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public void setRemainShow(int remainShow) {
        this.remainShow = remainShow;
    }

    public void setSignDescType(String signDescType) {
        this.signDescType = signDescType;
    }

    public void setTemplate(String template) {
        this.template = template;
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

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public void setVipDiscount(String vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     *
     * @return true, 现价为空或低于原价
     */
    public boolean showPrice() {
        // Both start at 0 so a failed parse leaves a defined value. price is parsed first, so if
        // it fails realPrice is never parsed and both stay 0.
        float a = 0, b = 0;
        try {
            // A null price throws NullPointerException from Float.parseFloat, so it is caught
            // alongside NumberFormatException.
            b = Float.parseFloat(price);
            // Runs only after price parsed. If realPrice then fails, b keeps the price and a stays
            // 0. Example: price "30" and realPrice "abc" gives a=0 < b=30, so the method returns
            // true.
            a = Float.parseFloat(realPrice);
        } catch (NumberFormatException | NullPointerException e) {
            // Parse failures are only printed; the method still answers from whatever values were
            // parsed before the failure.
            e.printStackTrace();
        }
        // True when realPrice is null or empty, or when it is strictly below price. Examples:
        // "30"/"20" gives 20 < 30, true; "20"/"20" gives false; an unparseable price with
        // realPrice "20" leaves a=b=0 and gives false.
        return TextUtils.isEmpty(realPrice) || a < b;
    }

    /**
     * foot and giftShow are reached through getFoot/setFoot and getGiftShow/setGiftShow above, and
     * they are not among the values toString prints.
     */
    public String foot;
    public String giftShow;


    @Override
    public String toString() {
        // Strings are printed in quotes, so a null string shows as 'null'. validTime,
        // fromPayButton, buttonY, buttonSpace, remainShow and discountShow are printed without
        // quotes. activity prints through Object's default toString, since CouPonData does not
        // override it.
        return "CommodityData{" +
                "aword='" + aword + '\'' +
                ", background='" + background + '\'' +
                ", commodityId='" + commodityId + '\'' +
                ", displayName='" + displayName + '\'' +
                ", exitImg='" + exitImg + '\'' +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", price='" + price + '\'' +
                ", template='" + template + '\'' +
                ", type='" + type + '\'' +
                ", validTime=" + validTime +
                ", realPrice='" + realPrice + '\'' +
                ", vipPrice='" + vipPrice + '\'' +
                ", activity=" + activity +
                ", description='" + description + '\'' +
                ", payDesc='" + payDesc + '\'' +
                ", vipDiscount='" + vipDiscount + '\'' +
                ", activityId='" + activityId + '\'' +
                ", displayImg='" + displayImg + '\'' +
                ", actionImg='" + actionImg + '\'' +
                ", displayMsg='" + displayMsg + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", actionurl='" + actionurl + '\'' +
                ", url='" + url + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", action_template='" + action_template + '\'' +
                ", activity_template='" + activity_template + '\'' +
                ", media_id='" + media_id + '\'' +
                ", commodity_id='" + commodity_id + '\'' +
                ", activityName='" + activityName + '\'' +
                ", fromPayButton=" + fromPayButton +
                ", buttonY=" + buttonY +
                ", buttonSpace=" + buttonSpace +
                ", detailTitle_v6='" + detailTitle_v6 + '\'' +
                ", detailDesc_v6='" + detailDesc_v6 + '\'' +
                ", highlightIndex='" + highlightIndex + '\'' +
                ", buttons=" + buttons +
                ", desc_prefix='" + desc_prefix + '\'' +
                ", signDescType='" + signDescType + '\'' +
                ", activityShow='" + activityShow + '\'' +
                ", discountShow=" + discountShow +
                ", remainShow=" + remainShow +
                '}';
    }

    /**
     * Coupon attached to a commodity through its activity field. As a static nested class it holds
     * no reference to a CommodityData and serializes on its own. Every value, valid_end_time
     * included, is kept as the raw string given, with no parsing or checks here.
     */
    public static class CouPonData implements Serializable {
        public String aword;
        public String bg_img;
        public String name;
        /**
         * Stored and returned unchanged; nothing in this class reads or compares it.
         */
        public String ticket_code;
        public String valid_end_time;

        public String getAword() {
            return aword;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getName() {
            return name;
        }

        public String getTicket_code() {
            return ticket_code;
        }

        public String getValid_end_time() {
            return valid_end_time;
        }

        public void setAword(String aword) {
            this.aword = aword;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTicket_code(String ticket_code) {
            this.ticket_code = ticket_code;
        }

        public void setValid_end_time(String valid_end_time) {
            this.valid_end_time = valid_end_time;
        }
    }
}
