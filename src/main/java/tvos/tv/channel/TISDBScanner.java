package tvos.tv.channel;

public class TISDBScanner extends TScanner {
    private TEnScanType mScanType;
    private int mNetworkId;
    private TISDBTransponder mTransponder;
    public void setTransponder(TISDBTransponder value) { mTransponder = value; }
    public void setScanType(TEnScanType value) { mScanType = value; }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setNetworkId(int value) { mNetworkId = value; }
}
