/*
 * A single lazily created instance parses an XML stream with a new SAX parser each time, filling
 * the given TclNetWorkXML through a ParseHandler.
 */
package com.ralsadex.custom;

import java.io.FileInputStream;
import java.io.InputStream;
import javax.xml.parsers.SAXParserFactory;
import tvos.tv.TUtils;

public class SAXUtil {
    private static SAXUtil sInstance;
    public static SAXUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SAXUtil();
        }
        return sInstance;
    }
    public boolean parse(InputStream in, TclNetWorkXML result) {
        if (in == null) {
            // A null stream counts as a failure without any parsing.
            return false;
        }
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(in, new ParseHandler(result));
            return true;
        } catch (Exception e) {
            TUtils.loge("SAXUtil", "parse failed: " + e);
            return false;
        }
    }
}
