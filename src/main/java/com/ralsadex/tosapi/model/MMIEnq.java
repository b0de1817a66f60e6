package com.ralsadex.tosapi.model;

public class MMIEnq {
    public void setMMIEnq(byte p0, byte p1, String p2) { }
    public int getAnsTextLen() { return 0; }
    public String getText() { return null; }
    public boolean isBlindAns() { return false; }
}
