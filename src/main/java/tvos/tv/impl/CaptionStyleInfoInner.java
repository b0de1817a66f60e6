/*
 * Carries caption display style as plain public int fields: font look, edge, and foreground and
 * background colour with opacity.
 */
package tvos.tv.impl;

public class CaptionStyleInfoInner {
    public int fontStyle;
    public int fontSize;
    public int fontColor;
    public int fontOpacity;
    public int fontEdgeStyle;
    public int fontEdgeColor;
    public int foregroundColor;
    public int foregroundOpacity;
    public int backgroundColor;
    public int backgroundOpacity;
}
