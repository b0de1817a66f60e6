/*
 * An enum with no constants; its enCaptionValue returns 0.
 */
package tvos.tv.channel.caption;

public enum EnCaptionVisibleLevel {
    ;
    public int enCaptionValue() { return 0; }
}
