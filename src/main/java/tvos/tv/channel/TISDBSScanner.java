/*
 * Stores an ISDB-S transponder through its setter; scanning comes from TScanner.
 */
package tvos.tv.channel;

public class TISDBSScanner extends TScanner {
    private TISDBSTransponder mTransponder;
    public void setTransponder(TISDBSTransponder value) { mTransponder = value; }
}
