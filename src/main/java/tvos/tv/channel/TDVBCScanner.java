package tvos.tv.channel;

public class TDVBCScanner extends TScanner {
    public void setTransponder(TDVBCTransponder p0) { }
    public void setQAMType(int p0) { }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setOperatorID(int p0) { }
    public void setNetworkId(int p0) { }
}
