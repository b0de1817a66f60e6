package tvos.tv.channel;

public class TCQAMScanner extends TScanner {
    public void setTransponder(TCQAMTransponder p0) { }
    public void setScanChannel(int p0) { }
}
