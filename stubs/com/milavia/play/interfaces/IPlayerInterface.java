// Stand-in for the player core's player-view interface (the maker's native player SDK, not served).
package com.milavia.play.interfaces;

import android.view.View;

import com.milavia.player.play.domain.PlayerData;

public interface IPlayerInterface {
    void setPlayerListener(IplayerCallback callback);

    void setMediaData(PlayerData data);

    void setNextVideo(PlayerData data);

    void setPreferSize(int width, int height);

    void setScreenMode(int screenMode);

    void start();

    void pause();

    void stopPlayback();

    void seekTo(int msec);

    int getDuration();

    int getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    boolean isPrepared();

    boolean hasNextPlayer();

    int getNextPlayerState();

    boolean isAdPlaying();

    int getUiVisibility();

    int getCurrentState();

    View getView();

    void setVolume(float volume);

    void setLooping(boolean looping);

    void setPlayerSpeed(float speed);
}
