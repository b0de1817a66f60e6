/*
 * Mutable subset of a PVR file entry: an index, a title and the new and protected flags, each with
 * a plain getter and setter.
 */
package com.ralsadex.tvmanager.arib;

public class AribPvrFileInfoChange {
    /**
     * Shares its field name with the index in AribPvrFileInfo, and setIndex makes no bounds check.
     */
    public int index;
    public boolean isNew;
    public boolean isProtected;
    public String pstrTitleName;

    public int getIndex() {
        return this.index;
    }

    public String getPstrTitleName() {
        return this.pstrTitleName;
    }

    public boolean isProtected() {
        return this.isProtected;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPstrTitleName(String pstrTitleName) {
        this.pstrTitleName = pstrTitleName;
    }

    public void setProtected(boolean aProtected) {
        this.isProtected = aProtected;
    }

    public void setNew(boolean aNew) {
        this.isNew = aNew;
    }
}
