/*
 * Wraps a play-list answer as an IJsonDataObject. The list of MediaExtend items forms its data.
 */
package tv.fun.orange.bean;

import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.media.bean.IJsonDataObject;
import tv.fun.orange.media.bean.MediaExtend;

/** A play list answer: the videos that play one after another. */
public class PlayListDataObject extends ResBase implements IJsonDataObject {
    public List<MediaExtend> data;

    public List<MediaExtend> getData() {
        return data;
    }

    public void setData(List<MediaExtend> data) {
        this.data = data;
    }

    @Override
    public boolean isDataValid(Object responseBean) {
        // Valid only when the answer reports success and holds at least one item. The argument is
        // not used.
        return isSuccess() && data != null && !data.isEmpty();
    }

    @Override
    public boolean isTabTypeMatch(String dataType) {
        // Accepts any tab type, so a play list is never rejected on type.
        return true;
    }
}
