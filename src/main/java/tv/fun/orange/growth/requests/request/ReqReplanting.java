/*
 * Growth request that adds a tree id string to the common fields.
 */
package tv.fun.orange.growth.requests.request;

public class ReqReplanting extends ReqGrowthBase {
	public String treeId;

	public String getTreeId() {
		return treeId;
	}

	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}
}
