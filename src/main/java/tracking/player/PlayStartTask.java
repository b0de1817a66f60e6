package tracking.player;

import java.util.HashMap;

public class PlayStartTask implements Runnable {

    public final HashMap params;
    public Tracker tracker;

    public PlayStartTask(Tracker tracker,HashMap entries) {
        this.tracker = tracker;
        this.params = entries;
    }

    @Override
    public void run() {
        // Building the buffers and reading them share the Tracker's fields, so both are done
        // while holding the tracker's lock.
        synchronized (tracker) {
            tracker.appendEntries(params);
            // The native result is stored on the tracker after the caller has already returned.
            tracker.result = tracker.jni.KYplayStart(tracker.keyNum, tracker.keyBuffer.toString(), tracker.valueBuffer.toString());
        }
    }
}
