/*
 * Maps a recipe category response: data holds items, each item is a RecipeBaseItemsBean that also
 * carries its own subTags. Callers check isEmptyData before walking the items.
 */
package tv.fun.orange.media.bean.foods;

import java.util.List;

/**
 * Response of a recipe category: its sub-categories, each with the tags under it.
 */
public class RecipeSortDetailListBean {
    public DataBean data;
    public String retCode;
    public String retMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** True when there is no data or no item in it. */
    public boolean isEmptyData() {
        // The checks short-circuit left to right, so getItems is never called on a null data and
        // isEmpty never on a null list.
        return data == null || data.getItems() == null || data.getItems().isEmpty();
    }

    public static class DataBean {
        public List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean extends RecipeBaseItemsBean {
            /**
             * Sub-tags are plain RecipeBaseItemsBean, so the tree stops here: a tag has no tags of
             * its own.
             */
            public List<RecipeBaseItemsBean> subTags;

            public List<RecipeBaseItemsBean> getSubTags() {
                return subTags;
            }

            public void setSubTags(List<RecipeBaseItemsBean> subTags) {
                this.subTags = subTags;
            }
        }
    }
}
