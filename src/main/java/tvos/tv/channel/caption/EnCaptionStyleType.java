/*
 * An enum with no constants; its enCaptionValue returns 0.
 */
package tvos.tv.channel.caption;

public enum EnCaptionStyleType {
    ;
    public int enCaptionValue() { return 0; }
}
