/*
 * Growth request that sends only the common fields ReqGrowthBase sets.
 */
package tv.fun.orange.growth.requests.request;

public class ReqGetNearbyFriends extends ReqGrowthBase {
	public ReqGetNearbyFriends() {
		super();
	}
}
