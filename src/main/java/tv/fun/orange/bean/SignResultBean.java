/*
 * Wraps a sign-in answer whose data is a SignButtonData. That class declares no fields, so no
 * button details are kept.
 */
package tv.fun.orange.bean;

import java.io.Serializable;

import tv.fun.orange.common.requests.bean.ResBase;

/** Answer of a sign-in: the button that the signed-in user is offered next. */
public class SignResultBean extends ResBase {
    public SignButtonData data;

    public SignButtonData getData() {
        return data;
    }

    public void setData(SignButtonData data) {
        this.data = data;
    }

    public static class SignButtonData implements Serializable {
    }
}
