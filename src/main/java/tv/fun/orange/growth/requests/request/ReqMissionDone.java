/*
 * Growth request that adds an integer task id to the common fields.
 */
package tv.fun.orange.growth.requests.request;

public class ReqMissionDone extends ReqGrowthBase {
	public int taskId;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}
}
