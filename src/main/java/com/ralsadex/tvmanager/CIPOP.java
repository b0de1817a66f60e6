/*
 * Wraps a single public, writable name String, filled in by the constructor.
 */
package com.ralsadex.tvmanager;

/**
 * One CI card operator profile, named as the card reports it.
 */
public class CIPOP {
    public String name;

    public CIPOP(String name) {
        this.name = name;
    }
}
