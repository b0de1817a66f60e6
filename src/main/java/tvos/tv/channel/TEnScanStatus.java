/*
 * Scan states returned by the scanners' getStatus methods.
 */
package tvos.tv.channel;

public enum TEnScanStatus {
    STATUS_STOPPED,
    STATUS_SCANNING,
    STATUS_COMPLEMTED,
    STATUS_PAUSED,
    STATUS_ERROR;
}
