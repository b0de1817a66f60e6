/*
 * QAM constellation sizes used by the DVB-C and CQAM types.
 */
package tvos.tv.channel;

public enum TEnQAMType {
    QAM16,
    QAM32,
    QAM64,
    QAM128,
    QAM256;
}
