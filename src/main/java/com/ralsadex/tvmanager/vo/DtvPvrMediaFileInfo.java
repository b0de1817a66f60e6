/*
 * Name, path and size of a file; the size is an int, so it cannot exceed 2147483647 bytes.
 */
package com.ralsadex.tvmanager.vo;

public class DtvPvrMediaFileInfo {
    public String name;
    public String path;
    public int sizeInByte;
}
