/*
 * Response holder for points details: data wraps a single list of PointInfo entries.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.PointInfo;

/**
 * 获取积分信息
 */
public class ResGetPointInfos extends ResBase {

    /**
     * Static nested, so it needs no enclosing response; the list is stored and returned as the
     * same reference and is null until set.
     */
    public static class PointInfoData implements Serializable {
        public List<PointInfo> details;

        public List<PointInfo> getDetails() {
            return details;
        }

        public void setDetails(List<PointInfo> details) {
            this.details = details;
        }
    }

    public PointInfoData data;

    public PointInfoData getData() {
        return data;
    }

    public void setData(PointInfoData data) {
        this.data = data;
    }
}
