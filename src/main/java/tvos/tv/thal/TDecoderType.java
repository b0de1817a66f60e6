/*
 * Enum of decoder types, with the audio description decoder as its only value.
 */
package tvos.tv.thal;

public enum TDecoderType {
    EN_DECODER_AUDIO_DESC;
}
