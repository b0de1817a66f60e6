/*
 * Holds one recipe's detail response: a return code and message wrapping a DataBean. The DataBean
 * carries the recipe's scalar attributes plus two nested lists: MajorBean title/note pairs, and
 * CookStepBean entries that each have a position, text and two image strings. Each class exposes
 * public fields alongside plain getters and setters, so state can be read or changed either way,
 * with no validation or copying. The toString methods nest: DataBean's output embeds both lists,
 * whose elements print through MajorBean and CookStepBean toString.
 */
package tv.fun.orange.media.bean.foods;

import java.util.List;

public class RecipeDetailBean {

    /**
     * Null until set, and getData returns it as is, so callers must check it before reaching into
     * DataBean.
     */
    public DataBean data;
    /**
     * Kept as an opaque String; nothing in this class compares it or interprets it as success or
     * failure.
     */
    public String retCode;
    public String retMsg;


    public DataBean getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Static nested, so it can be built on its own without an outer RecipeDetailBean instance.
     */
    public static class DataBean {

        /**
         * Int fields read 0 when never set, so a real 0 cannot be told apart from an absent value;
         * String fields read null instead.
         */
        public int recipe_id;
        public String name;
        public String cover_img;
        public String tags;
        public String cook_time;
        public String cook_difficulty;
        public int favorites;
        public String cook_story;
        public String tips;
        public int total_vv;
        public String action_template;
        public String anchor_id;
        public String anchor_name;
        public String anchor_icon;
        public int anchor_recipe_cnt;
        public int cook_time_level;
        /**
         * Both lists stay null until set and may also be empty; no method here swaps null for an
         * empty list, so loops over getMajor or getCook_step need a null check.
         */
        public List<MajorBean> major;
        public List<CookStepBean> cook_step;

        public int getRecipe_id() {
            return recipe_id;
        }

        public String getName() {
            return name;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getTags() {
            return tags;
        }

        public String getCook_time() {
            return cook_time;
        }

        public String getCook_difficulty() {
            return cook_difficulty;
        }

        public int getFavorites() {
            return favorites;
        }

        public String getCook_story() {
            return cook_story;
        }

        public String getTips() {
            return tips;
        }

        public int getTotal_vv() {
            return total_vv;
        }

        public String getAction_template() {
            return action_template;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_icon() {
            return anchor_icon;
        }

        public int getAnchor_recipe_cnt() {
            return anchor_recipe_cnt;
        }

        public int getCook_time_level() {
            return cook_time_level;
        }

        public List<MajorBean> getMajor() {
            return major;
        }

        public List<CookStepBean> getCook_step() {
            return cook_step;
        }

        public void setRecipe_id(int recipe_id) {
            this.recipe_id = recipe_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setCook_time(String cook_time) {
            this.cook_time = cook_time;
        }

        public void setCook_difficulty(String cook_difficulty) {
            this.cook_difficulty = cook_difficulty;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public void setCook_story(String cook_story) {
            this.cook_story = cook_story;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTotal_vv(int total_vv) {
            this.total_vv = total_vv;
        }

        public void setAction_template(String action_template) {
            this.action_template = action_template;
        }

        public void setAnchor_id(String anchor_id) {
            this.anchor_id = anchor_id;
        }

        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }

        public void setAnchor_icon(String anchor_icon) {
            this.anchor_icon = anchor_icon;
        }

        public void setAnchor_recipe_cnt(int anchor_recipe_cnt) {
            this.anchor_recipe_cnt = anchor_recipe_cnt;
        }

        public void setCook_time_level(int cook_time_level) {
            this.cook_time_level = cook_time_level;
        }

        /**
         * Stores the caller's list reference as given, so later changes to that list show through
         * getMajor and toString.
         */
        public void setMajor(List<MajorBean> major) {
            this.major = major;
        }

        public void setCook_step(List<CookStepBean> cook_step) {
            this.cook_step = cook_step;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and ints are not, so a null name prints as
            // name='null'. For example, with recipe_id=0 and name null the output starts
            // DataBean{recipe_id=0, name='null'. The lists print through List.toString, which
            // calls each element's toString, giving for example major=[MajorBean{title='a',
            // note='b'}], while a null list prints major=null.
            return "DataBean{" +
                    "recipe_id=" + recipe_id +
                    ", name='" + name + '\'' +
                    ", cover_img='" + cover_img + '\'' +
                    ", tags='" + tags + '\'' +
                    ", cook_time='" + cook_time + '\'' +
                    ", cook_difficulty='" + cook_difficulty + '\'' +
                    ", favorites=" + favorites +
                    ", cook_story='" + cook_story + '\'' +
                    ", tips='" + tips + '\'' +
                    ", total_vv=" + total_vv +
                    ", action_template='" + action_template + '\'' +
                    ", anchor_id='" + anchor_id + '\'' +
                    ", anchor_name='" + anchor_name + '\'' +
                    ", anchor_icon='" + anchor_icon + '\'' +
                    ", anchor_recipe_cnt=" + anchor_recipe_cnt +
                    ", cook_time_level=" + cook_time_level +
                    ", major=" + major +
                    ", cook_step=" + cook_step +
                    '}';
        }

        /**
         * A pair of strings with no ordering field of its own, so the only order among entries is
         * their list order.
         */
        public static class MajorBean {

            public String title;
            public String note;

            public String getTitle() {
                return title;
            }

            public String getNote() {
                return note;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setNote(String note) {
                this.note = note;
            }

            @Override
            public String toString() {
                return "MajorBean{" +
                        "title='" + title + '\'' +
                        ", note='" + note + '\'' +
                        '}';
            }
        }

        /**
         * position is an int carried alongside the list order; nothing here sorts by it or checks
         * it against the list index, so the two orders can disagree.
         */
        public static class CookStepBean {

            public int position;
            public String content;
            public String thumb;
            public String image;

            public int getPosition() {
                return position;
            }

            public String getContent() {
                return content;
            }

            public String getThumb() {
                return thumb;
            }

            public String getImage() {
                return image;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setImage(String image) {
                this.image = image;
            }

            @Override
            public String toString() {
                // For example, position=2 with content "stir" and both image strings null prints
                // CookStepBean{position=2, content='stir', thumb='null', image='null'}.
                return "CookStepBean{" +
                        "position=" + position +
                        ", content='" + content + '\'' +
                        ", thumb='" + thumb + '\'' +
                        ", image='" + image + '\'' +
                        '}';
            }
        }
    }
}
