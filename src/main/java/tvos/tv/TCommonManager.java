package tvos.tv;

import com.ralsadex.tvmanager.vo.EnTosSourceBootInput;
import android.view.SurfaceHolder;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvmanager.vo.EnTCLBridgeTiming;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;

public class TCommonManager {
    public void setBootSource(EnTosSourceBootInput p0) { }
    public boolean setDisplay(SurfaceHolder p0) { return false; }
    public EnTCLMemberServiceType getLastServiceType() { return null; }
    public void setLastServiceType(EnTCLMemberServiceType p0) { }
    public EnTCLLanguage getFirstAudioLanguage() { return null; }
    public void setFirstAudioLanguage(EnTCLLanguage p0) { }
    public EnTCLSignalStatus getSignalStatus(EnTCLWindow p0) { return null; }
    public boolean isSignalStable(EnTCLWindow p0) { return false; }
    public EnTCLScreenMode getScreenModeStatus() { return null; }
    public boolean setHdmiEdidVer(EnTCLInputSource p0, EnTCLEdidVersion p1) { return false; }
    public int getHdmiEdidVer(EnTCLInputSource p0) { return 0; }
    public int getHdmiEdidVersionSupport(EnTCLInputSource p0) { return 0; }
    public boolean isCurrentSourceItv() { return false; }
    public VideoInfo getVideoInfo() { return null; }
    public boolean setSignalBridgeTiming(EnTCLBridgeTiming p0) { return false; }
    public EnTCLProjectType getProjectType() { return null; }
    public EnTCLDolbyAudioInfo getDolbyAudioInfo() { return null; }
    public boolean isHdmiMode() { return false; }
    public EnTCLAudioChannel getDtvAudioChannel() { return null; }
    public void setDtvAudioChannel(EnTCLAudioChannel p0) { }
    public void setDtvAudioLangInfo(int p0) { }
    public AudioLangInfo getDtvAudioLangInfo() { return null; }
    public EnTCLSourceName getInputSourceName(EnTCLInputSource p0) { return null; }
    public void setInputSourceName(EnTCLInputSource p0, EnTCLSourceName p1) { }
    public boolean isInserted(EnTCLInputSource p0) { return false; }
    public EnTCLLanguage getSecondAudioLanguage() { return null; }
    public void setSecondAudioLanguage(EnTCLLanguage p0) { }
    public EnTCLLocation getLocation() { return null; }
    public void setLocation(EnTCLLocation p0) { }
    public EnTCLInputSource getCurrentChangeFinishSource() { return null; }
    public EnTCLInputSource getCurrentInputSource() { return null; }
    public EnTCLInputSource getLastestSavedSource() { return null; }
    public void setAvVideoInput(EnTCLAvVideoInput p0) { }
    public EnTCLAvVideoInput getAvVideoInput() { return null; }
    public boolean getSupportChildrenMode() { return false; }
    public boolean getChildrenMode() { return false; }
    public void setChildrenMode(boolean p0) { }
    public void enableSignalForChildrenMode(boolean p0) { }
    public boolean getDtvSipsiNetworkUpdateStatus() { return false; }
    public void setDtvSipsiNetworkUpdateStatus(boolean p0) { }
}
