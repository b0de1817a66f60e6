/*
 * Extends ResTheme with the list of files that belong to one theme.
 */
package tv.fun.orange.growth.resource.bean;

import java.util.List;

/**
 * The downloaded files of one theme (tree levels or backgrounds), kept in the theme's directory.
 */
public class ResItemTheme extends ResTheme {
    /**
     * May be null until set.
     */
    public List<ResItem> resItems;

    public List<ResItem> getResItems() {
        return resItems;
    }

    public void setResItems(List<ResItem> resItems) {
        this.resItems = resItems;
    }
}
