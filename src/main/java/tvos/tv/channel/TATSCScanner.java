package tvos.tv.channel;

public class TATSCScanner extends TScanner {
    public void setTransponder(TATSCTransponder p0) { }
    public void setScanChannel(int p0) { }
}
