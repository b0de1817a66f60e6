/*
 * A rectangle given by its x and y origin plus a width and height, all public ints.
 */
package com.ralsadex.tosapi.model;

public class VideoWindowRect {
    public int x;
    public int y;
    public int width;
    public int height;
}
