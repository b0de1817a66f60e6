/*
 * Response holder for a pet resource bundle: data carries a list of per-level pet entries and one
 * resource archive address. DogResourcesInfo wraps the list and the address, and each DogLevelInfo
 * describes one pet with its images, experience, level, name, remark and obtained state. These
 * classes only store values; nothing here derives, orders or validates them.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 获取小狗资源
 */
public class ResDogResources extends ResBase {

    public static class DogResourcesInfo implements Serializable {

        /**
         * Static nested, so entries can be built without an enclosing DogResourcesInfo; each field
         * is public and mirrored by a plain getter and setter.
         */
        public static class DogLevelInfo implements Serializable{
            public String  bgImg;       // 背景图片地址
            public int     exp;         // 总经验值
            public String  icon;        // 小狗动画地址
            public int     id;          // 小狗唯一ID
            public int     level;       // 当前小狗显示等级
            public String  petName;     // 小狗名称
            public String  remark;      // 小狗描述
            public int     status;      // 小狗状态 0未获取 1已获取

            public String getBgImg() {
                return bgImg;
            }

            public int getExp() {
                return exp;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public int getLevel() {
                return level;
            }

            public String getPetName() {
                return petName;
            }

            public String getRemark() {
                return remark;
            }

            public int getStatus() {
                return status;
            }

            public void setBgImg(String bgImg) {
                this.bgImg = bgImg;
            }

            public void setExp(int exp) {
                this.exp = exp;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setPetName(String petName) {
                this.petName = petName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * setStatus accepts any int, and nothing limits it to the two noted values, so readers
             * should not assume that only 0 or 1 arrive.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * The list is stored and returned as the same reference, with no copy, and stays null if
         * it is never set.
         */
        public List<DogLevelInfo> infos;        // 小狗集合

        public String resourceZip;                  // 资源下载地址

        public List<DogLevelInfo> getInfos() {
            return infos;
        }

        public String getResourceZip() {
            return resourceZip;
        }

        public void setInfos(List<DogLevelInfo> infos) {
            this.infos = infos;
        }

        public void setResourceZip(String resourceZip) {
            this.resourceZip = resourceZip;
        }
    }

    /**
     * Payload of the response; null until set.
     */
    public DogResourcesInfo data;

    public DogResourcesInfo getData() {
        return data;
    }

    public void setData(DogResourcesInfo data) {
        this.data = data;
    }
}
