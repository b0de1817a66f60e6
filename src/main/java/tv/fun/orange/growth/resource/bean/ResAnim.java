/*
 * Serializable holder for one named animation and its ordered list of frame strings; ResRecords
 * indexes these by animName alone, and by theme id plus animName.
 */
package tv.fun.orange.growth.resource.bean;

import java.io.Serializable;
import java.util.List;

public class ResAnim implements Serializable {

    public String animName;
    public List<String> animFrames;

    public List<String> getAnimFrames() {
        return animFrames;
    }

    public String getAnimName() {
        return animName;
    }

    public void setAnimFrames(List<String> animFrames) {
        this.animFrames = animFrames;
    }

    public void setAnimName(String animName) {
        this.animName = animName;
    }
}
