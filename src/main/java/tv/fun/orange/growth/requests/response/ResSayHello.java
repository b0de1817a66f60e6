package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 好友之间打招呼
 */
public class ResSayHello extends ResBase {
}
