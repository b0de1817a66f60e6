/*
 * Callback contract of JsonLoader: OnLoadStart once, then OnLoadResult or OnLoadError for each
 * url, then OnLoadEnd once with a StateCode.
 */
package tv.fun.orange.common.jsonloader;

/**
 * Receives the stages of a JsonLoader request, on the loader's thread.
 */
public interface JsonLoadObserver {

    /** How a load ended. */
    enum StateCode {
        SUCCESS,
        NO_NETWORK,
        NETWROK_EXCEPTION,
        INVALID_JSON,
        /**
         * Reported when the load was cancelled or replaced by a newer load on the same JsonLoader.
         */
        INTERRUPT
    }

    void OnLoadStart();

    /** Handles the text that url returned; false marks it invalid. */
    boolean OnLoadResult(String url, String jsonString);

    void OnLoadEnd(StateCode stateCode);

    void OnLoadError(String url);
}
