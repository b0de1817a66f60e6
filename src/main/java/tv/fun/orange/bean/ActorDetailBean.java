/*
 * Holds an actor detail response: a return code and message plus a nested DetailData with profile
 * text, image paths and an id. Every value is a plain public field with a matching getter and
 * setter, and nothing is checked or derived.
 */
package tv.fun.orange.bean;

public class ActorDetailBean {

    /**
     * Both the code and the message are kept as strings. Nothing in this class interprets them.
     */
    public String retCode;
    public String retMsg;
    public DetailData data;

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

    public DetailData getData() {
        return data;
    }

    public void setData(DetailData data) {
        this.data = data;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * ActorDetailBean object.
     */
    public class DetailData {

        public String alias;
        public String identity;
        public String region;
        public String birth;
        /**
         * Stored as an int code. No mapping from numbers to meanings is defined here.
         */
        public int sex;
        /**
         * Numeric id. AnchorBean keeps its anchor_id as a string instead.
         */
        public int actor_id;
        public String portrait;
        public String name;
        public String bg_img;
        public String description;
        public String avatar;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * The accessor names keep the underscore, so the bean-style property names match the field
         * names, for example getActor_id maps to actor_id.
         */
        public int getActor_id() {
            return actor_id;
        }

        public void setActor_id(int actor_id) {
            this.actor_id = actor_id;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
