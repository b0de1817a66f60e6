/*
 * Runnable for custom events: it encodes parameters into the shared tracker buffers under its
 * lock, then stores the native return value in tracker.result.
 */
package tracking.player;

import java.util.HashMap;

public class TrackCustomTask implements Runnable {

    public final HashMap params;
    public Tracker tracker;

    public TrackCustomTask(Tracker tracker,HashMap entries) {
        this.tracker = tracker;
        this.params = entries;
    }

    @Override
    public void run() {
        // Same locking as the play tasks, because all of them write the same keyBuffer,
        // valueBuffer and keyNum.
        synchronized (tracker) {
            tracker.appendEntries(params);
            tracker.result = tracker.jni.KYtrackCustom(tracker.keyNum, tracker.keyBuffer.toString(), tracker.valueBuffer.toString());
        }
    }
}
