/*
 * Holds one decoder type, which getType returns.
 */
package tvos.tv.thal;

public class TDecoderInfo {
    private TDecoderType mType;
    public TDecoderType getType() { return mType; }
}
