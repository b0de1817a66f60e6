/*
 * Scan source; TScanner sends its ordinal as the scan source.
 */
package tvos.tv.channel;

public enum TEnScanSource {
    SOURCE_DTV;
}
