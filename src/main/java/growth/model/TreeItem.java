/*
 * Growth item pairing a planting resource with an integer state code.
 */
package growth.model;

import tv.fun.orange.growth.bean.PlantingResource;

public class TreeItem extends GrowthItem {
    public static final int TREE_ONLINE = 1;
    public static final int TREE_UNKNOWN = 2;

    public PlantingResource planting;
    /**
     * Defaults to 0, which is neither TREE_ONLINE nor TREE_UNKNOWN until setState runs.
     */
    public int state;

    public PlantingResource getPlanting() {
        return planting;
    }

    public int getState() {
        return state;
    }

    public void setPlanting(PlantingResource planting) {
        this.planting = planting;
    }

    public void setState(int state) {
        this.state = state;
    }
}
