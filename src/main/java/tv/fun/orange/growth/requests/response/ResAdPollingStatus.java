package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 反复调用广告收益, 反馈接口
 */
public class ResAdPollingStatus extends ResBase {
}
