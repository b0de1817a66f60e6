/*
 * The position and size of a screen area, held in plain integer fields.
 */
package com.ralsadex.app.screenshot.vo;

public class ScreenRect {
    public int width;
    public int height;
    public int x;
    public int y;
}
