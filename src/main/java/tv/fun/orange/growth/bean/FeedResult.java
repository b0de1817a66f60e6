/*
 * Groups five int counters (exp, getExp, level, nextExp and points) with plain accessors, and has
 * no checks or derived values.
 */
package tv.fun.orange.growth.bean;

/**
 * 喂食结果
 */

public class FeedResult {

    public int exp;
    /**
     * The field named getExp is read by getGetExp() and written by setGetExp(); the method
     * getExp() returns the exp field instead.
     */
    public  int getExp;
    public int level;

    public int nextExp;

    public int points;

    public int getExp() {
        return exp;
    }

    public int getGetExp() {
        return getExp;
    }

    public int getLevel() {
        return level;
    }

    public int getNextExp() {
        return nextExp;
    }

    public int getPoints() {
        return points;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setGetExp(int getExp) {
        this.getExp = getExp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNextExp(int nextExp) {
        this.nextExp = nextExp;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
