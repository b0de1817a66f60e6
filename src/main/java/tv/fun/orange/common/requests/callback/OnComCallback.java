/*
 * onSuccess receives the data of type T, and onFail receives a code and a message.
 */
package tv.fun.orange.common.requests.callback;

/** Result of a request, delivered on the main thread. */
public interface OnComCallback<T> {

    void onSuccess(T data);

    void onFail(int code, String msg);
}
