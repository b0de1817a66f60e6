package tvos.tv.channel;

public class TCQAMTransponder extends TTransponder {
    public int getSymbolRate() { return 0; }
    public int getQAMType() { return 0; }
}
