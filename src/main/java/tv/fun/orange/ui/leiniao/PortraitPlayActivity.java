/*
 * Plays one video, named by the "media_id" extra, in the app's player, and shows the "name" extra
 * both as the player title and in a text view. The player is set up once in onCreate. Playback is
 * built from the media id on every onStart and stopped on every onStop, so each return to the
 * screen starts the video again.
 */
package tv.fun.orange.ui.leiniao;

import android.os.Bundle;
import android.widget.TextView;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.player.ui.PlayerFrameLayout;
import tv.fun.orange.playerview.AbsPlayerFrameLayout;

/**
 * The portrait video screen that the vertical retrieve list opens for a video: the app's player
 * plays the video ("media_id", a short video as "is_sp" 5 says) over the whole screen under its
 * name ("name"), from each start to each stop.
 */
public class PortraitPlayActivity extends BaseUMActivity {
    public PlayerFrameLayout playerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portrait_play_activity);
        playerLayout = (PlayerFrameLayout) findViewById(R.id.player_layout);
        // Set once here and never changed by this screen.
        playerLayout.setCanScaleToWindow(false);
        playerLayout.setVideoTitle(getIntent().getStringExtra("name"), false);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void onStart() {
        super.onStart();
        AbsPlayerFrameLayout.PlayEpisodeBuilder builder = new AbsPlayerFrameLayout.PlayEpisodeBuilder();
        // A fresh builder is made on each start, so nothing from an earlier playback carries over.
        builder.setMediaId(getIntent().getStringExtra("media_id"));
        builder.setVideoType(2);
        playerLayout.playMedia(builder);
        // Full screen is requested only after playMedia has been handed the builder.
        playerLayout.setFullScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart: every visible period starts its own playback and ends it here.
        playerLayout.stopPlayback(false);
    }
}
