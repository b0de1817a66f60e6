package tvos.tv.channel;

public class TISDBScanner extends TScanner {
    public void setTransponder(TISDBTransponder p0) { }
    public void setScanType(TEnScanType p0) { }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setNetworkId(int p0) { }
}
