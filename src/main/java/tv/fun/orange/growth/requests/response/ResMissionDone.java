/*
 * Response holder that adds one MissionResult payload to ResBase; the public data field and its
 * getter and setter share the same reference.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.MissionResult;

/**
 * 任务完成
 */
public class ResMissionDone extends ResBase {
    public MissionResult data;

    public MissionResult getData() {
        return data;
    }

    public void setData(MissionResult data) {
        this.data = data;
    }
}
