/*
 * Receives the JSON loader callbacks for one keyed request. OnLoadResult parses the body into the
 * mediaObject field, and OnLoadEnd later passes that object, or null when the state is not
 * SUCCESS, to the handler. In tag mode the body is read as TabSpecialTagData, and its items are
 * wrapped in a built SpecialMediaObject with retCode "200" and totalnum 1000. OnLoadResult returns
 * false for an empty body or for parsed data that fails the checks.
 */
package tv.fun.orange.ui.special;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;

import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.bean.TabSpecialTagData;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.media.bean.SpecialMediaData;

public class SpecialDataObserver implements JsonLoadObserver {

    /**
     * Passed back unchanged so the handler can tell which request a result belongs to.
     */
    public String key;
    public SpecialMediaObject mediaObject;
    /**
     * Held weakly, so a handler that has been collected gets no callback and the result is
     * dropped.
     */
    public WeakReference<SpecialDataHandle> handleRef;

    /**
     * Must be set through setTagMode before loading, because OnLoadResult reads it to choose the
     * parser.
     */
    public boolean tagMode = false;

    public SpecialDataObserver(String key, SpecialDataHandle handle) {
        this.key = key;
        this.handleRef = new WeakReference<SpecialDataHandle>(handle);
    }

    @Override
    public void OnLoadEnd(StateCode stateCode) {
        Log.i("SpecialDataObserver", "OnLoadEnd, stateCode:" + stateCode);

        SpecialDataHandle handle = (handleRef != null) ? handleRef.get() : null;
        if (handle == null) {
            Log.i("SpecialDataObserver", "OnLoadEnd, handle == null");
            return;
        }

        // Any state other than SUCCESS delivers null, whatever OnLoadResult stored.
        if (stateCode != StateCode.SUCCESS) {
            // 加载失败，刷新UI
            handle.handleSpecialData(key, null);
        } else {
            // 加载成功，刷新UI
            handle.handleSpecialData(key, mediaObject);
        }
    }

    @Override
    public void OnLoadError(String errorCode) {
    }

    @Override
    public void OnLoadStart() {

    }

    @Override
    public boolean OnLoadResult(String url, String jsonStr) {
        Log.i("SpecialDataObserver", "OnLoadResult, url:" + url);

        if (TextUtils.isEmpty(jsonStr)) {
            Log.i("SpecialDataObserver", "OnLoadResult,jsonStr:" + jsonStr);
            return false;
        }
        if (tagMode) {

            TabSpecialTagData tagData = null;
            try {
                tagData = JSON.parseObject(jsonStr, TabSpecialTagData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Tag data counts as valid only if parsing succeeded and its data array has at least
            // one element.
            if (null != tagData && null != tagData.getData() && tagData.getData().length > 0) {
                mediaObject = new SpecialMediaObject();
                mediaObject.setRetCode("200");

                SpecialMediaData data = new SpecialMediaData();
                // A fixed total of 1000 is set, because tag data carries no total of its own.
                data.setTotalnum(1000);
                mediaObject.setData(data);
                data.setItems(tagData.getData());

            } else {
                Log.d("SpecialDataObserver", "OnLoadResult tag data object is invalid!");
                return false;
            }

        } else {

            try {
                mediaObject = JSON.parseObject(jsonStr, SpecialMediaObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is invalid if parsing failed, there are no items, or the retCode is not
            // "200" ignoring case; mediaObject keeps whatever was parsed.
            if (null == mediaObject || null == mediaObject.getData() ||
                    null == mediaObject.getData().getItems() || mediaObject.getData().getItems().length <= 0 ||
                    !"200".equalsIgnoreCase(mediaObject.getRetCode())) {
                Log.d("SpecialDataObserver", "OnLoadResult object is invalid!");
                return false;
            }
        }

        return true;
    }

    public void setTagMode(boolean tagMode) {
        this.tagMode = tagMode;
    }

    /**
     * Called with the request key and either the parsed object or null on failure.
     */
    public interface SpecialDataHandle {
        void handleSpecialData(String key, SpecialMediaObject mediaSpecial);
    }
}
