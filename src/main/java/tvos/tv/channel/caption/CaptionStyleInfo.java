/*
 * Public holder of one caption style; the color and opacity enums are shared by font, edge,
 * foreground and background. Unset fields stay null.
 */
package tvos.tv.channel.caption;

public class CaptionStyleInfo {
    public EnCaptionFontStyle fontStyle;
    public EnCaptionFontSize fontSize;
    public EnCaptionColor fontColor;
    public EnCaptionOpacity fontOpacity;
    public EnCaptionFontEdgeStyle fontEdgeStyle;
    public EnCaptionColor fontEdgeColor;
    public EnCaptionColor foregroundColor;
    public EnCaptionOpacity foregroundOpacity;
    public EnCaptionColor backgroundColor;
    public EnCaptionOpacity backgroundOpacity;
}
