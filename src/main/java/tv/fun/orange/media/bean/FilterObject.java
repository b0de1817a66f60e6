/*
 * Holds a parsed filter response: a return code and message plus FilterData groups. Each group has
 * a code, a name, one FilterCondition for ordering and a list of FilterConditions for filtering. A
 * FilterCondition carries a default_key and a list of FilterOption key and name pairs. The list
 * fields start as empty ArrayLists, but the setters store whatever list they get, null included.
 */
package tv.fun.orange.media.bean;

import java.util.ArrayList;
import java.util.List;

public class FilterObject {

    public String retCode;

    public String retMsg;

    /**
     * Starts empty, so a freshly built object yields an empty list rather than null until setData
     * replaces it.
     */
    public List<FilterData> data = new ArrayList<>();

    public static class FilterData {
        public String code;
        public String name;
        /**
         * A single condition, unlike filters, and it has no initial value, so it stays null until
         * set.
         */
        public FilterCondition orders;
        /**
         * Starts empty; setFilters can replace it with any list, null included.
         */
        public List<FilterCondition> filters = new ArrayList<>();

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public FilterCondition getOrders() {
            return orders;
        }

        public void setOrders(FilterCondition orders) {
            this.orders = orders;
        }

        public List<FilterCondition> getFilters() {
            return filters;
        }

        public void setFilters(List<FilterCondition> filters) {
            this.filters = filters;
        }
    }

    public static class FilterCondition {
        public String code;
        /**
         * Stored as given; nothing here checks that it matches the key of an entry in options.
         */
        public String default_key;
        public String name;
        /**
         * Starts empty; setOptions replaces the reference rather than copying into it.
         */
        public List<FilterOption> options = new ArrayList<>();;

        public void setCode(String code) {
            this.code = code;
        }

        public void setDefault_key(String default_key) {
            this.default_key = default_key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptions(List<FilterOption> options) {
            this.options = options;
        }

        public String getCode() {
            return code;
        }

        public String getDefault_key() {
            return default_key;
        }

        public String getName() {
            return name;
        }

        public List<FilterOption> getOptions() {
            return options;
        }
    }

    /**
     * Pairs a key with a display name; only the setters and getters touch the fields.
     */
    public static class FilterOption {
        public String key;
        public String name;

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setData(List<FilterData> data) {
        this.data = data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public List<FilterData> getData() {
        return data;
    }
}
