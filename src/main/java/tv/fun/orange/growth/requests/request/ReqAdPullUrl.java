/*
 * Ad request with no fields beyond those ReqAdBase fills in.
 */
package tv.fun.orange.growth.requests.request;

public class ReqAdPullUrl extends ReqAdBase {
    public ReqAdPullUrl() {
        super();
    }
}
