package tvos.tv.channel;

public class TISDBCScanner extends TScanner {
    private int mNetworkId;
    private TISDBCTransponder mTransponder;
    public void setTransponder(TISDBCTransponder value) { mTransponder = value; }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setNetworkId(int value) { mNetworkId = value; }
}
