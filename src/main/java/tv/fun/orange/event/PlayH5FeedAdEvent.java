/*
 * Wraps one MediaExtend value, passed in at construction and replaceable through the setter; the
 * value may be null.
 */
package tv.fun.orange.event;

import tv.fun.orange.media.bean.MediaExtend;

public class PlayH5FeedAdEvent {

    public MediaExtend h5Med;

    public PlayH5FeedAdEvent(MediaExtend mediaExtend){
        h5Med = mediaExtend;
    }

    public MediaExtend getH5Med() {
        return h5Med;
    }

    public void setH5Med(MediaExtend h5Med) {
        this.h5Med = h5Med;
    }
}
