/*
 * Subclasses pick the hooks they need. They override isSuccess to tighten the test,
 * onMainThreadForSuccess to use data on the UI thread, or onSuccess and onFailure to stay on the
 * calling thread. getResponseClass finds R by reflection on the subclass's generic declaration.
 */
package app.net.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.core.GlobalApplication;
import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.common.requests.callback.OnComCallback;

/**
 * Callback of an API request whose answer parses into R. The request calls onResponse with the
 * parsed answer or onError; a successful answer goes on to onSuccess and then, on the main
 * thread, onMainThreadForSuccess; a failure to onFailure and onMainThreadForFailure, which passes
 * it to the OnComCallback given, if any. deliver / notifySuccess hand data to that OnComCallback.
 */
public abstract class ApiCallback<T, R extends ResBase> {
    /**
     * May be null; every method that uses it checks first.
     */
    public OnComCallback<T> callback;

    public ApiCallback() {
    }

    public ApiCallback(OnComCallback<T> callback) {
        this.callback = callback;
    }

    public void onResponse(R response) {
        handleResponse(response);
    }

    /** Whether the answer counts as success; subclasses may ask for more than the success code. */
    public boolean isSuccess(R response) {
        return response != null && response.isSuccess();
    }

    public void handleResponse(R response) {
        // A null answer fails with code -1; any other failure passes on the answer's own code and
        // message.
        if (isSuccess(response)) {
            onSuccess(response);
        } else if (response == null) {
            onError(-1, "");
        } else {
            onError(response.getCode(), response.getRetMsg());
        }
    }

    public void onSuccess(final R response) {
        // Overriding onSuccess without calling super skips the main-thread hop and
        // onMainThreadForSuccess.
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onMainThreadForSuccess(response);
            }
        });
    }

    /**
     * Empty by default, so a subclass that overrides nothing sends no success to callback; only
     * deliver or notifySuccess do that.
     */
    public void onMainThreadForSuccess(R response) {
    }

    public void onError(int code, String msg) {
        onFailure(code, msg);
    }

    public void onFailure(final int code, final String msg) {
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onMainThreadForFailure(code, msg);
            }
        });
    }

    public void onMainThreadForFailure(int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }

    public void deliver(T data) {
        notifySuccess(data);
    }

    public void notifySuccess(final T data) {
        // With no callback the data is dropped and nothing is posted.
        if (callback == null) {
            return;
        }
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }

    public void notifyFailure(final int code, final String msg) {
        if (callback == null) {
            return;
        }
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFail(code, msg);
            }
        });
    }

    /** The class the answer parses into: R as the subclass bound it. */
    @SuppressWarnings("unchecked")
    public Class<R> getResponseClass() {
        // Walks up from the runtime class to the first one declared as ApiCallback<..., X>.
        // Example: class A extends ApiCallback<String, UserRes> gives UserRes, and class B extends
        // A finds it one step up.
        for (Class<?> c = getClass(); c != null && c != ApiCallback.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ApiCallback.class) {
                Type r = ((ParameterizedType) t).getActualTypeArguments()[1];
                // If the second argument is a type variable, as in a generic subclass, the walk
                // moves on; with nothing found it falls back to ResBase.
                if (r instanceof Class) {
                    return (Class<R>) r;
                }
            }
        }
        return (Class<R>) ResBase.class;
    }
}
