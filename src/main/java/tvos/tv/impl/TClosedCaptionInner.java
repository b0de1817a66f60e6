/*
 * Hands out one shared instance, created on the first call and returned unchanged by every later
 * call.
 */
package tvos.tv.impl;

import tvos.tv.channel.caption.TClosedCaption;

public class TClosedCaptionInner extends TClosedCaption {
    private static TClosedCaptionInner sInstance;
    public static TClosedCaptionInner getInstance(int lang) {
        if (sInstance == null) {
            sInstance = new TClosedCaptionInner();
        }
        return sInstance;
    }
}
