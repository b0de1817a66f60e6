/*
 * A serializable description of one planting theme and its tree stages. Being Serializable lets it
 * be stored in a Bundle or Intent. The outer object holds the theme's id, name, day and night
 * background images, poster, level count and resource archive. The details list holds TreeResource
 * entries, each pairing a level with an energy value and an icon. All fields are public, and every
 * getter and setter only reads or writes its field, so field access and accessor access always see
 * the same value.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;
import java.util.List;

public class PlantingResource implements Serializable {

    public String id;
    public String name;
    public String bgImg;
    public String nightBgImg;
    public String poster;
    /**
     * A plain int that nothing here checks against the size of details. It is 0 until set.
     */
    public int totalLevel;
    public String resourceZip;

    /**
     * Serializing this bean also writes every element of this list, so both the list
     * implementation and its elements must be serializable.
     */
    public List<TreeResource> details;

    /**
     * Implements Serializable too, because writing the outer bean writes each element of details.
     * A non-serializable element would make that write fail with NotSerializableException.
     */
    public static class TreeResource implements Serializable {
        public String id;
        public int level;
        public int energy;
        public String icon;

        public int getEnergy() {
            return energy;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

    }

    public String getBgImg() {
        return bgImg;
    }

    public List<TreeResource> getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNightBgImg() {
        return nightBgImg;
    }

    public String getPoster() {
        return poster;
    }

    public String getResourceZip() {
        return resourceZip;
    }

    public int getTotalLevel() {
        return totalLevel;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setDetails(List<TreeResource> details) {
        this.details = details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNightBgImg(String nightBgImg) {
        this.nightBgImg = nightBgImg;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setResourceZip(String resourceZip) {
        this.resourceZip = resourceZip;
    }

    public void setTotalLevel(int totalLevel) {
        this.totalLevel = totalLevel;
    }
}
