/*
 * Holds a pet's state: remaining play, feed and train counts, level, experience, point costs and
 * display strings. Public fields have getters and setters. The object can travel in an Android
 * Parcel through writeToParcel and CREATOR, which rebuilds it with PetInfo(Parcel), or by Java
 * serialization. The no-argument constructor leaves every int at 0 and every string null.
 */
package tv.fun.orange.growth.planting;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PetInfo implements Parcelable, Serializable  {

    public int leftPlay;
    public String petName;
    public int leftFeed;
    public int level;
    public String icon;
    public int leftTrain;
    public String bgImg;
    public String remark;
    public int exp;
    public int nextExp;
    public int playCostPoints;
    public int feedCostPoints;
    public int trainCostPoints;



    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setLeftTrain(int leftTrain) {
        this.leftTrain = leftTrain;
    }

    public void setLeftFeed(int leftFeed) {
        this.leftFeed = leftFeed;
    }

    public void setLeftPlay(int leftPlay) {
        this.leftPlay = leftPlay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getNextExp() {
        return nextExp;
    }

    public void setNextExp(int nextExp) {
        this.nextExp = nextExp;
    }

    public int getTrainCostPoints() {
        return trainCostPoints;
    }

    public void setTrainCostPoints(int trainCostPoints) {
        this.trainCostPoints = trainCostPoints;
    }

    public int getPlayCostPoints() {
        return playCostPoints;
    }

    public void setPlayCostPoints(int playCostPoints) {
        this.playCostPoints = playCostPoints;
    }

    public int getFeedCostPoints() {
        return feedCostPoints;
    }

    public void setFeedCostPoints(int feedCostPoints) {
        this.feedCostPoints = feedCostPoints;
    }

    public int getLevel(){
        return level;
    }
    public String getIcon(){
        return icon;
    }
    public void setIcon(String icon){
        this.icon = icon;
    }
    public int getLeftTrain(){
        return leftTrain;
    }
    public void setLevel(int level){
        this.level = level;
    }

    public int getLeftFeed(){
        return leftFeed;
    }
    public String getPetName(){
        return petName;
    }
    public void setPetName(String name){
        this.petName = name;
    }

    public int getLeftPlay(){
        return leftPlay;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order does not follow the declaration order; for example, bgImg is written after
     * trainCostPoints. A new field must go into the same position here and in PetInfo(Parcel).
     * writeString accepts null strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in PetInfo(Parcel) must match this write order exactly.
        dest.writeInt(leftPlay);
        dest.writeString(petName);
        dest.writeInt(leftFeed);
        dest.writeInt(level);
        dest.writeString(icon);
        dest.writeInt(leftTrain);
        dest.writeString(remark);
        dest.writeInt(exp);
        dest.writeInt(nextExp);
        dest.writeInt(trainCostPoints);
        dest.writeString(bgImg);
        dest.writeInt(playCostPoints);
        dest.writeInt(feedCostPoints);
    }
    /**
     * Android looks up this static field by the name CREATOR when unparcelling. newArray returns
     * an array filled with nulls.
     */
    public static final Parcelable.Creator<PetInfo> CREATOR = new Parcelable.Creator<PetInfo>() {
        @Override
        public PetInfo createFromParcel(Parcel source){
            return new PetInfo(source);
        }

        @Override
        public PetInfo[] newArray(int size) {
            return new PetInfo[size];
        }

    };


    /**
     * Reads the 13 values in the written order. One misplaced read shifts every later field, for
     * example reading an int where a string was written.
     */
    public PetInfo(Parcel in){
        this.leftPlay = in.readInt();
        this.petName  = in.readString();
        this.leftFeed = in.readInt();
        this.level = in.readInt();
        this.icon = in.readString();
        this.leftTrain = in.readInt();
        this.remark = in.readString();
        this.exp = in.readInt();
        this.nextExp = in.readInt();
        this.trainCostPoints = in.readInt();
        this.bgImg = in.readString();
        this.playCostPoints = in.readInt();
        this.feedCostPoints = in.readInt();
    }
    /**
     * Used when an empty instance is built and then filled through the setters.
     */
    public PetInfo(){}
}
