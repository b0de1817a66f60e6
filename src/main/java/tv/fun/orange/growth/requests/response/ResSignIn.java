/*
 * Response holder that adds one MissionSignInResult payload to ResBase; the public data field and
 * its getter and setter share one reference.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.MissionSignInResult;

/**
 * 签到
 */
public class ResSignIn  extends ResBase {
    public MissionSignInResult data;

    public MissionSignInResult getData() {
        return data;
    }

    public void setData(MissionSignInResult data) {
        this.data = data;
    }
}
