/*
 * Carries a network type and a signal level, set together by the constructor and read back through
 * its getters or public fields.
 */
package tv.fun.orange.media.event;

/**
 * 网络状态
 */
public class NetStateEvent {

    public int mNetworkType;
    public int mSignalLevel;

    public NetStateEvent(int networkType, int signalLevel) {
        mNetworkType = networkType;
        mSignalLevel = signalLevel;
    }

    public int getNetworkType() {
        return mNetworkType;
    }

    public int getSignalLevel() {
        return mSignalLevel;
    }

}
