package tvos.tv.thal;

public class TDecoderInfo {
    public static int getType() { return 0; }
}
