/*
 * A serializable bean for one points entry. createTime is kept as the given string and never
 * parsed.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;

/**
 * One change of the user's orange points.
 */
public class PointInfo implements Serializable {
    public int id;
    public String name;
    /**
     * A plain int, so a change may be negative; it defaults to 0.
     */
    public int points;
    public String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
