/*
 * Stores a DTMB transponder through its setter; scanning comes from TScanner.
 */
package tvos.tv.channel;

public class TDTMBScanner extends TScanner {
    private TDTMBTransponder mTransponder;
    public void setTransponder(TDTMBTransponder value) { mTransponder = value; }
}
