/*
 * Pairs a media id with the content source that issued it; both fields are public and the class is
 * Serializable, so the pair goes through Java serialization whole.
 */
package tv.fun.orange.media.bean;

import java.io.Serializable;

/**
 * One media's id at one content source ("17171", "17172" or the app's own).
 */
public class SourceId implements Serializable {
    public String id;
    public String source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
