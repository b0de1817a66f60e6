/*
 * Serializable holder of a nickName, a title, experience counters (addExp, exp, expToUpgrade,
 * levelDifferExp), level, points and addPoints, and two text fields, topRate and ranking.
 * Accessors only read and write fields, and nothing recomputes exp, level or the remaining-exp
 * values from one another, so these stay consistent only if they are set together.
 * MissionSignInResult builds on this class.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;

public class MissionResult implements Serializable {
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 用户消息
     */
    public String title;
    /**
     * 获得的经验
     */
    public int addExp;
    /**
     * 还需多少经验可以升级
     */
    public int expToUpgrade;
    /**
     * points and addPoints are separate ints; adding addPoints to points is not done here.
     */
    public int points;
    public int addPoints;
    /**
     * topRate is a String, so any rate text is kept unparsed.
     */
    public String topRate;
    /**
     * 当前用户段位
     */
    public String ranking;
    /**
     * 用户当前经验
     */
    public int exp;
    /**
     * 用户当前等级
     */
    public int level;
    /**
     * 当前等级与下一等级还相差的经验值
     */
    public int levelDifferExp;

    public int getAddExp() {
        return addExp;
    }

    public int getAddPoints() {
        return addPoints;
    }

    public int getExp() {
        return exp;
    }

    public int getExpToUpgrade() {
        return expToUpgrade;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelDifferExp() {
        return levelDifferExp;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPoints() {
        return points;
    }

    public String getRanking() {
        return ranking;
    }

    public String getTitle() {
        return title;
    }

    public String getTopRate() {
        return topRate;
    }

    public void setAddExp(int addExp) {
        this.addExp = addExp;
    }

    public void setAddPoints(int addPoints) {
        this.addPoints = addPoints;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    /**
     * expToUpgrade and levelDifferExp are set independently, and nothing ties one to the other.
     */
    public void setExpToUpgrade(int expToUpgrade) {
        this.expToUpgrade = expToUpgrade;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelDifferExp(int levelDifferExp) {
        this.levelDifferExp = levelDifferExp;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopRate(String topRate) {
        this.topRate = topRate;
    }
}
