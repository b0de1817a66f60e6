/*
 * Account-server operations, each returning an AuthResult: login, user authentication, password
 * change, binding and unbinding, opening, error-code mapping and operator token, login and open
 * calls.
 */
package com.lanvezo.ott.manager.authen;

import app.model.AuthResult;
import app.model.UserInfo;

/**
 * Calls of the OTT account server; each blocks for at most timeout ms.
 */
public interface IAuthenService {

    AuthResult login(Object loginParam, int timeout);

    AuthResult authUser(UserInfo userInfo, int timeout);

    AuthResult changeUserPwd(Object userInfo, int timeout);

    AuthResult bindAccount(Object loginParam, int timeout);

    AuthResult unBindAccount(Object loginParam, int timeout);

    /**
     * Here timeout comes before videoType rather than last; videoId, pgid and uni identify the
     * video.
     */
    AuthResult authVod(String videoId, int pgid, String uni, int timeout, int videoType);

    AuthResult open(Object loginParam, int timeout);

    AuthResult updateErrCodeMapping(Object loginParam, int timeout);

    AuthResult updateOperToken(Object loginParam, int timeout);

    AuthResult changeDevice(Object loginParam, int timeout);

    AuthResult operLogin(Object loginParam, int timeout);

    AuthResult operOpen(Object loginParam, int timeout);
}
