/*
 * Response holder that adds one FeedResult payload to ResBase, reachable through the public data
 * field or its getter and setter.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.FeedResult;

public class ResConfirmFeedInfo extends ResBase {
    public FeedResult data;

    public FeedResult getData() {
        return data;
    }

    public void setData(FeedResult data) {
        this.data = data;
    }
}
