/*
 * Runnable for play-resume: it encodes parameters into the shared tracker buffers under its lock,
 * then stores the native return value in tracker.result.
 */
package tracking.player;

import java.util.HashMap;

public class PlayResumeTask implements Runnable {

    public final HashMap params;
    public Tracker tracker;

    public PlayResumeTask(Tracker tracker,HashMap entries) {
        this.tracker = tracker;
        this.params = entries;
    }

    @Override
    public void run() {
        // Encoding and reading the buffers must share one lock hold, or a concurrent task could
        // replace them in between.
        synchronized (tracker) {
            tracker.appendEntries(params);
            tracker.result = tracker.jni.KYplayResume(tracker.keyNum, tracker.keyBuffer.toString(), tracker.valueBuffer.toString());
        }
    }
}
