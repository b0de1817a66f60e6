/*
 * Holds an anchor profile response: a return code and message plus nested AnchorData with counts,
 * tags, an icon and an array of MediaExtend items. All values are plain public fields exposed
 * through getter and setter pairs with no checks.
 */
package tv.fun.orange.bean;

import tv.fun.orange.media.bean.MediaExtend;

public class AnchorBean {

    public String retCode;
    public String retMsg;
    public AnchorData data;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public AnchorData getData() {
        return data;
    }

    public void setData(AnchorData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing AnchorBean object.
     */
    public class AnchorData {

        public String bg_img_spec;
        public int subscribe_num;
        public String name;
        public int total_vv;
        /**
         * Kept as a plain int. This class defines no unit or format for it.
         */
        public int update_time;
        public int totalnum;
        public String icon;
        public String anchor_id;
        public String aword;
        /**
         * Tags and items are arrays rather than lists, so their length is fixed once they are set.
         */
        public String[] tags;
        public MediaExtend[] items;

        public String getBg_img_spec() {
            return bg_img_spec;
        }

        public void setBg_img_spec(String bg_img_spec) {
            this.bg_img_spec = bg_img_spec;
        }

        public int getSubscribe_num() {
            return subscribe_num;
        }

        public void setSubscribe_num(int subscribe_num) {
            this.subscribe_num = subscribe_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotal_vv() {
            return total_vv;
        }

        public void setTotal_vv(int total_vv) {
            this.total_vv = total_vv;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public void setAnchor_id(String anchor_id) {
            this.anchor_id = anchor_id;
        }

        public String getAword() {
            return aword;
        }

        public void setAword(String aword) {
            this.aword = aword;
        }

        public String[] getTags() {
            return tags;
        }

        public void setTags(String[] tags) {
            this.tags = tags;
        }

        /**
         * Returns the stored array itself, so changes a caller makes to its elements show in this
         * bean.
         */
        public MediaExtend[] getItems() {
            return items;
        }

        public void setItems(MediaExtend[] items) {
            this.items = items;
        }
    }
}
