/*
 * Stores an ATSC transponder and scan channel number through setters; scanning comes from
 * TScanner.
 */
package tvos.tv.channel;

public class TATSCScanner extends TScanner {
    private TATSCTransponder mTransponder;
    private int mScanChannel;
    public void setTransponder(TATSCTransponder value) { mTransponder = value; }
    public void setScanChannel(int value) { mScanChannel = value; }
}
