package tvos.tv.channel;

public class TDVBCScanner extends TScanner {
    private TEnQAMType mQAMType;
    private int mOperatorID;
    private int mNetworkId;
    private TDVBCTransponder mTransponder;
    public void setTransponder(TDVBCTransponder value) { mTransponder = value; }
    public void setQAMType(TEnQAMType value) { mQAMType = value; }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setOperatorID(int value) { mOperatorID = value; }
    public void setNetworkId(int value) { mNetworkId = value; }
}
