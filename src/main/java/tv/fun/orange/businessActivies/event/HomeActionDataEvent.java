/*
 * Pairs an action type string with a list of action result entries so both travel as one event
 * object; the constructor stores the given references and the getters return them as stored.
 */
package tv.fun.orange.businessActivies.event;

import java.util.List;

import tv.fun.orange.base.bean.ActionResultBean;

public class HomeActionDataEvent {

    public String mActionType;
    public List<ActionResultBean.ActionResultData> mActionData;

    public HomeActionDataEvent(String actionType, List<ActionResultBean.ActionResultData> actionData) {
        mActionType = actionType;
        mActionData = actionData;
    }

    public List<ActionResultBean.ActionResultData> getActionData() {
        return mActionData;
    }

    public String getActionType() {
        return mActionType;
    }
}
