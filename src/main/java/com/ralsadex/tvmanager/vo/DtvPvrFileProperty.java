/*
 * Describes one recording: channel name, number and id, file name, path, program name and an int
 * date.
 */
package com.ralsadex.tvmanager.vo;

public class DtvPvrFileProperty {
    public String chName;
    public int chNum;
    public String fileName;
    public String path;
    public String proName;
    public int recordDate;
    public int chId;
}
