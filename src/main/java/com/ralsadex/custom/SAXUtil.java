package com.ralsadex.custom;

import java.io.FileInputStream;

public class SAXUtil {
    public static SAXUtil getInstance() { return null; }
    public static void parse(FileInputStream p0, TclNetWorkXML p1) { }
}
