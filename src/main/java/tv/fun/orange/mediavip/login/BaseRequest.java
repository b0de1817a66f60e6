/*
 * Base for JSON requests: subclasses supply setup through init, plus URL, parameters and an
 * optional AES key. The constructor calls init, then builds an observer and a JsonLoader around
 * it; request passes URL and parameters to the loader. The observer decrypts the reply when
 * getDecodeKey is non-null, parses it into dataClass with fastjson and reports through the stored
 * callback. The callback gets true with the object only when it parses and passes isDataValid;
 * load errors, parse failures and invalid data all give false with null.
 */
package tv.fun.orange.mediavip.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.core.util.AesUtil;

import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.mediavip.bean.IJsonDataObject;

public abstract class BaseRequest<DataObject extends IJsonDataObject> {
    public interface RequestCallback<DataObject extends IJsonDataObject> {
        void onRequestResut(boolean bSuccess, DataObject dataObject);

    }

    public Class<DataObject> dataClass;


    public JsonLoader loader;
    public JsonLoadObserver observer;

    public String baseUrl;
    public String decodeKey;
    public RequestCallback<DataObject> callback;

    /**
     * Throws when clazz is null. init runs inside this constructor, before the subclass's own
     * field initializers, so values assigned in init to fields that also have initializers are
     * overwritten afterwards.
     */
    public BaseRequest(Class<DataObject> clazz) throws Exception {
        dataClass = clazz;
        if (dataClass == null) {
            throw new Exception("BaseLogin need valid class type!");
        }
        init();

        // The observer reads the callback field when the result arrives, so it reports to
        // whichever callback the latest accepted request call stored.
        observer = new JsonLoadObserver() {
            @Override
            public void OnLoadStart() {
            }

            @Override
            public void OnLoadEnd(JsonLoadObserver.StateCode code) {
            }

            @Override
            public void OnLoadError(String errMsg) {
                if(callback != null){
                    callback.onRequestResut(false, null);
                }
            }

            @Override
            public boolean OnLoadResult(String url, String jsonStr) {
                Log.d("BaseRequest", "OnLoadResult url:"+url + "  jsonStr:"+jsonStr);
                // getDecodeKey is consulted on each response; a null key means the body is parsed
                // as received.
                if(getDecodeKey() != null){
                    jsonStr = AesUtil.decode(jsonStr, getDecodeKey());
                }
                Log.d("BaseRequest", "OnLoadResult url:"+url + "  decodeJson:"+jsonStr);
                DataObject data = null;
                try {
                    data = JSON.parseObject(jsonStr, dataClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // isDataValid is called with a null raw request, so implementations must not need
                // one.
                if (data == null || !data.isDataValid(null)) {
                    if(callback != null){
                        callback.onRequestResut(false, null);
                    }
                    return false;
                }
                if(callback != null){
                    callback.onRequestResut(true, data);
                }
                return true;
            }
        };
        loader = new JsonLoader(observer);

    }

    public void cancel(){
        if(loader != null){
            loader.cancel();
        }
    }

    public abstract void init();

    public abstract String getUrl();

    public abstract String getParams();

    public abstract String getDecodeKey();

    /**
     * When shouldRequest is false or a load is already running, nothing is sent and the passed
     * callback is never called or stored. The callback is stored before load so the observer has
     * it when results arrive.
     */
    public void request(RequestCallback<DataObject> callback){

        if(!shouldRequest()){
            Log.d("BaseRequest", "no need request!");
            return;
        }
        if (loader.isLoading()) return;
        this.callback = callback;
        loader.load(getUrl(), getParams(), true);
    }

    /**
     * Defaults to always requesting; subclasses override it to skip requests.
     */
    public boolean shouldRequest(){
        return true;
    }
}
