package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 设置昵称
 */
public class ResSetNickName extends ResBase {
}
