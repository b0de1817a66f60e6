/*
 * A serializable bean for one listed user; every accessor simply reads or writes its field.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;

/**
 * A user in the planting menu lists (friends, nearby, enemies, rank).
 */
public class MenuListItem implements Serializable {
    public String id;
    public String name;
    /**
     * Both sex and ranking are raw ints that default to 0, and nothing here checks their range.
     */
    public int sex;
    public int ranking;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
