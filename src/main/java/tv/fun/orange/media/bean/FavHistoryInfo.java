/*
 * Wraps a list of RecommendFloorData.MediaData entries behind a plain getter and setter.
 */
package tv.fun.orange.media.bean;

import java.util.List;

import tv.fun.orange.base.bean.RecommendFloorData;

public class FavHistoryInfo
{
    public List<RecommendFloorData.MediaData> getData()
    {
        return data;
    }

    public void setData(List<RecommendFloorData.MediaData> data)
    {
        this.data = data;
    }

    public List<RecommendFloorData.MediaData> data;
}
