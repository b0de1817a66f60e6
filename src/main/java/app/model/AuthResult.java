/*
 * A plain holder of one answer: public fields with a setter for each and a getter only for the
 * token. It does no parsing or checking of its own.
 */
package app.model;

/**
 * Answer of the OTT account server (not the BesTV result of app.result): errorCode and resultCode
 * 0 on success, with the token, user, video and play data of the call.
 */
public class AuthResult {
    /**
     * Both codes start at -1, so an answer that never sets them does not read as the success value
     * 0.
     */
    public int errorCode = -1;
    public int resultCode = -1;
    public String message;
    public String token;
    public String userId;
    public String videoId;
    public String status;
    public String playUrl;
    public String uni;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setUni(String uni) {
        this.uni = uni;
    }
}
