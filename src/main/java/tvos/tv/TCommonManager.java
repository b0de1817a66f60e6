/*
 * Thin facade over three TV service singletons: TvPlayerProxy, fetched on every call, and the
 * TvVideoApi and TvPlayerApi instances held for the object's life. Enums go to the APIs as
 * ordinals, and integer answers come back through at(), which turns an out-of-range index into
 * null. Most proxy calls are wrapped so an exception yields null, false or a log line. Calls
 * without a try block, such as getSignalStatus or isInserted, let exceptions reach the caller.
 */
package tvos.tv;

import android.view.SurfaceHolder;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;
import com.ralsadex.tvmanager.vo.EnTCLBridgeTiming;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.EnTosSourceBootInput;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

/**
 * Source, signal, audio-language and window settings of the set: the player proxy answers what it
 * covers, the video and player APIs the rest. A failing call gives the setting's default.
 */
public class TCommonManager {
    private static final String TAG = "TCommonManager";
    /**
     * Both API instances are fetched once, when the manager is built.
     */
    private final TvVideoApi mTvVideoApi = TvVideoApi.getInstance();
    private final TvPlayerApi mTvPlayerApi = TvPlayerApi.getInstance();

    /**
     * getInstance(null) runs on every call instead of being cached.
     */
    private TvPlayerProxy proxy() {
        return TvPlayerProxy.getInstance(null);
    }

    /**
     * Turns an integer from the APIs into the enum constant with that ordinal: index 2 gives
     * values[2], while -1 or values.length gives null.
     */
    private static <E extends Enum<E>> E at(E[] values, int index) {
        return (index >= 0 && index < values.length) ? values[index] : null;
    }

    public void setBootSource(EnTosSourceBootInput input) {
        // The API receives the ordinal, so the enum order must match the API's numbering.
        mTvVideoApi.setBootInput(input.ordinal());
    }

    public boolean setDisplay(SurfaceHolder holder) {
        // A null holder returns false without touching the proxy.
        return holder != null && proxy().setSurface(holder.getSurface());
    }

    public EnTCLMemberServiceType getLastServiceType() {
        try {
            // Null on failure, after the error is logged.
            return proxy().getLastServiceType();
        } catch (Exception e) {
            TUtils.loge(TAG, "getLastServiceType " + e);
            return null;
        }
    }

    public void setLastServiceType(EnTCLMemberServiceType type) {
        try {
            proxy().setLastServiceType(type);
        } catch (Exception e) {
            TUtils.loge(TAG, "setLastServiceType " + e);
        }
    }

    public EnTCLLanguage getFirstAudioLanguage() {
        try {
            return proxy().getFirstAudioLanguage();
        } catch (Exception e) {
            // Failures return null without a log line, unlike the matching setter.
            return null;
        }
    }

    public void setFirstAudioLanguage(EnTCLLanguage language) {
        try {
            proxy().setFirstAudioLanguage(language);
        } catch (Exception e) {
            TUtils.loge(TAG, "setFirstAudioLanguage " + e);
        }
    }

    public EnTCLLanguage getSecondAudioLanguage() {
        try {
            return proxy().getSecondAudioLanguage();
        } catch (Exception e) {
            return null;
        }
    }

    public void setSecondAudioLanguage(EnTCLLanguage language) {
        try {
            proxy().setSecondAudioLanguage(language);
        } catch (Exception e) {
            TUtils.loge(TAG, "setSecondAudioLanguage " + e);
        }
    }

    public EnTCLSignalStatus getSignalStatus(EnTCLWindow window) {
        // No try block: an exception from the proxy reaches the caller.
        return proxy().getSignalStatus(window);
    }

    public boolean isSignalStable(EnTCLWindow window) {
        return proxy().isSignalStable(window);
    }

    public EnTCLScreenMode getScreenModeStatus() {
        // Null when the API returns a number outside EnTCLScreenMode.
        return at(EnTCLScreenMode.values(), mTvVideoApi.getScreenModeStatus());
    }

    public boolean setHdmiEdidVer(EnTCLInputSource source, EnTCLEdidVersion version) {
        // Only a return of 0 counts as success.
        return mTvPlayerApi.setHdmiEdidVer(source.ordinal(), version) == 0;
    }

    public int getHdmiEdidVer(EnTCLInputSource source) {
        // The API's raw int is returned, not an enum.
        return mTvPlayerApi.getHdmiEdidVer(source.ordinal());
    }

    public int getHdmiEdidVersionSupport(EnTCLInputSource source) {
        return mTvPlayerApi.getHdmiEdidVersionSupport(source.ordinal());
    }

    public boolean isCurrentSourceItv() {
        // Only 1 means true.
        return mTvPlayerApi.isCurrentSourceItv() == 1;
    }

    public VideoInfo getVideoInfo() {
        return proxy().getVideoInfo();
    }

    public boolean setSignalBridgeTiming(EnTCLBridgeTiming timing) {
        return mTvPlayerApi.setSignalBridgeTiming(timing.ordinal());
    }

    public EnTCLProjectType getProjectType() {
        return proxy().getProjectType();
    }

    public EnTCLDolbyAudioInfo getDolbyAudioInfo() {
        try {
            // Null on failure, without a log line.
            return proxy().getDolbyAudioInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isHdmiMode() {
        return mTvPlayerApi.isHdmiMode();
    }

    public EnTCLAudioChannel getDtvAudioChannel() {
        try {
            return proxy().getDtvAudioChannel();
        } catch (Exception e) {
            return null;
        }
    }

    public void setDtvAudioChannel(EnTCLAudioChannel channel) {
        try {
            proxy().setDtvAudioChannel(channel);
        } catch (Exception e) {
            TUtils.loge(TAG, "setDtvAudioChannel " + e);
        }
    }

    public void setDtvAudioLangInfo(int langInfo) {
        try {
            proxy().setDtvAudioLangInfo(langInfo);
        } catch (Exception e) {
            TUtils.loge(TAG, "setDtvAudioLangInfo " + e);
        }
    }

    public AudioLangInfo getDtvAudioLangInfo() {
        try {
            return proxy().getDtvAudioLangInfo();
        } catch (Exception e) {
            // Null on failure, without a log line.
            return null;
        }
    }

    public EnTCLSourceName getInputSourceName(EnTCLInputSource source) {
        try {
            return proxy().getInputSourceName(source);
        } catch (Exception e) {
            // Null on failure, without a log line.
            return null;
        }
    }

    public void setInputSourceName(EnTCLInputSource source, EnTCLSourceName name) {
        try {
            proxy().setInputSourceName(source, name);
        } catch (Exception e) {
            TUtils.loge(TAG, "setInputSourceName " + e);
        }
    }

    public boolean isInserted(EnTCLInputSource source) {
        return proxy().isInserted(source);
    }

    public EnTCLLocation getLocation() {
        // Null when the location number has no EnTCLLocation constant.
        return at(EnTCLLocation.values(), mTvPlayerApi.getLocation());
    }

    public void setLocation(EnTCLLocation location) {
        // Stored as the ordinal, the reverse of getLocation.
        mTvPlayerApi.setLocation(location.ordinal());
    }

    /**
     * This getter and the two after it decode the same way: the API's int becomes an
     * EnTCLInputSource by ordinal, or null when out of range.
     */
    public EnTCLInputSource getCurrentChangeFinishSource() {
        return at(EnTCLInputSource.values(), mTvVideoApi.getCurrentChangeFinishSource());
    }

    public EnTCLInputSource getCurrentInputSource() {
        return at(EnTCLInputSource.values(), mTvVideoApi.getCurrentInputSource());
    }

    public EnTCLInputSource getLastestSavedSource() {
        return at(EnTCLInputSource.values(), mTvVideoApi.getLastestSavedSource());
    }

    public void setAvVideoInput(EnTCLAvVideoInput input) {
        try {
            proxy().setAvVideoInput(input);
        } catch (Exception e) {
            TUtils.loge(TAG, "setAvVideoInput " + e);
        }
    }

    public EnTCLAvVideoInput getAvVideoInput() {
        try {
            return proxy().getAvVideoInput();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean getSupportChildrenMode() {
        try {
            return proxy().getSupportChildrenMode();
        } catch (Exception e) {
            // A failure reads as not supported.
            return false;
        }
    }

    public boolean getChildrenMode() {
        try {
            return proxy().getChildrenMode();
        } catch (Exception e) {
            // A failure reads as off.
            return false;
        }
    }

    public void setChildrenMode(boolean enable) {
        try {
            proxy().setChildrenMode(enable);
        } catch (Exception e) {
            TUtils.loge(TAG, "setChildrenMode " + e);
        }
    }

    public void enableSignalForChildrenMode(boolean enable) {
        try {
            proxy().enableSignalForChildrenMode(enable);
        } catch (Exception e) {
            TUtils.loge(TAG, "enableSignalForChildrenMode " + e);
        }
    }

    public boolean getDtvSipsiNetworkUpdateStatus() {
        // Unwrapped like getSignalStatus, so exceptions reach the caller.
        return proxy().getDtvSipsiNetworkUpdateStatus();
    }

    public void setDtvSipsiNetworkUpdateStatus(boolean status) {
        proxy().setDtvSipsiNetworkUpdateStatus(status);
    }
}
