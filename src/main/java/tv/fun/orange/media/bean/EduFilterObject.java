/*
 * Holds a filter response in three levels: FilterData keeps rows, each FilterRow has a name and a
 * list of options, and each FilterOption pairs a name with a tag_id string. Both lists start as
 * empty ArrayLists, so a freshly built object can be iterated without a null check. A setItems
 * call may still replace a list with null.
 */
package tv.fun.orange.media.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程资源 筛选器 json 结构
 */
public class EduFilterObject {

    public String retCode;
    public String retMsg;
    public FilterData data;

    public FilterData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(FilterData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class FilterData {

        /**
         * Starts empty, not null. setItems(null) makes getItems return null.
         */
        public List<FilterRow> items = new ArrayList<>();

        public List<FilterRow> getItems() {
            return items;
        }

        public void setItems(List<FilterRow> items) {
            this.items = items;
        }
    }

    public static class FilterRow {
        public String name;
        /**
         * Same default as FilterData.items: empty until replaced, null only if set to null.
         */
        public List<FilterOption> items = new ArrayList<>();

        public List<FilterOption> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        public void setItems(List<FilterOption> items) {
            this.items = items;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class FilterOption {
        public String name;
        /**
         * Stored as a string. Options are not checked for duplicate tag_id values.
         */
        public String tag_id;

        public String getName() {
            return name;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }
    }

}
