/*
 * Wraps one UserInfoBean reference given at construction; there is no setter, but the public field
 * can still be reassigned.
 */
package tv.fun.orange.event;

import tv.fun.orange.bean.UserInfoBean;

public class UserInfoDataEvent {

    public UserInfoBean mUserInfoData;

    public UserInfoDataEvent(UserInfoBean userInfoBean) {
        this.mUserInfoData = userInfoBean;
    }

    public UserInfoBean getUserInfoData() {
        return mUserInfoData;
    }
}
