/*
 * A DTMB transponder that adds a settable symbol rate.
 */
package tvos.tv.channel;

public class TDTMBTransponder extends TTransponder {
    private int mSymbolRate;
    public void setSymbolRate(int value) { mSymbolRate = value; }
}
