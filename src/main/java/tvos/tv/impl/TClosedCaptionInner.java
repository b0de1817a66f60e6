package tvos.tv.impl;

import tvos.tv.channel.caption.TClosedCaption;

public class TClosedCaptionInner extends TClosedCaption {
    public static TClosedCaptionInner getInstance(int p0) { return null; }
}
