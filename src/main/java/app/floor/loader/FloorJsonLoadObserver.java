/*
 * Takes floor JSON responses and parses each into a RetrieveListObject. It caches the parsed
 * object by URL when a cache has been set, copies its data into the matching floor template and
 * inserts that template into floorList in floor-index order. OnLoadEnd counts down the shared
 * latch, so a caller awaiting it can go on once the expected loads have ended. setResultCache must
 * be called before results arrive for anything to be cached.
 */
package app.floor.loader;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import tv.fun.orange.base.bean.RetrieveListObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;

/**
 * description：楼层接口结果返回
 */
public class FloorJsonLoadObserver implements JsonLoadObserver {
    public static final String TAG = "FloorJsonLoadObserver";

    // 返回结果集合
    public List<WaterfallRowObject> floorList;
    // 楼层模板
    public List<WaterfallRowObject> floorTemplates;
    // count down 锁存器，加载结束时减一
    public CountDownLatch loadLatch;
    // 数据缓存，key：url
    public LinkedHashMap<String, RetrieveListObject> resultCache;

    /**
     * 构造方法
     */
    public FloorJsonLoadObserver(List<WaterfallRowObject> floorList, List<WaterfallRowObject> floorTemplates, CountDownLatch loadLatch) {
        this.floorList = floorList;
        this.floorTemplates = floorTemplates;
        this.loadLatch = loadLatch;
    }

    @Override
    public void OnLoadStart() {

    }

    @Override
    public void OnLoadEnd(StateCode stateCode) {
        Log.d(TAG, "FloorJsonLoader OnLoadEnd stateCode:" + stateCode);

        // The latch is optional; each end event releases exactly one count.
        if (loadLatch != null) {
            loadLatch.countDown();
        }
    }

    @Override
    public void OnLoadError(String url) {

    }

    @Override
    public boolean OnLoadResult(String url, String jsonStr) {
        Log.d(TAG, "FloorJsonLoader OnLoadResult url:" + url + ",jsonStr:" + jsonStr);

        RetrieveListObject rto = null;
        try {
            // A parse failure is only printed and leaves rto null, which the check below rejects.
            rto = JSON.parseObject(jsonStr, RetrieveListObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rto == null || !rto.isDataValid(null)) {
            Log.e(TAG, "FloorJsonLoader OnLoadResult RetrieveListObject is invalid!");
            // Invalid data still returns true, the same value as a successful result.
            return true;
        }

        // 缓存数据，key：url
        String fullUrl = url;
        if (resultCache != null) {
            resultCache.put(fullUrl, rto);
        }

        // Matching is by prefix, so a template URL ".../floor?id=3" matches a response URL
        // ".../floor?id=3&pg=1".
        WaterfallRowObject floor = findFloorByUrl(url);
        if (floor != null) {
            floor.setData(rto.getData());

            // 按照floorIdx有序插入
            int pos = 0;
            // pos stops at the first element with a larger floor index, so equal indexes keep
            // arrival order; with indexes [1,3,5], a floor with index 4 gets pos 2.
            for (Iterator<WaterfallRowObject> it = floorList.iterator(); it.hasNext(); pos++) {
                WaterfallRowObject elem = it.next();
                if (elem.getFlooridx() > floor.getFlooridx()) {
                    break;
                }
            }
            // When no element is larger, pos equals the size and the floor is appended.
            if (pos < floorList.size()) {
                floorList.add(pos, floor);
            } else {
                floorList.add(floor);
            }
        }

        return true;
    }

    public void setResultCache(LinkedHashMap<String, RetrieveListObject> resultCache) {
        this.resultCache = resultCache;
    }

    /**
     * 根据url，找到对应模板
     */
    public WaterfallRowObject findFloorByUrl(String url) {
        for (WaterfallRowObject floor : floorTemplates) {
            // Templates with an empty URL are skipped, and the first match in list order wins.
            if (!TextUtils.isEmpty(floor.getUrl()) && url.startsWith(floor.getUrl())) {
                return floor;
            }
        }
        return null;
    }
}
