package com.ralsadex.tosapi.model;

public class MMIMenu {
    public void setMMIMenu(byte p0, String p1, String p2, String p3, String[] p4) { }
    public byte getItemNum() { return 0; }
    public String getSubtitle() { return null; }
    public String getTitle() { return null; }
    public String getBottom() { return null; }
    public String[] getItemList() { return null; }
}
