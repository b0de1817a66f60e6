/*
 * onResult receives the parsed answer of type T, and onError receives a numeric code and a
 * message.
 */
package tv.fun.orange.common.requests;

/** Parsed answer of a RequestClient request, or its error. */
public interface OnResponseListener<T> {

    void onResult(T result);

    void onError(int code, String msg);
}
