/*
 * A player status listener that logs just two events, completion and error, at error level under
 * the tag given to its constructor. All other callbacks do nothing.
 */
package app.player.ui;

import android.util.Log;

import tv.fun.orange.playerview.AbsPlayerFrameLayout;

public class LoggingPlayerStatusListener implements AbsPlayerFrameLayout.PlayerStatusListener {

    public String tag;

    public LoggingPlayerStatusListener(String label){
        tag = label;
    }

    @Override
    public void videoInChildBlack(String type, String data) {

    }

    @Override
    public void playerOnPrepare() {

    }

    @Override
    public boolean playerComplete() {
        Log.e(tag, "==playerComplete==");
        // Returns false after logging and takes no other action on completion.
        return false;
    }

    @Override
    public void playerError() {
        Log.e(tag, "==playerError==");
    }

    @Override
    public void onFirstFrame() {

    }

    @Override
    public void playerNoAuthority(int code, String msg) {

    }

    @Override
    public void playerToPlay(String type, int index, int total) {

    }

    @Override
    public void playerAdPosition(String adId, String jsonStr, AbsPlayerFrameLayout.AdPositionInfo positionInfo) {

    }

    @Override
    public void playerChangeToWindow() {

    }

    @Override
    public void playerExit() {

    }

    @Override
    public void playerPayToSkipAd(String skipAdJson) {

    }

    @Override
    public void playerWantHighClarity(String playStatus) {

    }
}
