package tvos.tv.channel;

public class TISDBTransponder extends TTransponder {
    public void setFrquency(int p0) { }
    public void setSymbolRate(int p0) { }
}
