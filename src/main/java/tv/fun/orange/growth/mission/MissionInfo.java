/*
 * Carries one growth mission as the server describes it, including its name, reward experience and
 * points, and a finished flag. It can make copies of itself and can tell whether it is a play
 * mission. Every field is public, so callers may read and write it directly or through the getters
 * and setters.
 */
package tv.fun.orange.growth.mission;

import java.io.Serializable;

/**
 * A growth mission; handleType names what completes it, additional is the minutes a play mission needs.
 */
public class MissionInfo implements Serializable, Cloneable {
    public int id;
    public String name;
    public String handleType;
    /**
     * Kept as an int, like the server's flag, rather than as a boolean; this class gives no
     * meaning to any particular value.
     */
    public int isFinished;
    public int additional;
    public int exp;
    public int points;
    public String still;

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

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public int getAdditional() {
        return additional;
    }

    public void setAdditional(int additional) {
        this.additional = additional;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getStill() {
        return still;
    }

    public void setStill(String still) {
        this.still = still;
    }

    /** A copy that later changes of this mission do not touch. */
    @Override
    public MissionInfo clone() {
        // Object.clone copies each field as it is, and every field here is a primitive or an
        // immutable String, so the copy shares nothing that can change later.
        try {
            return (MissionInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while the class implements Cloneable; it is wrapped so callers
            // need no checked exception.
            throw new AssertionError(e);
        }
    }

    public boolean isPlayMission() {
        // The literal is the receiver, so a null handleType gives false instead of throwing, and
        // the match ignores case, so "MEDIA_PLAY" counts too.
        return "media_play".equalsIgnoreCase(handleType);
    }
}
