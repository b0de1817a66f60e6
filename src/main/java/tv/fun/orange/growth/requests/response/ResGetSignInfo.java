/*
 * Response holder that adds one SignInfo payload to ResBase, read and written through the public
 * data field or its getter and setter.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.mission.SignInfo;

/**
 * 获取签到信息
 */
public class ResGetSignInfo extends ResBase {

    public SignInfo data;

    public SignInfo getData() {
        return data;
    }

    public void setData(SignInfo data) {
        this.data = data;
    }
}
