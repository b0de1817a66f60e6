/*
 * Getter-only form of AribMailItem whose mail type is an int code in place of an EnMailType. It
 * has no setters, so its public fields are assigned directly.
 */
package com.ralsadex.tvmanager.arib;

public class AribMailItemNative {
    public int id;
    public boolean isButton;
    public boolean isDel;
    public boolean isIcon;
    public boolean isRead;
    /**
     * Reads as 0 when never assigned, like every int field here.
     */
    public int mailType;
    public int time;
    public String title;

    public int getMailType() {
        return this.mailType;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isDel() {
        return this.isDel;
    }

    public boolean isButton() {
        return this.isButton;
    }

    public boolean isIcon() {
        return this.isIcon;
    }

    public int getTime() {
        return this.time;
    }

    public boolean isRead() {
        return this.isRead;
    }
}
