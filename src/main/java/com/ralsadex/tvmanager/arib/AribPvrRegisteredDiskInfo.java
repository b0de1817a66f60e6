/*
 * Describes one disk: its name, uuid, model, maker and path, plus in-use and registered flags.
 */
package com.ralsadex.tvmanager.arib;

public class AribPvrRegisteredDiskInfo {
    public String diskName;
    /**
     * isInUse and isRegistered have getters but no setters, so they are written through the public
     * fields.
     */
    public boolean isInUse;
    public boolean isRegistered;
    public String makerName;
    public String modelName;
    /**
     * path has setPath but no getter, so it is read through the public field.
     */
    public String path;
    public String uuid;

    public String getDiskName() {
        return this.diskName;
    }

    public boolean isInUse() {
        return this.isInUse;
    }

    public boolean isRegistered() {
        return this.isRegistered;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getModelName() {
        return this.modelName;
    }

    public String getMakerName() {
        return this.makerName;
    }

    public void setDiskName(String diskName) {
        this.diskName = diskName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
