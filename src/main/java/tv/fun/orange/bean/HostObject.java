/*
 * Holds an update check result: an update string and a ConfigData carrying a version string, a
 * file reference and an md5 string. Every field is public with direct getters and setters and no
 * checks.
 */
package tv.fun.orange.bean;

/**
 * 升级接口
 */

public class HostObject {

    public ConfigData config;
    public String update;

    public ConfigData getConfig() {
        return config;
    }

    public String getUpdate() {
        return update;
    }

    public void setConfig(ConfigData config) {
        this.config = config;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public static class ConfigData {

        public String cver;
        public String file;
        /**
         * Stored as given; nothing in this class compares it with the content of the file.
         */
        public String md5;

        public String getCver() {
            return cver;
        }

        public String getFile() {
            return file;
        }

        public String getMd5() {
            return md5;
        }

        public void setCver(String cver) {
            this.cver = cver;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
