/*
 * Stores a DVB-T transponder through its setter; scanning comes from TScanner.
 */
package tvos.tv.channel;

public class TDVBTScanner extends TScanner {
    private TDVBTTransponder mTransponder;
    public void setTransponder(TDVBTTransponder value) { mTransponder = value; }
}
