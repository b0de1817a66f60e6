/*
 * Plain mutable record describing one purchasable offer, with display strings such as name, price,
 * vipPrice and icon, plus a numeric typeId. Every getter and setter reads or writes one public
 * field directly, with no validation or conversion, so callers may also bypass them.
 */
package tv.fun.orange.bean;

public class CommodityData {
    /**
     * Four distinct int type codes, 0 to 3, meant for comparison with a commodity's type; nothing
     * in this class links them to the type or typeId fields.
     */
    public static final int FILM_TICKET = 0;
    public static final int SINGLE_PAY = 1;
    public static final int PAY_PACKAGE = 2;
    public static final int VIP_PLUS = 3;

    public String aword;
    public String background;
    public String commodityId;
    public String displayName;
    public String foot;
    public String icon;
    public String leftIcon;
    public String name;
    public String number;
    /**
     * price and vipPrice are kept as strings, so any arithmetic or comparison needs parsing by the
     * caller, and a missing value is null rather than 0.
     */
    public String price;
    public String template;
    public String type;
    public String vipPrice;
    public String validTime;
    /**
     * typeId is a boxed Integer, so it can be null; comparing it with an int constant such as
     * PAY_PACKAGE through unboxing would throw NullPointerException in that case.
     */
    public Integer typeId;


    public String getAword() {
        return aword;
    }

    public String getBackground() {
        return background;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFoot() {
        return foot;
    }

    public String getIcon() {
        return icon;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getTemplate() {
        return template;
    }

    public String getType() {
        return type;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLeftIcon(String leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }
}
