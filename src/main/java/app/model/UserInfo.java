/*
 * Holds a third-party user's ids, contact and profile in public fields, with one getter each and
 * no setters, so whoever fills it writes the fields directly.
 */
package app.model;

/**
 * A third-party user to bind to the OTT account; gender 0 means unset.
 */
public class UserInfo {
    public String openId;
    public String unionId;
    public String cellphone;
    public String nickname;
    public int gender;
    public String avatar;
    public String source;

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSource() {
        return source;
    }
}
