/*
 * Pairs an untyped payload with a POSTER or STILL picture kind; callers must know the payload's
 * real type and cast it.
 */
package tv.fun.orange.media.bean;

public class SpecialObject{
    public Object mSpecialObject;
    public PicType mPicType;

    public Object getSpecialObject() {
        return mSpecialObject;
    }

    public void setSpecialObject(Object special) {
        this.mSpecialObject = special;
    }

    public PicType getPicType() {
        return mPicType;
    }

    public void setPicType(PicType picType) {
        this.mPicType = picType;
    }

    public enum PicType{
        POSTER,STILL
    }
}
