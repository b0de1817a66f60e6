package tvos.tv.channel;

public class TISDBSScanner extends TScanner {
    private TEnScanType mScanType;
    private int mNetworkId;
    private TISDBSTransponder mTransponder;
    public void setScanType(TEnScanType value) { mScanType = value; }
    public void setTransponder(TISDBSTransponder value) { mTransponder = value; }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setNetworkId(int value) { mNetworkId = value; }
}
