/*
 * Authentication calls of the OTT client, started by init with a context. Each request takes a
 * SpareAuthHolder and a timestamp. The plain form returns only an AuthResultCodes, while the Re
 * form returns the whole AuthResult, which getAuthResult maps to a code. Module services are
 * looked up by code, either locally or through getModuleService.
 */
package com.lanvezo.ott.intf;

import android.content.Context;
import app.user.AuthResultCodes;
import app.user.SpareAuthHolder;
import app.user.UserProfile;
import app.result.AuthResult;

/** Implemented by AuthenProxy. */
public interface IAuth {

    void init(Context ctx);

    String getLocalModuleService(String code);

    AuthResultCodes getM3UPlayList(SpareAuthHolder holder, long timestamp);

    AuthResult getM3UPlayListRe(SpareAuthHolder holder, long timestamp);

    String getModuleService(String code);

    AuthResultCodes getPlayList(SpareAuthHolder holder, long timestamp);

    AuthResult getPlayListRe(SpareAuthHolder holder, long timestamp);

    AuthResultCodes play(SpareAuthHolder holder, long timestamp);

    AuthResultCodes localAuth(SpareAuthHolder holder, long timestamp);

    AuthResultCodes auth(SpareAuthHolder holder, long timestamp);

    AuthResult authRe(SpareAuthHolder holder, long timestamp);

    AuthResultCodes order(SpareAuthHolder holder, long timestamp);

    AuthResult orderRe(SpareAuthHolder holder, long timestamp);

    UserProfile getUserProfile();

    boolean isFirstRun();

    AuthResultCodes getAuthResult(AuthResult result);
}
