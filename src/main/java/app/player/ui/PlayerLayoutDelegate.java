/*
 * Implements IOrangePlayerLayout by forwarding each call to a PlayerFrameLayout, or by reading one
 * of its fields. setPlayerLayout must be called before anything else; until then, every other
 * method throws NullPointerException. Some interface methods map to differently named targets:
 * hideTryDialog calls hideSwitchDialog, changeOrangeClarity calls changeClarityPlay and
 * changeOrangePlayMode calls setPlayerLoopingMode.
 */
package app.player.ui;

import android.widget.TextView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.fun.orange.media.bean.EpisodeFsp;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;
import tv.fun.orange.playerview.IOrangePlayerLayout;

public class PlayerLayoutDelegate implements IOrangePlayerLayout {

    public PlayerFrameLayout playerLayout;

    @Override
    public void setReportSerialId(String serialId) {
        playerLayout.setReportSerialId(serialId);
    }

    @Override
    public int getSupportClarityInWindow() {
        return playerLayout.getSupportClarityInWindow();
    }

    @Override
    public boolean getPlayerLoopingMode() {
        return playerLayout.getPlayerLoopingMode();
    }

    @Override
    public void screenOff() {
        playerLayout.screenOff();
    }

    @Override
    public void refreshAdTime(int second) {
        playerLayout.refreshAdTime(second);
    }

    @Override
    public void skipAdvertise() {
        playerLayout.skipAdvertise();
    }

    @Override
    public TextView getTvProgress() {
        // Returns the layout's view field directly rather than calling a method.
        return playerLayout.tvProgress;
    }

    @Override
    public void showBuffer() {
        playerLayout.showBuffer();
    }

    @Override
    public void hideBuffer() {
        playerLayout.hideBuffer();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        playerLayout.onPrepared(mp);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        playerLayout.onCompletion(mp);
    }

    @Override
    public void resetAuthStatus() {
        playerLayout.resetAuthStatus();
    }

    @Override
    public void setCurrentClarity(String clarity) {
        playerLayout.setCurrentClarity(clarity);
    }

    @Override
    public void setVideoTitle(String title, boolean isVip) {
        playerLayout.setVideoTitle(title, isVip);
    }

    @Override
    public Object getControllerView() {
        return playerLayout.getControllerView();
    }

    @Override
    public void setPlayBreakReason(String reason) {
        playerLayout.setPlayBreakReason(reason);
    }

    @Override
    public void hideTryDialog() {
        // The interface name differs from the target: hiding the try dialog is done by hiding the
        // layout's switch dialog.
        playerLayout.hideSwitchDialog();
    }

    @Override
    public void changeOrangeClarity(String url, String name, boolean isVip) {
        // Forwards url, name and isVip unchanged to the layout's clarity-switch method.
        playerLayout.changeClarityPlay(url, name, isVip);
    }

    @Override
    public void setPlayerLayout(AbsPlayerFrameLayout playerLayout) {
        // The cast throws ClassCastException for any AbsPlayerFrameLayout that is not a
        // PlayerFrameLayout; the layout is not checked for null.
        this.playerLayout = (PlayerFrameLayout) playerLayout;
    }

    @Override
    public Object getSVideo() {
        // Returns the layout's field typed as Object, so callers must cast it themselves; the same
        // holds for the other Object getters here.
        return playerLayout.mSvideoData;
    }

    @Override
    public void changeOrangePlayMode(boolean loopingMode) {
        // Sets the looping mode; getPlayerLoopingMode reads it back through the same layout.
        playerLayout.setPlayerLoopingMode(loopingMode);
    }

    @Override
    public Object getPlayerEpisodeFspHandle() {
        return playerLayout.mPlayerEpisodeFspHandle;
    }

    @Override
    public String getFspFromEpisode(EpisodeFsp episodeFsp, boolean isPayInfoInit) {
        return playerLayout.getFspFromEpisode(episodeFsp, isPayInfoInit);
    }

    @Override
    public void seekToNoDelay(int msec) {
        playerLayout.seekToNoDelay(msec);
    }

    @Override
    public Object getSVideoInfoHandle() {
        return playerLayout.mPlayerSVideoInfoHandle;
    }

    @Override
    public void changeEpisodePlay(String episodeId, boolean switcher, boolean maintainClarity, boolean isPayInfoInit) {
        playerLayout.changeEpisodePlay(episodeId, switcher, maintainClarity, isPayInfoInit);
    }

    @Override
    public int getAccountCanPlayClarityIndex() {
        // Returns the field as it stands at the moment of the call.
        return playerLayout.mAccountCanPlayClarityIndex;
    }
}
