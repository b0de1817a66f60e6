package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 兑换奖品
 */
public class ResExchange extends ResBase {
}
