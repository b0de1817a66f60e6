package tvos.tv.channel;

public class TDVBTScanner extends TScanner {
    private int mNetworkId;
    private TDVBTTransponder mTransponder;
    public void setTransponder(TDVBTTransponder value) { mTransponder = value; }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setNetworkId(int value) { mNetworkId = value; }
}
