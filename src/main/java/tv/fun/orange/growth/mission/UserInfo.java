/*
 * Holds the user's growth profile from the server: account, nick name, sex, level with its
 * experience counts, points and ranking. It is a Serializable bean with public fields and plain
 * getters and setters, so it can travel between screens whole, and nothing in it derives one value
 * from another.
 */
package tv.fun.orange.growth.mission;

import java.io.Serializable;

/**
 * The user's growth profile: level, experience, points and rank.
 */
public class UserInfo implements Serializable {
    public String accountId;
    public String nickName;
    /**
     * An int code; this class gives no meaning to its values.
     */
    public int sex;
    public int level;
    public int exp;
    /**
     * Comes from the server like levelDifferExp, and the two are stored separately; nothing here
     * computes one from the other or from exp.
     */
    public int expToUpgrade;
    public int levelDifferExp;
    public int points;
    /**
     * ranking and topRate are kept as Strings, so they are shown as the server formats them rather
     * than used in arithmetic.
     */
    public String ranking;
    public String title;
    public String topRate;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getExpToUpgrade() {
        return expToUpgrade;
    }

    public void setExpToUpgrade(int expToUpgrade) {
        this.expToUpgrade = expToUpgrade;
    }

    public int getLevelDifferExp() {
        return levelDifferExp;
    }

    public void setLevelDifferExp(int levelDifferExp) {
        this.levelDifferExp = levelDifferExp;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopRate() {
        return topRate;
    }

    public void setTopRate(String topRate) {
        this.topRate = topRate;
    }
}
