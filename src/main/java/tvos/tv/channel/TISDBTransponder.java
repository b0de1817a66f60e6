package tvos.tv.channel;

public class TISDBTransponder extends TTransponder {
    private int mFrquency;
    private int mSymbolRate;
    public void setFrquency(int value) { mFrquency = value; }
    public void setSymbolRate(int value) { mSymbolRate = value; }
}
