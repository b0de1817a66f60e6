/*
 * Serializable holder for one tree's state: identity, level and star, energy figures, fruit
 * points, remaining watering and fertilizing counts, box and pet details, and nearby friends. Most
 * accessors return fields as stored; getEnergyToUpgrade clamps a negative requirement to 0 and
 * getUpgradeProgress derives a 0 to 100 percentage from the two energy fields. Java serialization
 * of an instance also writes the referenced lists, box and pet objects, so it succeeds only when
 * those are serializable too.
 */
package tv.fun.orange.growth.planting;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.growth.bean.BoxInfo;
import tv.fun.orange.growth.bean.MenuListItem;
import tv.fun.orange.growth.bean.PrizeMsgItem;

/**
 * 树相关
 */
public class TreeInfo implements Serializable {

    //树Id
    public String treeId;

    public String nickName;

    /** 是否已获得过成长奖励*/
    public int isRewarded;

    /** 树的等级*/
    public int level;
    /** 树的星级 */
    public int star;
    /** 树的等级名称*/
    public String starTitle;

    /**拥有的能量 */
    public int energy;
    /** 升级所需的能量 */
    public int energyToUpgrade;
    /** 下一等级 和当前等级需要的能量差 */
    public int levelDifferEnergy;

    /** 果实获得的vv小橙点*/
    public int points;
    public int sex;
    /** 果实奖励列表*/
    public List<PrizeMsgItem> fruitPrizes;
    /** 宝箱信息*/
    public BoxInfo boxInfo;
    /** 雨滴剩余次数 : 浇水*/
    public int leftWateringTimes;
    /** 肥料剩余次数 : 施肥*/
    public int leftFertilizeTimes;
    /** 宠物信息*/
    public PetInfo petInfo;
    /** 附近的好友列表*/
    public List<MenuListItem> nearByFriends;

    public String getTreeId() {
        return treeId;
    }

    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsRewarded() {
        return isRewarded;
    }

    public int getLevel() {
        return level;
    }

    public int getStar() {
        return star;
    }

    public String getStarTitle() {
        return starTitle;
    }

    public int getEnergy() {
        return energy;
    }

    public int getSex() {
        return sex;
    }

    public List<PrizeMsgItem> getFruitPrizes() {
        return fruitPrizes;
    }

    public BoxInfo getBoxInfo() {
        return boxInfo;
    }

    public int getLeftWateringTimes() {
        return leftWateringTimes;
    }

    public int getLeftFertilizeTimes() {
        return leftFertilizeTimes;
    }

    public PetInfo getPetInfo() {
        return petInfo;
    }

    /**
     * 获得树的类型
     */
    public int getTreeType(){
        // The type is the level value itself, so any two trees at the same level report the same
        // type.
        return getLevel();
    }

    public List<MenuListItem> getNearByFriends() {
        return nearByFriends;
    }

    public int getPoints() {
        return points;
    }

    public int getEnergyToUpgrade() {
        // A negative stored requirement is read as 0, which also keeps getUpgradeProgress from
        // going above 100.
        if (energyToUpgrade < 0){
            return 0;
        }
        return energyToUpgrade;
    }

    public int getLevelDifferEnergy() {
        return levelDifferEnergy;
    }

    /**
     * 获取升级进度 ： 0 - 100
     */
    public int getUpgradeProgress(){
        // Share of the level's energy gap already covered, using integer division: a gap of 200
        // with 50 still needed gives (200 - 50) * 100 / 200 = 75. A gap of 0 or below yields 0,
        // and a requirement larger than the gap would give a negative value that is raised to 0,
        // so the result stays within 0 to 100.
        int upProgress = 0;
        if (getLevelDifferEnergy() > 0){
            upProgress = (getLevelDifferEnergy() - getEnergyToUpgrade()) * 100 / getLevelDifferEnergy();
            if (upProgress < 0){
                upProgress = 0;
            }
        }
        return upProgress;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIsRewarded(int isRewarded){
        this.isRewarded = isRewarded;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStarTitle(String starTitle) {
        this.starTitle = starTitle;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setFruitPrizes(List<PrizeMsgItem> fruitPrizes) {
        this.fruitPrizes = fruitPrizes;
    }

    public void setBoxInfo(BoxInfo boxInfo) {
        this.boxInfo = boxInfo;
    }

    public void setLeftWateringTimes(int leftWateringTimes) {
        this.leftWateringTimes = leftWateringTimes;
    }

    public void setLeftFertilizeTimes(int leftFertilizeTimes) {
        this.leftFertilizeTimes = leftFertilizeTimes;
    }

    public void setPetInfo(PetInfo petInfo) {
        this.petInfo = petInfo;
    }

    public void setPetInfoTimes(int times){
        // Only updates the feed count of an existing pet; with no pet info the call does nothing.
        if (this.petInfo != null) {
            this.petInfo.setLeftFeed(times);
        }
    }

    public void setNearByFriends(List<MenuListItem> nearByFriends) {
        this.nearByFriends = nearByFriends;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Stores the value as given; clamping happens only when it is read through getEnergyToUpgrade.
     */
    public void setEnergyToUpgrade(int energyToUpgrade) {
        this.energyToUpgrade = energyToUpgrade;
    }

    public void setLevelDifferEnergy(int levelDifferEnergy) {
        this.levelDifferEnergy = levelDifferEnergy;
    }
}
