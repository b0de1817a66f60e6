package tvos.tv.channel;

public class TTransponder {
    public int mFrequency;
    public TEnTunerType mTunerType;
    public int getFrquency() { return 0; }
    public static TTransponder createTransponder(TEnTunerType p0) { return null; }
    public TEnTunerType getDeliveryType() { return null; }
}
