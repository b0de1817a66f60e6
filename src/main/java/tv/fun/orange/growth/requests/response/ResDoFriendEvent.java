/*
 * Response holder that adds one FriendEventResult payload to ResBase; the public data field and
 * its getter and setter read and write the same reference.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.FriendEventResult;

public class ResDoFriendEvent extends ResBase {
    public FriendEventResult data;

    public FriendEventResult getData() {
        return data;
    }

    public void setData(FriendEventResult data) {
        this.data = data;
    }
}
