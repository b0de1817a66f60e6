// Stand-in for the player core's media description (the maker's native player SDK, not served).
package com.milavia.player.play.domain;

public class PlayerData {
    private String mPlayUrl;
    private long mHistoryPosition;
    private int decodeType = 1;

    public String getmPlayUrl() {
        return mPlayUrl;
    }

    public void setmPlayUrl(String playUrl) {
        mPlayUrl = playUrl;
    }

    public long getmHistoryPosition() {
        return mHistoryPosition;
    }

    public void setmHistoryPosition(long historyPosition) {
        mHistoryPosition = historyPosition;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }
}
