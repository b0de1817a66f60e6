/*
 * Models a filter configuration as a three-level tree. An envelope of retCode, retMsg and a
 * DataBean sits on top. The DataBean holds an enable flag and a list of ConfigBean groups. Each
 * group holds a type label, a stored index, a selected name, a lighting flag and a list of
 * ItemBean choices. Each level owns a list or a reference to the next and nothing points back up.
 * Each level overrides toString, so printing the envelope prints the whole tree. No method keeps
 * the flags, indexes or names consistent with one another.
 */
package tv.fun.orange.media.bean;

import java.util.List;

/**
 * The outer envelope: retCode and retMsg are stored as text exactly as given, and all three fields
 * are null on a fresh instance.
 */
public class MediaFilterBean {
  public String retCode;
  public String retMsg;
  /**
   * The only link to the filter tree. Replacing it through setData swaps every group and item at
   * once.
   */
  public DataBean data;

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it are seen by every
     * holder of this envelope.
     */
    public DataBean getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    /**
     * Accepts null, in which case toString prints data=null instead of descending into groups.
     */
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
     * The printed label is MediasFilterBean, so search output for that text rather than the class
     * name. A null data prints as data=null; otherwise the nested toString chain of DataBean,
     * ConfigBean and ItemBean follows.
     */
    @Override
    public String toString() {
        return "MediasFilterBean{" +
                "retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without an envelope. In the sample payload, filt_enable
     * is 1 and config holds five groups (Region, Era, ReleaseDate, Category and Score), whose
     * configIndex runs from 0 to 4 in list order.
     */
    public static class DataBean {

    /**
     * filt_enable : 1
     * config : [{"type":"Region","item":[{"field_id":0,"field_name":"美国","field_value":"美国","selected":true},{"field_id":16,"field_name":"巴西","field_value":"巴西","selected":false},{"field_id":35,"field_name":"中国大陆","field_value":"中国大陆","selected":false},{"field_id":25,"field_name":"中国香港","field_value":"中国香港","selected":false},{"field_id":45,"field_name":"中国台湾","field_value":"中国台湾","selected":true},{"field_id":7,"field_name":"丹麦","field_value":"丹麦","selected":false},{"field_id":24,"field_name":"乌克兰","field_value":"乌克兰","selected":false},{"field_id":40,"field_name":"保加利亚","field_value":"保加利亚","selected":false},{"field_id":2,"field_name":"俄罗斯","field_value":"俄罗斯","selected":false},{"field_id":29,"field_name":"冰岛","field_value":"冰岛","selected":false},{"field_id":43,"field_name":"其他","field_value":"其他","selected":false},{"field_id":19,"field_name":"加拿大","field_value":"加拿大","selected":true},{"field_id":17,"field_name":"匈牙利","field_value":"匈牙利","selected":false},{"field_id":28,"field_name":"南非","field_value":"南非","selected":false},{"field_id":11,"field_name":"印度","field_value":"印度","selected":false},{"field_id":5,"field_name":"印度尼西亚","field_value":"印度尼西亚","selected":false},{"field_id":3,"field_name":"台湾","field_value":"台湾","selected":false},{"field_id":46,"field_name":"吉尔吉斯斯坦","field_value":"吉尔吉斯斯坦","selected":false},{"field_id":12,"field_name":"哈萨克斯坦","field_value":"哈萨克斯坦","selected":false},{"field_id":6,"field_name":"土耳其","field_value":"土耳其","selected":false},{"field_id":15,"field_name":"墨西哥","field_value":"墨西哥","selected":false},{"field_id":38,"field_name":"大陆","field_value":"大陆","selected":false},{"field_id":41,"field_name":"奥地利","field_value":"奥地利","selected":false},{"field_id":10,"field_name":"委内瑞拉","field_value":"委内瑞拉","selected":false},{"field_id":36,"field_name":"孟加拉国","field_value":"孟加拉国","selected":true},{"field_id":37,"field_name":"尼泊尔","field_value":"尼泊尔","selected":false},{"field_id":20,"field_name":"德国","field_value":"德国","selected":false},{"field_id":31,"field_name":"意大利","field_value":"意大利","selected":false},{"field_id":34,"field_name":"不丹","field_value":"不丹","selected":false},{"field_id":8,"field_name":"日本","field_value":"日本","selected":false},{"field_id":48,"field_name":"朝鲜","field_value":"朝鲜","selected":true},{"field_id":47,"field_name":"柬埔寨","field_value":"柬埔寨","selected":true},{"field_id":32,"field_name":"比利时","field_value":"比利时","selected":false},{"field_id":21,"field_name":"汤加","field_value":"汤加","selected":false},{"field_id":33,"field_name":"沙特阿拉伯","field_value":"沙特阿拉伯","selected":false},{"field_id":1,"field_name":"法国","field_value":"法国","selected":false},{"field_id":14,"field_name":"瑞典","field_value":"瑞典","selected":false},{"field_id":13,"field_name":"瑞士","field_value":"瑞士","selected":false},{"field_id":4,"field_name":"缅甸","field_value":"缅甸","selected":false},{"field_id":39,"field_name":"罗马尼亚","field_value":"罗马尼亚","selected":false},{"field_id":18,"field_name":"芬兰","field_value":"芬兰","selected":false},{"field_id":42,"field_name":"英国","field_value":"英国","selected":false},{"field_id":9,"field_name":"韩国","field_value":"韩国","selected":false},{"field_id":44,"field_name":"其它","field_value":"其它","selected":true},{"field_id":22,"field_name":"香港","field_value":"香港","selected":false},{"field_id":23,"field_name":"马来西亚","field_value":"马来西亚","selected":false}],"configIndex":0,"selectedName":"加拿大","lighting":false},{"type":"Era","item":[{"field_id":5,"field_name":"2010-2014","field_value":"2010-2014","selected":true},{"field_id":7,"field_name":"1970","field_value":"1970","selected":false},{"field_id":6,"field_name":"90年代","field_value":"90年代","selected":false},{"field_id":0,"field_name":"更早","field_value":"更早","selected":false},{"field_id":4,"field_name":"2004-2009","field_value":"2004-2009","selected":false},{"field_id":2,"field_name":"1980","field_value":"1980","selected":false},{"field_id":3,"field_name":"1990","field_value":"1990","selected":false},{"field_id":1,"field_name":"1960","field_value":"1960","selected":false}],"configIndex":1,"selectedName":"","lighting":false},{"type":"ReleaseDate","item":[{"field_id":5,"field_name":"2010-2014","field_value":"2010-2014","selected":false},{"field_id":4,"field_name":"2004-2009","field_value":"2004-2009","selected":true},{"field_id":2,"field_name":"1980","field_value":"1980","selected":false},{"field_id":3,"field_name":"1990","field_value":"1990","selected":false},{"field_id":6,"field_name":"90年代","field_value":"90年代","selected":false},{"field_id":0,"field_name":"更早","field_value":"更早","selected":false},{"field_id":1,"field_name":"1960","field_value":"1960","selected":false},{"field_id":7,"field_name":"1970","field_value":"1970","selected":false}],"configIndex":2,"selectedName":"","lighting":false},{"type":"Category","item":[{"field_id":4,"field_name":"爱情","field_value":"爱情","selected":true},{"field_id":10,"field_name":"恐怖","field_value":"恐怖","selected":false},{"field_id":3,"field_name":"喜剧","field_value":"喜剧","selected":false},{"field_id":9,"field_name":"动作","field_value":"动作","selected":false},{"field_id":8,"field_name":"冒险","field_value":"冒险","selected":false},{"field_id":5,"field_name":"动画","field_value":"动画","selected":false},{"field_id":2,"field_name":"剧情","field_value":"剧情","selected":false},{"field_id":1,"field_name":"科幻","field_value":"科幻","selected":false},{"field_id":6,"field_name":"悬疑","field_value":"悬疑","selected":false},{"field_id":7,"field_name":"惊悚","field_value":"惊悚","selected":false},{"field_id":0,"field_name":"欧美","field_value":"欧美","selected":false}],"configIndex":3,"selectedName":"爱情","lighting":false},{"type":"Score","item":[{"field_id":21,"field_name":"7分以上","field_value":"7分以上","selected":false},{"field_id":16,"field_name":"3分以下","field_value":"3分以下","selected":true},{"field_id":22,"field_name":"3-5分","field_value":"3-5分","selected":false},{"field_id":20,"field_name":"5-7分","field_value":"5-7分","selected":false},{"field_id":23,"field_name":"无评分","field_value":"无评分","selected":false}],"configIndex":4,"selectedName":"","lighting":false}]
     */

        public int filt_enable;
        /**
         * List order is the order the groups appear in, while configIndex is a separately stored
         * int. Reordering this list leaves each group's configIndex as it was.
         */
        public List<ConfigBean> config;

        /**
         * Returns the list itself, or null if it was never set. Adding or removing groups through
         * it changes this bean.
         */
        public List<ConfigBean> getConfig() {
            return config;
        }

        /**
         * A fresh DataBean reports 0 here and the sample shows 1. The class only stores the number
         * and never consults it when config is read.
         */
        public int getFilt_enable() {
            return filt_enable;
        }

        /**
         * Stores the caller's list by reference, without copying or checking its contents.
         */
        public void setConfig(List<ConfigBean> config) {
            this.config = config;
        }

        public void setFilt_enable(int filt_enable) {
            this.filt_enable = filt_enable;
        }

        @Override
        public String toString() {
            // config is rendered by the list's own toString, which calls each ConfigBean's
            // toString in turn, so one call prints every group and item.
            return "DataBean{" +
                    "filt_enable=" + filt_enable +
                    ", config=" + config +
                    '}';
        }

        /**
         * One filter group. In the sample, the Region group has several items marked selected at
         * once (field_id 0, 45 and 19, among others), while selectedName names just one of them
         * (field_id 19). Selected flags are therefore not exclusive, and selectedName is not
         * derived from them.
         */
        public static class ConfigBean {
        /**
         * type : Region
         * item : [{"field_id":0,"field_name":"美国","field_value":"美国","selected":true},{"field_id":16,"field_name":"巴西","field_value":"巴西","selected":false},{"field_id":35,"field_name":"中国大陆","field_value":"中国大陆","selected":false},{"field_id":25,"field_name":"中国香港","field_value":"中国香港","selected":false},{"field_id":45,"field_name":"中国台湾","field_value":"中国台湾","selected":true},{"field_id":7,"field_name":"丹麦","field_value":"丹麦","selected":false},{"field_id":24,"field_name":"乌克兰","field_value":"乌克兰","selected":false},{"field_id":40,"field_name":"保加利亚","field_value":"保加利亚","selected":false},{"field_id":2,"field_name":"俄罗斯","field_value":"俄罗斯","selected":false},{"field_id":29,"field_name":"冰岛","field_value":"冰岛","selected":false},{"field_id":43,"field_name":"其他","field_value":"其他","selected":false},{"field_id":19,"field_name":"加拿大","field_value":"加拿大","selected":true},{"field_id":17,"field_name":"匈牙利","field_value":"匈牙利","selected":false},{"field_id":28,"field_name":"南非","field_value":"南非","selected":false},{"field_id":11,"field_name":"印度","field_value":"印度","selected":false},{"field_id":5,"field_name":"印度尼西亚","field_value":"印度尼西亚","selected":false},{"field_id":3,"field_name":"台湾","field_value":"台湾","selected":false},{"field_id":46,"field_name":"吉尔吉斯斯坦","field_value":"吉尔吉斯斯坦","selected":false},{"field_id":12,"field_name":"哈萨克斯坦","field_value":"哈萨克斯坦","selected":false},{"field_id":6,"field_name":"土耳其","field_value":"土耳其","selected":false},{"field_id":15,"field_name":"墨西哥","field_value":"墨西哥","selected":false},{"field_id":38,"field_name":"大陆","field_value":"大陆","selected":false},{"field_id":41,"field_name":"奥地利","field_value":"奥地利","selected":false},{"field_id":10,"field_name":"委内瑞拉","field_value":"委内瑞拉","selected":false},{"field_id":36,"field_name":"孟加拉国","field_value":"孟加拉国","selected":true},{"field_id":37,"field_name":"尼泊尔","field_value":"尼泊尔","selected":false},{"field_id":20,"field_name":"德国","field_value":"德国","selected":false},{"field_id":31,"field_name":"意大利","field_value":"意大利","selected":false},{"field_id":34,"field_name":"不丹","field_value":"不丹","selected":false},{"field_id":8,"field_name":"日本","field_value":"日本","selected":false},{"field_id":48,"field_name":"朝鲜","field_value":"朝鲜","selected":true},{"field_id":47,"field_name":"柬埔寨","field_value":"柬埔寨","selected":true},{"field_id":32,"field_name":"比利时","field_value":"比利时","selected":false},{"field_id":21,"field_name":"汤加","field_value":"汤加","selected":false},{"field_id":33,"field_name":"沙特阿拉伯","field_value":"沙特阿拉伯","selected":false},{"field_id":1,"field_name":"法国","field_value":"法国","selected":false},{"field_id":14,"field_name":"瑞典","field_value":"瑞典","selected":false},{"field_id":13,"field_name":"瑞士","field_value":"瑞士","selected":false},{"field_id":4,"field_name":"缅甸","field_value":"缅甸","selected":false},{"field_id":39,"field_name":"罗马尼亚","field_value":"罗马尼亚","selected":false},{"field_id":18,"field_name":"芬兰","field_value":"芬兰","selected":false},{"field_id":42,"field_name":"英国","field_value":"英国","selected":false},{"field_id":9,"field_name":"韩国","field_value":"韩国","selected":false},{"field_id":44,"field_name":"其它","field_value":"其它","selected":true},{"field_id":22,"field_name":"香港","field_value":"香港","selected":false},{"field_id":23,"field_name":"马来西亚","field_value":"马来西亚","selected":false}]
         * configIndex : 0
         * selectedName : 加拿大
         * lighting : false
         */

            public String type;
            /**
             * In the sample this equals the group's position in config, but nothing here enforces
             * that, and setConfigIndex accepts any int.
             */
            public int configIndex;
            /**
             * Set independently of the items' selected flags, so flipping an ItemBean's selected
             * leaves this name unchanged.
             */
            public String selectedName;
            /**
             * Starts false and is false in every sample group; the class only stores it.
             */
            public boolean lighting;
            /**
             * Items are not kept in field_id order. The Era sample lists ids 5, 7, 6, 0, 4, 2, 3,
             * 1, so look an item up by its field_id rather than by its position.
             */
            public List<ItemBean> item;

            public int getConfigIndex() {
                return configIndex;
            }

            /**
             * Returns the live list, or null when unset; edits through it change this group.
             */
            public List<ItemBean> getItem() {
                return item;
            }

            public String getSelectedName() {
                return selectedName;
            }

            public String getType() {
                return type;
            }

            public boolean isLighting() {
                return lighting;
            }

            /**
             * No range check is made: a value outside the size of the config list is stored as
             * given.
             */
            public void setConfigIndex(int configIndex) {
                this.configIndex = configIndex;
            }

            /**
             * Keeps the caller's list by reference.
             */
            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            public void setLighting(boolean lighting) {
                this.lighting = lighting;
            }

            /**
             * The name is not checked against any item's field_name or field_value.
             */
            public void setSelectedName(String selectedName) {
                this.selectedName = selectedName;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Field order in the text is type, item, configIndex, selectedName, lighting. A null
             * type prints as type='null', quoted, while a null selectedName prints as
             * selectedName=null, unquoted.
             */
            @Override
            public String toString() {
                return "ConfigBean{" +
                        "type='" + type + '\'' +
                        ", item=" + item +
                        ", configIndex=" + configIndex +
                        ", selectedName=" + selectedName +
                        ", lighting=" + lighting +
                        '}';
            }

            /**
             * In the sample, field_id is unique only within a group: Era and ReleaseDate both use
             * ids 0 through 7. Identify an item by its group type plus field_id.
             */
            public static class ItemBean {
            /**
             * field_id : 0
             * field_name : 美国
             * field_value : 美国
             * selected : true
             */

                public int field_id;
                /**
                 * In every sample item, field_name and field_value hold the same text, but they
                 * are separate fields, and setting one does not change the other.
                 */
                public String field_name;
                public String field_value;
                /**
                 * Starts false. Each item keeps its own flag, so several items in one group may be
                 * true together.
                 */
                public boolean selected;

                /**
                 * The sample uses 0 as a real id (the first Region item), so a default 0 cannot
                 * mark an item whose id was never set.
                 */
                public int getField_id() {
                    return field_id;
                }

                public String getField_name() {
                    return field_name;
                }

                public String getField_value() {
                    return field_value;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setField_id(int field_id) {
                    this.field_id = field_id;
                }

                public void setField_name(String field_name) {
                    this.field_name = field_name;
                }

                public void setField_value(String field_value) {
                    this.field_value = field_value;
                }

                /**
                 * Changes only this item; other items in the same group keep their flags.
                 */
                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                @Override
                public String toString() {
                    // A freshly built item prints as ItemBean{field_id=0, field_name='null',
                    // field_value='null', selected=false}, with both string fields quoted.
                    return "ItemBean{" +
                            "field_id=" + field_id +
                            ", field_name='" + field_name + '\'' +
                            ", field_value='" + field_value + '\'' +
                            ", selected=" + selected +
                            '}';
                }
            }
        }
    }
}
