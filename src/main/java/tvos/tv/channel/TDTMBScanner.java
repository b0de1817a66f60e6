package tvos.tv.channel;

public class TDTMBScanner extends TScanner {
    public void setTransponder(TDTMBTransponder p0) { }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setNetworkId(int p0) { }
}
