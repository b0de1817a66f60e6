package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 写入用户信息
 */
public class ResPostUserInfo extends ResBase {
}
