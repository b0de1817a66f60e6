package com.ralsadex.tvmanager;

public class CIPAI {
    public CIPAI() {}
    public CIPAI(String p0) {}
}
