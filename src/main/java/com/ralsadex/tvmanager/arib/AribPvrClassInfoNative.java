package com.ralsadex.tvmanager.arib;

public class AribPvrClassInfoNative {
    public void setLength(int p0) { }
    public void setType(byte p0) { }
    public static int getLength() { return 0; }
    public static int getType() { return 0; }
}
