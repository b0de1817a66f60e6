/*
 * A DVB-C transponder adding symbol rate and QAM type, each with a getter and setter.
 */
package tvos.tv.channel;

public class TDVBCTransponder extends TTransponder {
    private int mSymbolRate;
    private TEnQAMType mQAMType;
    public int getSymbolRate() { return mSymbolRate; }
    public TEnQAMType getQAMType() { return mQAMType; }
    public void setSymbolRate(int value) { mSymbolRate = value; }
    public void setQAMType(TEnQAMType value) { mQAMType = value; }
}
