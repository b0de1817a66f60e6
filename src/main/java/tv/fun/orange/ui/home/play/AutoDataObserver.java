/*
 * Receives JSON loader callbacks for one URL. OnLoadStart sets the loading state, OnLoadResult
 * parses and validates the response into a PlayListDataObject, and OnLoadEnd hands the parsed
 * data, or null on failure, with the state to an AutoDataHandle. The handle is held weakly, so the
 * observer does not keep it alive, and results are dropped once it has been collected.
 */
package tv.fun.orange.ui.home.play;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;

import tv.fun.orange.bean.PlayListDataObject;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.commonres.dialog.LoadingBar;

public class AutoDataObserver implements JsonLoadObserver {
    public WeakReference<AutoDataHandle> handleRef;
    public LoadingBar.LoadingState loadingState;
    public String url;
    public PlayListDataObject playListData;

    public interface AutoDataHandle {
        void handleAutoData(String url, PlayListDataObject data, LoadingBar.LoadingState loadingState);
    }

    public AutoDataObserver(String url, AutoDataHandle handle) {
        this.url = url;
        this.handleRef = new WeakReference<AutoDataHandle>(handle);
    }

    @Override
    public void OnLoadStart() {
        // This is the only place the state is set in this class; null is passed on if OnLoadStart
        // never ran.
        loadingState = LoadingBar.LoadingState.INIT;
    }

    @java.lang.Override
    public void OnLoadError(String msg) {
    }

    @java.lang.Override
    public void OnLoadEnd(StateCode stateCode) {
        Log.i("AnchorDataObserver", "OnLoadEnd, stateCode:" + stateCode);
        AutoDataHandle handle = (handleRef == null ? null : handleRef.get());
        if (handle == null) {
            Log.i("AnchorDataObserver", "OnLoadEnd, handle == null");
            return;
        }
        // Any code other than SUCCESS sends null data, even if a result was parsed.
        if (stateCode != StateCode.SUCCESS) {
            //加载错误
            handle.handleAutoData(url, null, loadingState);
        } else {
            handle.handleAutoData(url, playListData, loadingState);
        }
    }

    @java.lang.Override
    public boolean OnLoadResult(String url, String result) {
        Log.i("AnchorDataObserver", "OnLoadResult, url:" + url);
        // Returns false for an empty result, a parse failure, a missing or empty list, or a
        // retCode other than "200" (compared ignoring case). It returns true only when every check
        // passes.
        if (TextUtils.isEmpty(result)) {
            Log.i("AnchorDataObserver", "OnLoadResult,jsonStr:" + result);
            return false;
        }
        try {
            playListData = JSON.parseObject(result, PlayListDataObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playListData == null || playListData.getData() == null || playListData.getData() == null || playListData.getData().size() <= 0 || !"200".equalsIgnoreCase(playListData.getRetCode())) {
            Log.d("AnchorDataObserver", "OnLoadResult object is invalid!");
            return false;
        }
        return true;
    }
}
