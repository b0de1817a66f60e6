/*
 * Response holder that adds one TreeInfo payload to ResBase, read and written through the public
 * data field or its accessors.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.planting.TreeInfo;

/**
 * 植树系统主界面
 */
public class ResPlantMainPage extends ResBase {
    public TreeInfo data;

    public TreeInfo getData() {
        return data;
    }

    public void setData(TreeInfo data) {
        this.data = data;
    }
}
