package tvos.tv.channel;

public class TISDBCTransponder extends TTransponder {
    public void setFrquency(int p0) { }
    public void setSymbolRate(int p0) { }
}
