/*
 * Holds one clarity option of a live channel.
 */
package tv.fun.orange.media.bean;

/** One clarity of a live channel: its name and play address (fsp). */
public class LiveStream {
    public String clarity;
    public String fsp;

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getFsp() {
        return fsp;
    }

    public void setFsp(String fsp) {
        this.fsp = fsp;
    }
}
