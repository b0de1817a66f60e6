/*
 * Scan kinds; TScanner sends the ordinal as the scan type.
 */
package tvos.tv.channel;

public enum TEnScanType {
    TYPE_ADVANCE,
    TYPE_UPDATE,
    TYPE_NIT,
    TYPE_FULL,
    TYPE_SUPER;
}
