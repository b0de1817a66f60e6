/*
 * Holds one input-source client id from TvVideoApi and switches sources under it, asking for an id
 * on first use. A source can also be stored to apply later: the next request() sends it. release()
 * returns the id, and the next request or switch asks for a new one. All state changes run under
 * the instance lock.
 */
package tvos.tv;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

/**
 * One client of the input source switcher: it holds a client id from the video layer while it is
 * requested, and switches sources under that id. A lazy source waits for the next request().
 */
public class TInputSourceClient {
    private static final String TAG = "TInputSourceClient";
    private final TvVideoApi mTvVideoApi = TvVideoApi.getInstance();
    /**
     * A value of -1 means no client id is held; request, setInputSource and release all test the
     * sign of this field.
     */
    private int mClientId = -1;
    private EnTCLInputSource mPendingSource;

    public synchronized void request() {
        if (mClientId < 0) {
            mClientId = mTvVideoApi.requestInputSourceClient();
        }
        // The pending source is cleared before the switch, so each lazy source is applied once,
        // and always with restoreFreeze false.
        if (mPendingSource != null) {
            EnTCLInputSource source = mPendingSource;
            mPendingSource = null;
            setInputSource(source, false);
        }
    }

    public synchronized void release() {
        if (mClientId >= 0) {
            mTvVideoApi.releaseInputSourceClient(mClientId);
            mClientId = -1;
        }
    }

    public synchronized void setInputSource(EnTCLInputSource source, boolean restoreFreeze) {
        // A switch works without an earlier request(): it asks for an id itself when none is held.
        if (mClientId < 0) {
            mClientId = mTvVideoApi.requestInputSourceClient();
        }
        // The source goes to the device as its enum ordinal, so the enum's constant order is what
        // the device receives; a null source throws NullPointerException here.
        int ret = mTvVideoApi.setInputSource(source.ordinal(), mClientId, restoreFreeze);
        TUtils.logd(TAG, "setInputSource " + source + " client=" + mClientId + " ret=" + ret);
    }

    public int setInputSource(EnTCLInputSource source) {
        // Always returns 0; the device's result is only logged by the two-argument call.
        setInputSource(source, false);
        return 0;
    }

    public synchronized void setInputSourceLazy(EnTCLInputSource source) {
        // Stored without any device call; a later call replaces an earlier one, and null clears
        // it.
        mPendingSource = source;
    }
}
