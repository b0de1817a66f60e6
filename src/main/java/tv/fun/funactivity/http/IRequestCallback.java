/*
 * Generic over the response type, so each request names what onSuccess receives.
 */
package tv.fun.funactivity.http;

/** Result of a campaign server request; code is the server's or a local error code (-100x). */
public interface IRequestCallback<T> {
    void onFailure(int code, String msg);

    void onSuccess(T response);
}
