/*
 * Wraps a recipe list response: a return code and message plus a DataBean with a totalnum count
 * and a list of RecipeBaseItemsBean items. isEmptyData gives callers a single null-safe emptiness
 * check.
 */
package tv.fun.orange.media.bean.foods;

import java.util.List;

public class RecipeSortListBean {

    public DataBean data;
    public String retCode;
    public String retMsg;

    public DataBean getData() {
        return data;
    }

    /**
     * True when data is null, items is null, or items has size 0, checked in that order so no null
     * is dereferenced. totalnum is not read, so totalnum=12 with an empty list still counts as
     * empty.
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
        @Override
        public String toString() {
            return "DataBean{" +
                    "totalnum=" + totalnum +
                    ", items=" + items +
                    '}';
        }

        public int totalnum;
        public List<RecipeBaseItemsBean> items;

        public int getTotalnum() {
            return totalnum;
        }

        public List<RecipeBaseItemsBean> getItems() {
            return items;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public void setItems(List<RecipeBaseItemsBean> items) {
            this.items = items;
        }

    }
}
