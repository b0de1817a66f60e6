/*
 * Plant menu list item pairing a MenuListItem with a list type code.
 */
package growth.model;

import tv.fun.orange.growth.bean.MenuListItem;

public class PlantMenuItem extends GrowthItem {
    /**
     * RANK is the only code PlantMenuAdapter checks: it enables the rank badge and the wider
     * portrait margin.
     */
    public static final int NEARBY = 1;
    public static final int FRIEND = 2;
    public static final int RANK = 3;
    public static final int ENEMY = 4; // 仇敌

    public MenuListItem menuItem;
    /**
     * Defaults to 0, which matches none of the constants until setType is called.
     */
    public int type;

    public MenuListItem getMenuItem() {
        return menuItem;
    }

    public int getType() {
        return type;
    }

    public void setMenuItem(MenuListItem menuItem) {
        this.menuItem = menuItem;
    }

    public void setType(int type) {
        this.type = type;
    }
}
