/*
 * Response holder that adds one HelloMsg payload to ResBase, exposed through the public data field
 * and a plain getter and setter.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.HelloMsg;

/**
 * 获取打招呼的提示
 */
public class ResGetHelloMsg extends ResBase {
    public HelloMsg data;

    public HelloMsg getData() {
        return data;
    }

    public void setData(HelloMsg data) {
        this.data = data;
    }
}
