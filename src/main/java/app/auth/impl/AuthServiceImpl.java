/*
 * Builds signed form parameters, posts them through HttpClient and turns the replies into
 * AuthResult objects. login signs channel, device, time and version values with the app key, and
 * stores a non-empty token in both ServerConfig and UserPrefs. authUser signs only the user fields
 * that are present, in a fixed order, and authVod leaves signing to HttpClient.postSigned. The
 * other interface methods return null, so callers of those must handle a null result.
 */
package app.auth.impl;

import android.text.TextUtils;

import app.util.SignUtil;
import app.core.config.ChannelConfig;
import app.auth.config.ServerConfig;
import app.core.net.HttpClient;
import app.model.AuthResult;
import app.model.UserInfo;
import app.data.UserPrefs;
import app.common.StringEncoder;
import app.utils.StringUtils;

import com.lanvezo.ott.manager.authen.IAuthenService;
import com.lanvezo.ott.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthServiceImpl implements IAuthenService {
    /**
     * Log tag equal to the simple class name; login passes the same text as a literal instead.
     */
    public final String tag = AuthServiceImpl.class.getSimpleName();

    /**
     * Returns the SignUtil result lowercased and then passed through StringEncoder.encode with
     * mode 2. Any exception in either step yields null, including a null from SignUtil hitting
     * toLowerCase. Callers put that null into their params map unchanged.
     */
    public final String sign(String nameValues, String appKey) {
        String sign = null;
        try {
            // the signed text starts with the app key, so its content is not logged
            LogUtils.debug(tag, "signature: computing");
            sign = SignUtil.sign(nameValues, appKey).toLowerCase();
            sign = StringEncoder.encode(sign, 2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sign;
    }

    @Override
    public AuthResult login(Object loginParam, int timeout) {

        String channelID    = ChannelConfig.getChannelId();
        String deviceID     = ServerConfig.getDeviceId();
        String version      = "1";
        // Seconds since the epoch: integer division drops the milliseconds, so 5999 ms gives 5.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        String pTimeStamp   = String.valueOf(currentTimeMillis);
        String appKey       = ChannelConfig.getAppKey();
        // The signed text joins appKey, channel, device, seconds and version with no separators,
        // and each piece is the same value sent in params below.
        String sign         = appKey + channelID + deviceID + pTimeStamp + version;
        String signature    = sign(sign, appKey);

        LogUtils.info("AuthServiceImpl", "channelId:" + channelID + ",deviceId:" + deviceID);

        Map<String, String> params = new HashMap<>();
        params.put("channelID", channelID);
        params.put("deviceID", deviceID);
        params.put("timestamp", pTimeStamp);
        params.put("version", version);
        params.put("signature", signature);
        // The result is checked for null before use and is returned either way.
        AuthResult result = HttpClient.requestAuth(StringUtils.toUrl(ServerConfig.getLoginUrl()), params, timeout);
        // The token is stored only when present; a null result or an empty token stores nothing,
        // so any earlier stored token stays in place.
        if(result != null && !TextUtils.isEmpty(result.getToken())) {
            String token = result.getToken();
            ServerConfig.setToken(token);
            UserPrefs.saveToken(token);
        }


        return result;
    }

    @Override
    public AuthResult authUser(UserInfo userInfoParam, int timeout) {

        // The client id from ServerConfig is sent under the clientID name, not the ChannelConfig
        // channel id that login uses.
        String channelId    = ServerConfig.getClientId();
        String deviceId     = ServerConfig.getDeviceId();
        // userInfoParam must not be null; these getters would throw NullPointerException before
        // any request is made.
        String openId       = userInfoParam.getOpenId();
        String unionId      = userInfoParam.getUnionId();
        String cellphone    = userInfoParam.getCellphone();
        String nickname     = userInfoParam.getNickname();
        int gender          = userInfoParam.getGender();
        String avatar       = userInfoParam.getAvatar();
        String source       = userInfoParam.getSource();

        // The signed text starts with the app key and then appends each present value in the order
        // its parameter name sorts: avatar, cellphone, clientID, deviceID, gender, nickname,
        // openID, source, unionID. An empty value is skipped in both the string and params, so the
        // two always hold the same fields.
        StringBuilder sb = new StringBuilder(ChannelConfig.getAppKey());
        Map<String, String>  params = new HashMap<>();

        if (!TextUtils.isEmpty(avatar)) {
            sb.append(avatar);
            params.put("avatar", avatar);
        }

        if (!TextUtils.isEmpty(cellphone)) {
            sb.append(cellphone);
            params.put("cellphone", cellphone);
        }

        if (!TextUtils.isEmpty(channelId)) {
            sb.append(channelId);
            params.put("clientID", channelId);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            sb.append(deviceId);
            params.put("deviceID", deviceId);
        }

        // Gender is included only when positive; 0 or a negative value is left out of both the
        // signature and the request.
        if (gender > 0) {
            sb.append(gender);
            params.put("gender", String.valueOf(gender));
        }

        if (!TextUtils.isEmpty(nickname)) {
            sb.append(nickname);
            params.put("nickname", nickname);
        }

        if (!TextUtils.isEmpty(openId)) {
            sb.append(openId);
            params.put("openID", openId);
        }

        if (!TextUtils.isEmpty(source)) {
            sb.append(source);
            params.put("source", source);
        }

        if (!TextUtils.isEmpty(unionId)) {
            sb.append(unionId);
            params.put("unionID", unionId);
        }

        String signature =  sign(sb.toString(), ChannelConfig.getAppKey());
        params.put("signature", signature);

        AuthResult result = new AuthResult();
        try {
            String jsonResponse = HttpClient.post(StringUtils.toUrl(ServerConfig.getAuthUserUrl()), params, timeout);
            JSONObject response = new JSONObject(jsonResponse);
            // A missing errorCode defaults to -1, and any value at or below 0 counts as success,
            // so a reply without errorCode is read as success. For example, 0 or -1 succeed and 3
            // fails.
            int errorCode = response.optInt("errorCode", -1);
            String message = response.optString("message");
            if (errorCode <= 0) {
                String userid = response.optString("userid");
                String videoID = response.optString("videoID");
                String status = response.optString("status");

                result.setErrorCode(0);
                result.setResultCode(0);
                result.setUserId(userid);
                result.setVideoId(videoID);
                result.setStatus(status);

                // Only the success branch saves the user id, under the key user_id.
                UserPrefs.saveString("user_id", userid);

            } else {

                result.setErrorCode(errorCode);
                result.setResultCode(errorCode);
                result.setMessage(message);
            }
        } catch (Exception e) {
            // A network or JSON failure is only printed. The caller still gets the AuthResult as
            // constructed, with none of the fields above set by this method.
            e.printStackTrace();
        }


        return result;
    }

    /**
     * This and the other unimplemented operations below return null rather than an AuthResult.
     */
    @Override
    public AuthResult changeUserPwd(Object userInfoParam, int timeout) {
        return null;
    }


    @Override
    public AuthResult bindAccount(Object loginParam, int timeout) {
        return null;
    }

    @Override
    public AuthResult unBindAccount(Object loginParam, int timeout) {
        return null;
    }


    @Override
    public AuthResult authVod(String videoId, int pgid, String uni, int timeout, int videoType) {

        // Unlike authUser, this method builds no signature field; params go as they are to
        // HttpClient.postSigned.
        Map<String, String> params = new HashMap<>();
        params.put("clientID", ServerConfig.getClientId());
        params.put("deviceID", ServerConfig.getDeviceId());
        params.put("videoID", videoId);
        // The pgid argument is sent in decimal as the nums parameter.
        params.put("nums", "" + pgid);
        params.put("videoType", String.valueOf(videoType));
        params.put("pCodes", uni);



        AuthResult result = new AuthResult();

        try {

            String jsonResponse = HttpClient.postSigned(StringUtils.toUrl(ServerConfig.getVodAuthUrl()), params, timeout, true);
            JSONObject response = new JSONObject(jsonResponse);
            int errorCode = response.optInt("errorCode", -1);
            String message = response.optString("message");
            // Same success rule as authUser: errorCode absent or at most 0. On success, playUrl
            // and uni from the reply are copied in as well.
            if (errorCode <= 0) {
                String videoId2 = response.optString("videoID");
                String status2 = response.optString("status");
                result.setErrorCode(0);
                result.setResultCode(0);
                result.setVideoId(videoId2);
                result.setStatus(status2);
                result.setPlayUrl(response.optString("playUrl"));
                result.setUni(response.optString("uni"));

            } else {
                result.setErrorCode(errorCode);
                result.setResultCode(errorCode);
                result.setMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    @Override
    public AuthResult open(Object loginParam, int timeout) {
        return null;
    }

    @Override
    public AuthResult updateErrCodeMapping(Object loginParam, int timeout) {
        return null;
    }

    @Override
    public AuthResult updateOperToken(Object loginParam, int timeout) {
        return null;
    }

    @Override
    public AuthResult changeDevice(Object loginParam, int timeout) {
        return null;
    }

    @Override
    public AuthResult operLogin(Object loginParam, int timeout) {
        return null;
    }

    @Override
    public AuthResult operOpen(Object loginParam, int timeout) {
        return null;
    }
}
