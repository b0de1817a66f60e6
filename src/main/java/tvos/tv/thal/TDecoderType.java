package tvos.tv.thal;

public class TDecoderType {
    public static final int EN_DECODER_AUDIO_DESC = 1004;
}
