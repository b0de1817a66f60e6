/*
 * Runnable that, under the tracker's lock, encodes its parameters into the tracker's buffers and
 * passes them to the native play-end call.
 */
package tracking.player;

import java.util.HashMap;

public class PlayEndTask implements Runnable {

    public final HashMap params;
    public Tracker tracker;

    public PlayEndTask(Tracker tracker,HashMap entries) {
        this.tracker = tracker;
        this.params = entries;
    }

    @Override
    public void run() {
        // Holding the lock stops another task from rebuilding the buffers between encoding and the
        // native call.
        synchronized (tracker) {
            tracker.appendEntries(params);
            tracker.jni.KYplayEnd(tracker.keyNum, tracker.keyBuffer.toString(), tracker.valueBuffer.toString());
        }
    }
}
