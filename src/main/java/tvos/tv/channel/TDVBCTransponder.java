package tvos.tv.channel;

public class TDVBCTransponder extends TTransponder {
    public int getSymbolRate() { return 0; }
    public int getQAMType() { return 0; }
    public void setFrquency(int p0) { }
    public void setSymbolRate(int p0) { }
    public void setQAMType(int p0) { }
}
