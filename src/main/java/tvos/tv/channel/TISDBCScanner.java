/*
 * Stores an ISDB-C transponder through its setter; scanning comes from TScanner.
 */
package tvos.tv.channel;

public class TISDBCScanner extends TScanner {
    private TISDBCTransponder mTransponder;
    public void setTransponder(TISDBCTransponder value) { mTransponder = value; }
}
