package tvos.tv.channel;

public class TISDBCScanner extends TScanner {
    public void setTransponder(TISDBCTransponder p0) { }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setNetworkId(int p0) { }
}
