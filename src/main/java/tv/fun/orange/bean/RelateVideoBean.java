/*
 * Wraps an answer listing related videos as MediaExtend items, next to the shared status fields.
 */
package tv.fun.orange.bean;

import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.media.bean.MediaExtend;

/** Answer listing related videos. */
public class RelateVideoBean extends ResBase {
    public List<MediaExtend> data;

    public List<MediaExtend> getData() {
        return data;
    }

    public void setData(List<MediaExtend> data) {
        this.data = data;
    }
}
