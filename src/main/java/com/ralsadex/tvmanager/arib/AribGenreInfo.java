/*
 * Pairs an int genre code with its name in public fields that have getters only.
 */
package com.ralsadex.tvmanager.arib;

public class AribGenreInfo {
    public int code;
    public String name;

    public int getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }
}
