/*
 * Holds one MMI enquiry, set in a single call.
 */
package com.ralsadex.tosapi.model;

public class MMIEnq {
    private boolean mBlindAns;
    private String mText;
    private int mAnsTextLen;
    /**
     * Any nonzero blindAns byte sets the flag; ansTextLen is sign-extended, so the byte -1 gives
     * -1, not 255.
     */
    public void setMMIEnq(byte blindAns, byte ansTextLen, String text) { mBlindAns = blindAns != 0; mAnsTextLen = ansTextLen; mText = text; }
    public int getAnsTextLen() { return mAnsTextLen; }
    public String getText() { return mText; }
    public boolean isBlindAns() { return mBlindAns; }
}
