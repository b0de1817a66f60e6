/*
 * Response holder whose data is a bare list of BoxPrize entries, stored and returned without
 * copying and null until set.
 */
package tv.fun.orange.growth.requests.response;

import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.BoxPrize;

/**
 * 开宝箱
 */
public class ResOpenBox extends ResBase {
    public List<BoxPrize> data;

    public List<BoxPrize> getData() {
        return data;
    }

    public void setData(List<BoxPrize> data) {
        this.data = data;
    }
}
