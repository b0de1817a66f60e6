/*
 * A CQAM transponder that adds a readable symbol rate and QAM type.
 */
package tvos.tv.channel;

public class TCQAMTransponder extends TTransponder {
    private int mSymbolRate;
    private TEnQAMType mQAMType;
    public int getSymbolRate() { return mSymbolRate; }
    public TEnQAMType getQAMType() { return mQAMType; }
}
