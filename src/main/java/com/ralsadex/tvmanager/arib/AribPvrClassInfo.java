/*
 * Mutable pair of an int length and an EnPvrContentsType, with plain getters and setters and no
 * range checks.
 */
package com.ralsadex.tvmanager.arib;

public class AribPvrClassInfo {
    public int length;
    public EnPvrContentsType type;

    public int getLength() {
        return this.length;
    }

    public EnPvrContentsType getType() {
        return this.type;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setType(EnPvrContentsType type) {
        this.type = type;
    }
}
