package tvos.tv.impl;

import tvos.tv.channel.caption.TClosedCaption;

public class TClosedCaptionInner extends TClosedCaption {
    private static TClosedCaptionInner sInstance;
    public static TClosedCaptionInner getInstance(int p0) {
        if (sInstance == null) {
            sInstance = new TClosedCaptionInner();
        }
        return sInstance;
    }
}
