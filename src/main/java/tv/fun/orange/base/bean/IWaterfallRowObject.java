package tv.fun.orange.base.bean;

import java.util.List;

/**
 * One waterfall row: its items, the template style and header details. The item type is a generic
 * parameter.
 */
public interface IWaterfallRowObject<WaterfallItemData> {
    List<WaterfallItemData> getRowData();

    String getTemplateStyle();
    String getRowTitle();

    /**
     * return icon url of header title of one row
     */
    String getRowIcon();

    /**
     * return background image url of header title of one row
     */
    String getRowImg();

    /**
     * return name of header title of one row
     */
    String getRowName();

    /**
     * return the extra object of this row
     */
    Object getRowDataExtra();

    /**
     * return whether this row is liked
     */
    boolean isLiked();

}
