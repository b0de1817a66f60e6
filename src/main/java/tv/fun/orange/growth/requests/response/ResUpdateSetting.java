package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 更新成长系统的配置
 */
public class ResUpdateSetting  extends ResBase {
}
