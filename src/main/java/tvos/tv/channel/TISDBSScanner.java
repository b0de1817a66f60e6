package tvos.tv.channel;

public class TISDBSScanner extends TScanner {
    public void setScanType(TEnScanType p0) { }
    public void setTransponder(TISDBSTransponder p0) { }
    public int setDtvScanFrequency(int p0, int p1, int p2) { return 0; }
    public void setNetworkId(int p0) { }
}
