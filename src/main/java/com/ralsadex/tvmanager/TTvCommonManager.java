/*
 * Gives TV application code one object for input-source switching, signal and video-format
 * queries, audio language, HDMI EDID, children mode and video-window handling. Most methods pass
 * their arguments unchanged to the TCommonManager taken from TManager and return its result.
 * Input-source switching goes through a TInputSourceClient, and window calls go to TvVideoApi.
 * getInstance creates one shared instance lazily and returns null if construction fails, so
 * callers must check the result. Beyond the three delegate references, no state is kept here.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.view.SurfaceHolder;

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
import com.ralsadex.tvmanager.vo.EnTCLWindowRequestMode;
import com.ralsadex.tvmanager.vo.EnTosSourceBootInput;
import com.ralsadex.tvmanager.vo.VideoInfo;

import tvos.tv.TCommonManager;
import tvos.tv.TInputSourceClient;
import tvos.tv.TManager;

public class TTvCommonManager {
    /**
     * Set only by getInstance in this class, but it is public, so other code can read or replace
     * it directly.
     */
    public static TTvCommonManager sInstance;
    public TInputSourceClient mTInputSourceClient;
    public TCommonManager mCommonManager = null;
    public TvVideoApi mTvVideoApi;

    /**
     * Double-checked locking. The outer null test skips the lock once an instance exists, and the
     * inner test stops two threads that both passed the outer test from each building one. The
     * context matters only on the call that constructs successfully; later contexts are ignored.
     */
    public static TTvCommonManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvCommonManager.class) {
                if (sInstance == null) {
                    try {
                        sInstance = new TTvCommonManager(context);
                    } catch (Exception e) {
                        // Any exception from the constructor is swallowed, so this call returns
                        // null and the next call to getInstance tries construction again.
                        sInstance = null;
                    }
                }
            }
        }
        return sInstance;
    }
    
    /**
     * 构造函数
     * @param context
     */
    public TTvCommonManager(Context context) throws Exception {
        // The common manager is fetched first. If this throws, the video API and input-source
        // client are never created and the exception reaches getInstance.
        mCommonManager = TManager.getInstance(context).getCommonManager();
        mTvVideoApi = TvVideoApi.getInstance();
        // Each instance owns its own client, and finalize releases it. Its lifetime therefore
        // follows garbage collection of this object, which cannot happen while sInstance still
        // refers to it.
        mTInputSourceClient = new TInputSourceClient();
    }
    
    /**
     * 跳转到指定的输入源
     * 
     * @param eInputSource 输入源
     * @param restoreFreeze 是否恢复冻结图像
     * @see EnTCLInputSource
     */
    public void setInputSource(EnTCLInputSource eInputSource,
            boolean restoreFreeze) {
    	// Unlike the other input-source methods, this goes through the input-source client rather
    	// than mCommonManager, passing the freeze flag on as given.
    	mTInputSourceClient.setInputSource(eInputSource,restoreFreeze);
    }
    
    /**
     * 跳转到指定类型的输入源，并恢复冻结图像
     * @param eInputSource
     * @see EnTCLInputSource
     */
    @Deprecated
    public void setInputSource(EnTCLInputSource eInputSource)
    {
        // The deprecated one-argument form always asks for the frozen picture to be restored, the
        // same as calling the two-argument form with true.
        setInputSource(eInputSource,true);
    }
    /**
     * 设置启动源
     * @param sourceInput
     * @see EnTosSourceBootInput
     */
    public void setBootSource(EnTosSourceBootInput sourceInput) {
        mCommonManager.setBootSource(sourceInput);
    }
    
    /**
     * 释放输入源客户端
     */
    @Override
    public void finalize() throws Throwable 
    {
        // The client is released before the superclass finalizer runs, so the parent's cleanup
        // comes last.
        mTInputSourceClient.release();
        super.finalize();
    }
    /**
     * 空实现
     */
    public void startAtv(){
    }
    
    /**
     * 设置显示窗口
     * 
     * @param surfaceHolder 窗口的SurfaceHolder
     * @return 操作是否成功
     */
    public boolean setDisplay(SurfaceHolder surfaceHolder) {
        // The boolean comes straight from the common manager; nothing here retries or checks the
        // holder.
        return mCommonManager.setDisplay(surfaceHolder);
    }
    
    public EnTCLMemberServiceType getLastServiceType() {
        return mCommonManager.getLastServiceType();
    }

    public void setLastServiceType(EnTCLMemberServiceType eMemberServiceType) {
        mCommonManager.setLastServiceType(eMemberServiceType);
    }

    public EnTCLLanguage getFirstAudioLanguage() {
        return mCommonManager.getFirstAudioLanguage();
    }

    public void setFirstAudioLanguage(
            EnTCLLanguage enFirstAudioLang) {
        mCommonManager.setFirstAudioLanguage(enFirstAudioLang);
    }
    /**
     * 取信号电平的状态. 
     * @param  eTCLWindow 窗口类型
     * @return EnTCLSignalStatus 信号状态
     */
    public EnTCLSignalStatus getSignalStatus(EnTCLWindow eTCLWindow){
        // Status and stability are asked per window, so the caller must pass the window whose
        // signal it means.
        return mCommonManager.getSignalStatus(eTCLWindow);
    }
    
    /**
     * @param eTCLWindow 窗口类型
     * @return boolean true 信号稳定， false 信号不稳定
     */
    public boolean isSignalStable(EnTCLWindow eTCLWindow) {
        return mCommonManager.isSignalStable(eTCLWindow);
    }
    
    /**
     * @return EnTCLScreenMode 当前画面模式
     */
    public EnTCLScreenMode getScreenModeStatus() {
        return mCommonManager.getScreenModeStatus();
    }
    
    /**
     *  功能说明 : 设置HDMI EDID版本
     *  params: @ eInputSource -- HDMI Source   
     *          @ eEidVersion -- Edid Version
     *  return value:    
     *               true 修改EDID版本号成功
     *               false 修改EDID版本号失败
     */    
    public boolean setHdmiEdidVer(EnTCLInputSource eInputSource,EnTCLEdidVersion eEidVersion)
    {
        // Returns whether the change succeeded. The two getters below return the version as a
        // plain int rather than an EnTCLEdidVersion.
        return mCommonManager.setHdmiEdidVer(eInputSource,eEidVersion);
    }
    /**
     *  功能说明        获取当前EDID版本号
     *  
     *  params          eInputSource -- HDMI Source
     *  
     *  return value    当前EDID版本号
     */
    public int getHdmiEdidVer(EnTCLInputSource eInputSource)
    {
        return mCommonManager.getHdmiEdidVer(eInputSource);
    }
    /**
     *  功能说明 : 获取指定HDMI端口支持的EDID 版本
     *  params：@ eInputSource --hdmi port
     *  return value:返回EDID 版本
     */
    public int getHdmiEdidSupport(EnTCLInputSource eInputSource)
    {
        // Forwards to getHdmiEdidVersionSupport; the method name here differs from the delegate's.
        return mCommonManager.getHdmiEdidVersionSupport(eInputSource);
    }
        
    /**
     *  功能说明 :查询当前输入源是否为ITV
     */
    public boolean isCurrentSourceItv()
    {
        return mCommonManager.isCurrentSourceItv();
    } 
    
    /**
     * 获取信号格式信息，如 寬，高，刷新率等
     * @return VideoInfo 视频格式信息
     */
    public VideoInfo getVideoInfo()
    {
        return mCommonManager.getVideoInfo();
    }
    
    /**
     * 设置信号桥接时序
     */  
    public boolean setSignalBridgeTiming(EnTCLBridgeTiming timing)
    {
        return mCommonManager.setSignalBridgeTiming(timing);
    }
    /**
     * 取应用模式
     */      
    public EnTCLProjectType getProjectType()
    {
        return mCommonManager.getProjectType();
    }
    
    public EnTCLDolbyAudioInfo getDolbyAudioInfo(){
        return mCommonManager.getDolbyAudioInfo();
    }
    public boolean isHdmiMode()
    {
        return mCommonManager.isHdmiMode();
    }
    public EnTCLAudioChannel getDtvAudioChannel()
    {
            // Audio channel and language info are stored by the common manager. This class keeps
            // no copy, so getters always reflect the platform's current value.
            return mCommonManager.getDtvAudioChannel();
    }
    public void setDtvAudioChannel(EnTCLAudioChannel audioChannel)
    {
        mCommonManager.setDtvAudioChannel(audioChannel);
    }
    public void setDtvAudioLangInfo(int langInfo)
    {
        mCommonManager.setDtvAudioLangInfo(langInfo);
    }
    public AudioLangInfo getDtvAudioLangInfo()
    {
        return mCommonManager.getDtvAudioLangInfo();
    }
    public EnTCLSourceName getInputSourceName(EnTCLInputSource eInputSource)
    {
        return mCommonManager.getInputSourceName(eInputSource);
    }
    public void setInputSourceName(EnTCLInputSource eInputSource,EnTCLSourceName eSourceName)
    {
        mCommonManager.setInputSourceName(eInputSource,eSourceName);
    }

    public boolean isInserted(EnTCLInputSource eInputSource){
        return mCommonManager.isInserted(eInputSource);
    }
    public EnTCLLanguage getSecondAudioLanguage()
    {
        return mCommonManager.getSecondAudioLanguage();
    }    
    public void setSecondAudioLanguage(EnTCLLanguage enSecondAudioLang)
    {
        mCommonManager.setSecondAudioLanguage(enSecondAudioLang);
    }
    public EnTCLLocation getLocation(){
        return mCommonManager.getLocation();
    }
    public void setLocation (EnTCLLocation eLocation)
    {
        mCommonManager.setLocation(eLocation);
    }
    
    /**
     * 获取切换完成的输入源
     */
    public EnTCLInputSource getCurrentChangeFinishSource()
    {
        // Returns the source whose switch has finished, which can differ from
        // getCurrentInputSource while a switch is still in progress.
        return mCommonManager.getCurrentChangeFinishSource();
    }
    public EnTCLInputSource getCurrentInputSource()
    {
        return mCommonManager.getCurrentInputSource();
    }
    public EnTCLInputSource getLastestSavedSource()
    {
        return mCommonManager.getLastestSavedSource();
    }
    public void setAvVideoInput(EnTCLAvVideoInput eAvVideoInput) 
    {
        mCommonManager.setAvVideoInput(eAvVideoInput);
    }
    public EnTCLAvVideoInput getAvVideoInput() 
    {
        return mCommonManager.getAvVideoInput();
    }
    public boolean getSupportChildrenMode() {
        // Reports whether children mode is supported, separately from whether it is on
        // (getChildrenMode). Callers can check this before using the setters below.
        return mCommonManager.getSupportChildrenMode();
    }

    public boolean getChildrenMode() {    	
        return mCommonManager.getChildrenMode();
    }

    public void setChildrenMode(boolean bTrue) { 	
        mCommonManager.setChildrenMode(bTrue);
    }

    public void enableSignalForChildrenMode(boolean bEnable) {
        mCommonManager.enableSignalForChildrenMode(bEnable);
    }
    /**
     * DTV Signal is Channel Change 
     * Channel Change = true
     * Channel Not Change = false
     */
    public boolean getDtvSipsiNetworkUpdateStatus()
    {
        // Per its doc, true means the DTV service information signalled a channel change. The
        // matching setter lets callers store a new value in the common manager.
        return mCommonManager.getDtvSipsiNetworkUpdateStatus();
    }
    public void setDtvSipsiNetworkUpdateStatus(boolean status)
    {
        mCommonManager.setDtvSipsiNetworkUpdateStatus(status);
    }

    /**
     * 取得当前Window
     * @return devWindow
     */
    public int getActiveWindow()
    {
		// Window methods work with int window ids and int result codes from TvVideoApi rather than
		// the enum types used above.
		return mTvVideoApi.native_GetActiveWindow();  
    }

    /**
     * 设置当前Window
     * 
     * @param winId
     * @return res     
     */
    public int setActiveWindow(int winId){
        return mTvVideoApi.native_SetActiveWindow(winId);
    }

    /**
     * 设置某个Window的静音
     * @param winId, enable
     * @return res     
     */
    public int setMuteWindow(int winId, boolean enable){
        // Mutes or unmutes the picture of the given window id; the flag is passed through
        // unchanged.
        return mTvVideoApi.native_SetMuteWindow(winId, enable);
    }
    
    /**
     * 取得默认Window, 一般为主画面
     * @return devWindow
     */
    public int requestWindow()
    {
        // Passes -1 instead of a window id to get the default window, which its doc says is
        // usually the main picture.
        return mTvVideoApi.native_requestWindow(-1);
    }

    /**
     * 取得指定的window
     * @return devWindow
     */
    public int requestWindow(int devWindow)
    {
        return mTvVideoApi.native_requestWindow(devWindow);
    }

    /**
     * 释放指定的window
     */
    public int releaseWindow(int devWindow)
    {
        // Gives back a window id obtained from one of the request methods; the native result code
        // is returned unchanged.
        return mTvVideoApi.native_releaseWindow(devWindow);
    }

    /**
     * 取得某种类型的window
     * @return devWindow
     */
    public int requestWindowByType(int type, int expectedWindow, EnTCLWindowRequestMode enMode)
    {
        // Unlike the other window calls, this uses a non-native TvVideoApi method. The type,
        // preferred window and request mode are passed through as given.
        return mTvVideoApi.requestWindowByType(type, expectedWindow, enMode);
    }
    
}
