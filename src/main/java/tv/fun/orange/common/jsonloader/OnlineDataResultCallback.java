/*
 * The two outcomes of a url fetch: the data text on success, or only the url on error.
 */
package tv.fun.orange.common.jsonloader;

/** Result of online data fetched for a url. */
public interface OnlineDataResultCallback {

    void onDataLoadFinished(String url, String data);

    void onDataLoadError(String url);
}
