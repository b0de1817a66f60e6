/*
 * Turns a JSON load result into a single SpecialInfoHandle call. The response body is parsed into
 * a SpecialMediaObject and checked, then reported to the handle either as success with the object
 * or as failure with null. The handle is held through a weak reference, so once it has been
 * collected no callback reports anything. Each report carries the url given at construction, not
 * the url argument of the load.
 */
package tv.fun.orange.media.listener;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;

import tv.fun.orange.bean.SpecialMediaObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;

public class SpecialDataCallback implements JsonLoadObserver {

    public WeakReference<SpecialInfoHandle> handleRef = null;
    public String url = "";

    public SpecialDataCallback(String url, SpecialInfoHandle handle) {
        Log.i("SpecialDataCallback", "SpecialDataCallback, url:" + url + ",handle:" + handle);

        this.url = url;
        this.handleRef = new WeakReference<>(handle);
    }

    @Override
    public void OnLoadStart() {
    }

    @Override
    public boolean OnLoadResult(String url, String body) {
        Log.i("SpecialDataCallback", "onDataLoadFinished,mIndex:" + this.url + ",url:" + url);
        // If the reference was never set or has been cleared, nothing is reported and false is
        // returned.
        SpecialInfoHandle handle = null;
        if (null != handleRef) {
            handle = handleRef.get();
        }
        if (null == handle) {
            Log.i("SpecialDataCallback", "onDataLoadFinished, handle == null");
            return false;
        }

        if (TextUtils.isEmpty(body)) {
            Log.i("SpecialDataCallback", "onDataLoadFinished,mUrl:" + this.url + ",data:" + body);
            handle.handleSpecialInfo(this.url, false, null);
            return false;
        }

        SpecialMediaObject object = null;
        try {
            object = JSON.parseObject(body, SpecialMediaObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == object) {
            handle.handleSpecialInfo(this.url, false, null);
            return false;
        }

        // Success needs a data block with at least one item and a retCode equal to "200" ignoring
        // case; e.g. retCode "200" with an empty items array goes to the failure branch.
        if (object != null && object.getData() != null &&
                object.getData().getItems() != null &&
                object.getData().getItems().length > 0 &&
                "200".equalsIgnoreCase(object.getRetCode())) {
            handle.handleSpecialInfo(this.url, true, object);
            return true;
        } else {
            // A response that parsed but failed the check is reported as a failure, yet this
            // branch returns true, unlike the empty-body and unparseable cases, which return
            // false.
            Log.d("SpecialDataCallback", "onDataLoadFinished object is invalid!");
            handle.handleSpecialInfo(this.url, false, null);
            return true;
        }
    }

    /**
     * Load errors also report failure with a null object, but only while the handle is still
     * reachable.
     */
    @Override
    public void OnLoadError(String msg) {
        SpecialInfoHandle handle = null;
        if (null != handleRef) {
            handle = handleRef.get();
        }
        if (null != handle) {
            handle.handleSpecialInfo(this.url, false, null);
        }
    }

    @Override
    public void OnLoadEnd(StateCode code) {
    }

    /**
     * success is true only when object is non-null; every failure passes null.
     */
    public interface SpecialInfoHandle {
        void handleSpecialInfo(String url, boolean success, SpecialMediaObject object);
    }
}
