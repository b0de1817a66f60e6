/*
 * A receiver that, for the one action it accepts, stores the episode id and play time from the
 * intent extras and then tells every listener the media id. The detail data managers seed
 * episodeId and playPosition before registering it. The fields therefore hold either the seeded
 * values or those of the last broadcast.
 */
package tv.fun.orange.ui.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives "com.orange.tv.open.media", which the full-screen player sends when it stops: keeps the
 * episode and position it stopped at (-1 when it played to the end) and tells the listeners.
 */
public class WebMediaBroadCast extends BroadcastReceiver {

    public interface PlayListener {
        void onPlayStop(String mediaId);
    }

    public final List<PlayListener> listeners = new ArrayList<>();
    public String episodeId;
    public int playPosition;
    public String originalId;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored even if the receiver is registered with a wider filter.
        if (intent == null || !"com.orange.tv.open.media".equals(intent.getAction())) {
            return;
        }
        episodeId = intent.getStringExtra("media_play_episode");
        // A missing time extra gives 0.
        playPosition = intent.getIntExtra("media_play_time", 0);
        String mediaId = intent.getStringExtra("media_play_id");
        // Loops over a copy, so a listener that adds another listener during its callback does not
        // break the loop.
        for (PlayListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStop(mediaId);
        }
    }

    public void addPlayListener(PlayListener listener) {
        // Null and duplicate listeners are dropped, so each listener is called once per broadcast.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public String getCurrentPlayId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
