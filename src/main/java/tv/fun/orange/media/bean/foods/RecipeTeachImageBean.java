/*
 * Holds an image teaching list response shaped like RecipeSortListBean: a return code, a message,
 * and a DataBean with totalnum and items, plus the same null-safe isEmptyData. Its items are a
 * nested ItemsBean type carrying the same scalar recipe attributes as RecipeDetailBean.DataBean,
 * but without the major and cook_step lists. All three classes expose public fields alongside
 * plain accessors, with no validation.
 */
package tv.fun.orange.media.bean.foods;

import java.util.List;

public class RecipeTeachImageBean {

    public DataBean data;
    public String retCode;
    public String retMsg;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns true for null data, null items or an empty list. The checks run left to right, so
     * each later one only runs once the earlier reference is non-null. totalnum is ignored, so a
     * response with totalnum=3 and items=[] still reports empty.
     */
    public boolean isEmptyData() {
        if (data == null || data.getItems() == null || data.getItems().size() == 0) {
            return true;
        }
        return false;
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

    public static class DataBean {

        /**
         * Stored independently of items; nothing here ties it to items.size(), so the two values
         * can differ.
         */
        public int totalnum;
        /**
         * Null until set; setItems stores the given reference without copying it, so outside
         * changes to that list show here.
         */
        public List<ItemsBean> items;

        public int getTotalnum() {
            return totalnum;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        @Override
        public String toString() {
            // Labels its output RecipeMakeWayImageList rather than DataBean, so log searches for
            // this object must use that label. items prints through List.toString, and so through
            // each ItemsBean.toString.
            return "RecipeMakeWayImageList{" +
                    "totalnum=" + totalnum +
                    ", items=" + items +
                    '}';
        }

        /**
         * A static nested type that can be created without a DataBean. Unset int fields read 0 and
         * unset strings read null, so callers cannot tell a zero favorites or total_vv from a
         * missing one.
         */
        public static class ItemsBean {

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

            @Override
            public String toString() {
                // Prints every field in declaration order, quoting strings but not ints. For
                // example, an item with only recipe_id=7 set prints ItemsBean{recipe_id=7,
                // name='null', cover_img='null', and so on through cook_time_level=0.
                return "ItemsBean{" +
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
                        '}';
            }
        }
    }
}
