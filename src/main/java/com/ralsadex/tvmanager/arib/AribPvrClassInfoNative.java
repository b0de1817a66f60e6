/*
 * Holds a type and a length. getType sign-extends the stored byte, so setType((byte) 0x80) reads
 * back as -128.
 */
package com.ralsadex.tvmanager.arib;

public class AribPvrClassInfoNative {
    private byte mType;
    private int mLength;
    public void setLength(int value) { mLength = value; }
    public void setType(byte value) { mType = value; }
    public int getLength() { return mLength; }
    public int getType() { return mType; }
}
