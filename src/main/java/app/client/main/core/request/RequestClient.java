package app.client.main.core.request;

import com.alibaba.fastjson.JSON;

import api.ApiManager;
import app.core.GlobalApplication;
import tv.fun.orange.common.requests.OnResponseListener;

/**
 * GETs a url on a background thread and hands the answer, parsed into the given type, to the
 * listener; no answer gives onError(-1), an answer that does not parse onError(-2).
 */
public class RequestClient {

    /**
     * The listener is called on the common thread, not the UI thread, so it must post UI changes
     * itself.
     */
    public static <T> void request(final String url, final OnResponseListener<T> listener, final Class<T> type) {
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                // Null params make this a GET.
                String json = ApiManager.getInstance().requestJson(url, null);
                if (json == null) {
                    // -1 covers everything requestJson turns into null: a bad url, a network
                    // error, a non-2xx answer or a missing body.
                    listener.onError(-1, "no answer from " + url);
                    return;
                }
                T result;
                try {
                    result = JSON.parseObject(json, type);
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into "null".
                    listener.onError(-2, String.valueOf(e.getMessage()));
                    return;
                }
                listener.onResult(result);
            }
        });
    }
}
