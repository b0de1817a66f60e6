/*
 * Stores an ISDB transponder through its setter; scanning comes from TScanner.
 */
package tvos.tv.channel;

public class TISDBScanner extends TScanner {
    private TISDBTransponder mTransponder;
    public void setTransponder(TISDBTransponder value) { mTransponder = value; }
}
