/*
 * A serializable bean whose getters and setters pass straight through to the public fields. vv
 * defaults to 0 until it is set.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;

/**
 * The tree's treasure box: it opens once vv videos have been played.
 */
public class BoxInfo implements Serializable {
    public String id;
    public int vv;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVv() {
        return vv;
    }

    public void setVv(int vv) {
        this.vv = vv;
    }
}
