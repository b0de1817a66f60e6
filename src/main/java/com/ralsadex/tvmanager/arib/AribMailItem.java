/*
 * Mutable record of one mail entry: id, title, type, an int time and four flags for read, deleted,
 * button and icon, each with a plain getter and setter. Boolean setters take names without the is
 * prefix, so setRead writes isRead. AribMailItemNative holds the same fields with the type as an
 * int.
 */
package com.ralsadex.tvmanager.arib;

public class AribMailItem {
    public int id;
    public boolean isButton;
    public boolean isDel;
    public boolean isIcon;
    public boolean isRead;
    public EnMailType mailType;
    /**
     * Stored as a bare int with no unit conversion here, so whatever the caller sets is returned
     * unchanged.
     */
    public int time;
    public String title;

    public EnMailType getMailType() {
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

    public void setMailType(EnMailType mailType) {
        this.mailType = mailType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    public void setButton(boolean button) {
        this.isButton = button;
    }

    public void setIcon(boolean icon) {
        this.isIcon = icon;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setRead(boolean read) {
        this.isRead = read;
    }
}
