/*
 * Works as a loader observer that turns an anchor page into one callback. OnLoadResult parses the
 * JSON into an AnchorBean and records a LoadingState. The state is INIT for retCode "200" with
 * data, ANCHOR_SOLD_OUT for "404", INTERCEPT when parsing throws, and ERROR, the default,
 * otherwise. OnLoadEnd then passes the URL, the bean and the state to the handle, if the handle is
 * still reachable. Example: an answer with retCode "404" returns false from OnLoadResult. The
 * handle still gets the parsed bean with ANCHOR_SOLD_OUT.
 */
package tv.fun.orange.ui.special;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;

import tv.fun.orange.bean.AnchorBean;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;

/**
 * Loads a page of an anchor's videos and hands the parsed page, with how the load ended, to a
 * handle held weakly so the observer does not keep a screen alive.
 */
public class AnchorDataObserver implements JsonLoadObserver {

    public interface AnchorDataHandle {
        /** data is the parsed page (null when none could be read); state is INIT when it was loaded. */
        void handleAnchorData(String url, AnchorBean data, LoadingBar.LoadingState state);
    }

    public final String url;
    public final WeakReference<AnchorDataHandle> handleRef;
    public AnchorBean anchorBean;
    /**
     * Stays ERROR for an empty body, a null parse result, or any retCode other than "200" and
     * "404".
     */
    public LoadingBar.LoadingState state = LoadingBar.LoadingState.ERROR;

    public AnchorDataObserver(String url, AnchorDataHandle handle) {
        this.url = url;
        this.handleRef = new WeakReference<AnchorDataHandle>(handle);
    }

    @Override
    public void OnLoadStart() {
    }

    @Override
    public boolean OnLoadResult(String url, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        AnchorBean bean;
        try {
            bean = JSON.parseObject(jsonStr, AnchorBean.class);
        } catch (Exception e) {
            Log.w("AnchorDataObserver", "OnLoadResult " + url, e);
            // A parse exception is the only case that yields INTERCEPT; anchorBean stays null
            // then.
            state = LoadingBar.LoadingState.INTERCEPT;
            return false;
        }
        if (bean == null) {
            return false;
        }
        // The bean is kept before the retCode checks, so the handle receives it even for "404" and
        // other failing codes.
        anchorBean = bean;
        if ("404".equals(bean.getRetCode())) {
            // The anchor is gone.
            state = LoadingBar.LoadingState.ANCHOR_SOLD_OUT;
            return false;
        }
        // Example: retCode "500", or "200" with null data, returns false and leaves state at
        // ERROR.
        if (!"200".equals(bean.getRetCode()) || bean.getData() == null) {
            return false;
        }
        state = LoadingBar.LoadingState.INIT;
        return true;
    }

    @Override
    public void OnLoadEnd(StateCode stateCode) {
        AnchorDataHandle handle = handleRef.get();
        // When the handle has been collected, the result is dropped silently.
        if (handle == null) {
            return;
        }
        boolean ok = stateCode == StateCode.SUCCESS && state == LoadingBar.LoadingState.INIT;
        handle.handleAnchorData(url, anchorBean, ok ? LoadingBar.LoadingState.INIT : state);
    }

    @Override
    public void OnLoadError(String url) {
    }
}
