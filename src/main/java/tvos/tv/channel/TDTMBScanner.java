package tvos.tv.channel;

public class TDTMBScanner extends TScanner {
    private int mNetworkId;
    private TDTMBTransponder mTransponder;
    public void setTransponder(TDTMBTransponder value) { mTransponder = value; }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setNetworkId(int value) { mNetworkId = value; }
}
