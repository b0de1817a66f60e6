/*
 * Row-based data contract: getRowCount rows, each fetched by index through getRowData.
 */
package tv.fun.orange.base.bean;

import tv.fun.orange.media.bean.IJsonDataObject;

public interface IWaterfallDataObject<WaterallRow> extends IJsonDataObject {
    WaterallRow getRowData(int index);
    int getRowCount();
}
