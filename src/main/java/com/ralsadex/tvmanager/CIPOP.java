package com.ralsadex.tvmanager;

public class CIPOP {
    public CIPOP() {}
    public CIPOP(String p0) {}
}
