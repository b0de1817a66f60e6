package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 成长系统视频分享
 */
public class ResShareVideo extends ResBase {
}
