/*
 * Two public millisecond stamps that are set independently; the class computes nothing from them.
 */
package app.report2;

/** Start and end (elapsed realtime, ms) of a play session's report span. */
public class TimeRecord {
    public long startTime;
    public long endTime;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
