/*
 * A default JsonLoadObserver for subclasses to extend. OnLoadStart clears loadSuccess, and
 * OnLoadEnd sets it from the state code and then posts changeToUiThread to the main thread. UI
 * work placed in changeToUiThread can therefore read isLoadSuccess for the load that just ended.
 */
package tv.fun.orange.common.jsonloader;

import android.util.Log;

import app.core.GlobalApplication;

/**
 * A JsonLoadObserver with plain defaults: it logs each stage under its tag, keeps whether the last
 * load succeeded, and calls changeToUiThread on the main thread when a load ends.
 */
public class JsonLoadCallback implements JsonLoadObserver {
    public String tag;
    /**
     * volatile because the loader's thread writes it and the main thread reads it.
     */
    public volatile boolean loadSuccess;

    public JsonLoadCallback() {
        this("JsonLoadCallback");
    }

    public JsonLoadCallback(String tag) {
        this.tag = tag;
    }

    @Override
    public void OnLoadStart() {
        loadSuccess = false;
    }

    /** Accepts any non-empty answer. */
    @Override
    public boolean OnLoadResult(String url, String jsonString) {
        // Returning false makes JsonLoader count the answer as INVALID_JSON and leave it out of
        // its cache.
        return jsonString != null && jsonString.length() > 0;
    }

    @Override
    public void OnLoadEnd(StateCode stateCode) {
        Log.d(tag, "OnLoadEnd: " + stateCode);
        loadSuccess = stateCode == StateCode.SUCCESS;
        // Posted only after loadSuccess is written, so changeToUiThread sees this load's outcome.
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                changeToUiThread();
            }
        });
    }

    @Override
    public void OnLoadError(String url) {
        Log.w(tag, "OnLoadError: " + url);
    }

    /** Runs on the main thread once a load has ended. */
    public void changeToUiThread() {
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }
}
