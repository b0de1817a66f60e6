package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 读取消息
 */
public class ResReadMessage extends ResBase {
}
