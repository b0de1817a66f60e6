/*
 * Four public ints with no checks, so width and height may be zero or negative.
 */
package com.ralsadex.tvmanager.vo;

public class VideoWindowRect {
    public int x;
    public int y;
    public int width;
    public int height;
}
