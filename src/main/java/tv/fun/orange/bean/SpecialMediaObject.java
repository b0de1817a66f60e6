/*
 * Wraps a special-topic answer: the shared status fields plus one SpecialMediaData.
 */
package tv.fun.orange.bean;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.media.bean.SpecialMediaData;

/** Answer of a special-topic request: the topic and its items. */
public class SpecialMediaObject extends ResBase {
    public SpecialMediaData data;

    public SpecialMediaData getData() {
        return data;
    }

    public void setData(SpecialMediaData data) {
        this.data = data;
    }
}
