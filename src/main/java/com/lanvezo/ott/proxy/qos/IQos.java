/*
 * Quality-of-service reporting set up by init. It sends page visit, position click, user
 * experience, error and play logs, and uploads system logs either at once or later.
 */
package com.lanvezo.ott.proxy.qos;

import android.content.Context;
import android.content.Intent;

import app.qos.PageVisitLog;
import app.qos.PositionClickLog;
import app.qos.UserExperienceLog;

/** Implemented by QosProxy. */
public interface IQos {

    void init(Context con);

    void reportPageVisitedLog(PageVisitLog mLog);

    void reportPositionClickLog(PositionClickLog mLog);

    void reportUserExperienceLog(UserExperienceLog mLog);

    void reportErrLog(String errCode, String errMsg);

    void reportPlayLog(Intent intent);

    void reportStartPlayLog(Intent intent);

    /**
     * uploadNow chooses between uploading the system log right away and leaving it for later.
     */
    void uploadSysLog(String errCode, boolean uploadNow);

    /**
     * The error report form that also names the package and version the error came from.
     */
    void reportErrLog(String errorCode, String description, String packageName, String version);
}
