/*
 * Carries how a login happened and, optionally, the media the user was trying to play together
 * with whether it may be watched and at high clarity. The shorter constructors chain to the full
 * one, leaving unspecified fields null or false. The login-type predicates compare mLoginType
 * against the three LOGIN_TYPE constants; isYoukMedia looks at the play type instead.
 */
package tv.fun.orange.mediavip.event;

public class LoginEvent {
    public int mLoginType;
    public static final int LOGIN_TYPE_MAC = 1;
    public static final int LOGIN_TYPE_QR = 2;
    public static final int LOGIN_TYPE_YOUKU = 3;

    public String mMediaId;
    public String mMtype;
    public String mMplayType;
    public boolean mCanWatch;
    public boolean mCanWatchHighClarity;
    public LoginEvent(int type){
        this(type, null, null);
    }

    /**
     * mtype stays null and both watch flags are false.
     */
    public LoginEvent(int type, String mediaId, String mplayType) {
        this(type, mediaId, null, mplayType, false, false);
    }

    public LoginEvent(int type, String mediaId, String mtype
            , String mplayType, boolean isCanWatch, boolean isCanWatchHighClarity) {
        mLoginType = type;
        mMediaId = mediaId;
        mMtype = mtype;
        mMplayType = mplayType;
        mCanWatch = isCanWatch;
        this.mCanWatchHighClarity = isCanWatchHighClarity;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public String getMplayType() {
        return mMplayType;
    }

    public String getMtype() {
        return mMtype;
    }

    public boolean isCanWatch() {
        return mCanWatch;
    }

    public boolean isCanWatchHighClarity() {
        return mCanWatchHighClarity;
    }

    /**
     * Both MAC and QR logins count; the Youku type and any other value do not.
     */
    public boolean isFunLogin(){
        return mLoginType == LOGIN_TYPE_MAC
                || mLoginType == LOGIN_TYPE_QR;
    }

    public boolean isYoukuLogin(){
        return mLoginType == LOGIN_TYPE_YOUKU;
    }

    /**
     * Depends on the play type string, not the login type, and requires an exact "media_youku"
     * match.
     */
    public boolean isYoukMedia(){
        return "media_youku".equals(mMplayType);
    }

    public boolean isQrLogin(){
        return mLoginType == LOGIN_TYPE_QR;
    }

    @Override
    public String toString() {
        // mMplayType is not included in this text.
        return "LoginEvent{" +
                "mLoginType=" + mLoginType +
                ", mMediaId='" + mMediaId + '\'' +
                ", mMtype='" + mMtype + '\'' +
                ", mCanWatch=" + mCanWatch +
                ", mCanWatchHighClarity=" + mCanWatchHighClarity +
                '}';
    }
}
