/*
 * Wraps a single public, writable name String, filled in by the constructor.
 */
package com.ralsadex.tvmanager;

/**
 * One CI card application information entry, named as the card reports it.
 */
public class CIPAI {
    public String name;

    public CIPAI(String name) {
        this.name = name;
    }
}
