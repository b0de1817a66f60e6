/*
 * Mutable pair of a copy control value, held as an EnCopyControl enum, and an int tag.
 * AribCopyControlnfoItem keeps the same pair with a byte.
 */
package com.ralsadex.tvmanager.arib;

public class AribCopyControlInfo {
    public EnCopyControl copyControl;
    public int tag;

    public EnCopyControl getCopyControl() {
        return this.copyControl;
    }

    public int getTag() {
        return this.tag;
    }

    public void setCopyControl(EnCopyControl copyControl) {
        this.copyControl = copyControl;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
