/*
 * Pairs an int tag with a raw byte copy control code, exposed through getters only.
 */
package com.ralsadex.tvmanager.arib;

public class AribCopyControlnfoItem {
    public byte copyControl;
    public int tag;

    public int getTag() {
        return this.tag;
    }

    public byte getCopyControl() {
        return this.copyControl;
    }
}
