/*
 * Stores a CQAM transponder and scan channel number through setters; scanning comes from TScanner.
 */
package tvos.tv.channel;

public class TCQAMScanner extends TScanner {
    private TCQAMTransponder mTransponder;
    private int mScanChannel;
    public void setTransponder(TCQAMTransponder value) { mTransponder = value; }
    public void setScanChannel(int value) { mScanChannel = value; }
}
