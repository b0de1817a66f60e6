/*
 * Response holder that adds one FriendTreeInfo payload to ResBase, read and written through the
 * public data field or its accessors.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.FriendTreeInfo;

public class ResGetFriendInfo extends ResBase {
    public FriendTreeInfo data;

    public FriendTreeInfo getData() {
        return data;
    }

    public void setData(FriendTreeInfo data) {
        this.data = data;
    }
}
