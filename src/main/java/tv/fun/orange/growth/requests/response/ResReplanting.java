package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 重新种树
 */
public class ResReplanting  extends ResBase {
}
