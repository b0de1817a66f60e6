/*
 * Base transponder with a frequency and tuner type in public fields, which TScanner.buildParams
 * reads directly. createTransponder builds the subclass that matches a tuner type and sets that
 * type on it.
 */
package tvos.tv.channel;

public class TTransponder {
    public int mFrequency;
    public TEnTunerType mTunerType;
    public int getFrquency() { return mFrequency; }
    public void setFrquency(int value) { mFrequency = value; }
    public static TTransponder createTransponder(TEnTunerType type) {
        TTransponder transponder;
        // DVBS, ALL and MAX fall to the default and get a plain TTransponder; a null type throws
        // NullPointerException from the enum switch.
        switch (type) {
            case TUNER_DVBC:
                transponder = new TDVBCTransponder();
                break;
            case TUNER_DVBT:
                transponder = new TDVBTTransponder();
                break;
            case TUNER_DTMB:
                transponder = new TDTMBTransponder();
                break;
            case TUNER_ISDB:
                transponder = new TISDBTransponder();
                break;
            case TUNER_ISDB_C:
                transponder = new TISDBCTransponder();
                break;
            case TUNER_ISDB_S:
                transponder = new TISDBSTransponder();
                break;
            case TUNER_ATSC:
                transponder = new TATSCTransponder();
                break;
            case TUNER_CQAM:
                transponder = new TCQAMTransponder();
                break;
            default:
                transponder = new TTransponder();
                break;
        }
        // Set after construction, so every subclass carries the type it was made for;
        // getDeliveryType returns it.
        transponder.mTunerType = type;
        return transponder;
    }
    public TEnTunerType getDeliveryType() { return mTunerType; }
}
