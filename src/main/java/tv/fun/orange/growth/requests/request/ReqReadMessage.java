/*
 * Growth request that adds a message id string to the common fields.
 */
package tv.fun.orange.growth.requests.request;

public class ReqReadMessage extends ReqGrowthBase {
	public String msgId;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}
