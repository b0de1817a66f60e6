/*
 * Forwards HDMI-CEC requests (key pass-through, device power and standby, amplifier status,
 * configuration, device list, extended functions, T-Link and PVR switching) to a TvCecProxy or
 * TvCecApi obtained once in the constructor. Most wrappers catch every exception and return a
 * default prepared before the call. When the TV manager reports that the CEC handler has been
 * added, onHanderAdded registers one listener for event type 15. That listener turns each event
 * into a Message and posts it back through the manager to the CEC handler index.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Message;

import com.ralsadex.tosapi.atv.TvCecApi;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;
import com.ralsadex.tvmanager.vo.CecConfigInfo;
import com.ralsadex.tvmanager.vo.CecDeviceInfo;
import com.ralsadex.tvmanager.vo.TCLKeyMap;
import com.ralsadex.tvservice.proxy.TvCecProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

public class TTvCecManager implements THandlerAddCallback{
    public static final String TAG = "TTvCecManager";
    public Context mContext;
    public TManagerInner mTManager;
    public TvCecProxy mTvCecProxy;
    public TvCecApi tvCecApi;
    public static TTvCecManager sInstance;
    public TEventRegister mTEventRegister;
    public CecEventListener eceEventListener;
    /**
     * Holds the id returned by registerEventListener; 0 means no listener is registered yet, so
     * registration is attempted again.
     */
    public int mListenerId0 = 0;

    /**
     * Double-checked creation: only the context passed on the first call is kept, and later
     * contexts are ignored.
     */
    public static TTvCecManager getInstance(Context context) {
        if(sInstance == null) {
            synchronized (TTvCecManager.class) {
                if(sInstance == null) {
                    sInstance = new TTvCecManager(context);
                }
            }
        }
         return sInstance;
    }

    /**
     * Public, so direct construction creates a separate instance that bypasses sInstance.
     */
    public TTvCecManager(Context context) {
        this.mContext = context;
        this.mTManager = (TManagerInner) TManager.getInstance(mContext);
        this.mTvCecProxy = TvCecProxy.getInstance(mContext);
        this.tvCecApi=TvCecApi.getInstance();
        this.eceEventListener=new CecEventListener();
    }


    public void cecPassThrough(TCLKeyMap.EnTCLKeyMap enTCLKeyMap){
        try {
            mTvCecProxy.cecPassThrough(enTCLKeyMap.getValue());
        } catch (Exception e) {

        }
    }

    public void cecPowerOnDeviceByNum(int DeviceNum){
        try {
            mTvCecProxy.cecPowerOnDeviceByNum(DeviceNum);
        } catch (Exception e) {

        }
    }

    public void cecStandbyDeviceByNum(int DeviceNum){
        try {
            mTvCecProxy.cecStandbyDeviceByNum(DeviceNum);
        } catch (Exception e) {

        }
    }

    /**
     * Returns false both when the amplifier is reported off and when the proxy call throws, so
     * callers cannot tell the two apart.
     */
    public boolean getCecAmplifierStatus(int DeviceNum){
        boolean cecAmplifierStatus=false;
        try {
            cecAmplifierStatus= mTvCecProxy.getCecAmplifierStatus(DeviceNum);
        } catch (Exception e) {

        }
        return cecAmplifierStatus;
    }

    /**
     * The empty CecConfigInfo built here is returned only if the proxy throws; otherwise the
     * proxy's result replaces it.
     */
    public CecConfigInfo getCecConfiguration(){
        CecConfigInfo cecConfigInfo=new CecConfigInfo();
        try {
            cecConfigInfo= mTvCecProxy.getCecConfiguration();
        } catch (Exception e) {

        }
        return cecConfigInfo;
    }

    /**
     * Falls back to an empty list when the proxy throws, so a failure looks like zero devices.
     */
    public List<CecDeviceInfo> getCecDeviceInfo(){
        List<CecDeviceInfo> cecDeviceInfos=new ArrayList<CecDeviceInfo>();
        try {
            cecDeviceInfos= mTvCecProxy.getCecDeviceInfo();
        } catch (Exception e) {

        }
        return cecDeviceInfos;
    }


    public int getCecDeviceTotalNum(){
        int Total=0;
        try {
            Total=mTvCecProxy.getCecDeviceTotalNum();
        } catch (Exception e) {

        }
        return Total;
    }

    /**
     * Yields -1 when tvCecApi is null or the call throws, e.g. getCecExtendedFunction(3) with no
     * API returns -1.
     */
    public int getCecExtendedFunction(int key){

        int value=-1;
        try {
            if(tvCecApi!=null){
                value=tvCecApi.getCecExtendedFunction(key);
            }
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Unlike the other wrappers, this has no null check or catch, so any exception from tvCecApi
     * reaches the caller; isMute behaves the same way.
     */
    public int getVolume(){
        return tvCecApi.getVolume();
    }

    public boolean isMute(){
        return tvCecApi.isMute();
    }


    public boolean isTLinkEnable(){
        boolean b=false;
        try {
            if(mTvCecProxy!=null){
                b= mTvCecProxy.isTLinkEnable();
            }
        } catch (Exception e) {

        }
        return b;
    }

    public void setCecAmplifierStatus( int DeviceNum , boolean OnOff){
        try {
            mTvCecProxy.setCecAmplifierStatus(DeviceNum,OnOff);
        } catch (Exception e) {


        }
    }

    /**
     * A null configuration is silently ignored rather than forwarded.
     */
    public  void setCecConfiguration(CecConfigInfo cecConfigInfo){
        if(cecConfigInfo!=null){
            try {
                mTvCecProxy.setCecConfiguration(cecConfigInfo);
            } catch (Exception e) {

            }

        }
    }


    public void setCecExtendedFunction(int key,int value){
        try {
            if(tvCecApi!=null){
                 tvCecApi.setCecExtendedFunction(key,value);
            }
        } catch (Exception e) {

        }
    }


    public void setTLinkEnable(boolean OnOff){
        try {
            if(mTvCecProxy!=null){
                mTvCecProxy.setTLinkEnable(OnOff);
            }
        } catch (Exception e) {

        }
    }


    public void switchPvrRecordingToCec(boolean OnOff){
        try {
            if(mTvCecProxy!=null){
                mTvCecProxy.switchPvrRecordingToCec(OnOff);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onHanderAdded(int type) {
        // Fetched lazily and fetched again on later calls while it is still null, so an early call
        // before the register exists does not block later registration.
        if (mTEventRegister == null) {
            mTEventRegister = mTManager.getEventRegister();
        }
        TUtils.logd(TAG, "onHanderAdded()" + "messageType=" + type
                + "mTEventRegister=" + mTEventRegister);
        // handler 6 is the CEC handler; event 15 is the CEC callback event
        if ((null == mTEventRegister) || (type != TTvUtils.TV_HANDLER_INDEX_CEC_EVENT))
            return;
        switch (type) {
            case TTvUtils.TV_HANDLER_INDEX_CEC_EVENT:
                try {
                    // Guards against registering twice when the handler-added callback repeats. If
                    // registration throws, or returns 0, the id stays 0 and the next CEC handler
                    // callback tries again.
                    if (0 == mListenerId0) {
                        mListenerId0 = mTEventRegister
                                .registerEventListener(
                                        15,
                                        eceEventListener);
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    public class CecEventListener implements ITypedEventListener {
        /**
         * Private, so only the outer class creates it (the single instance in eceEventListener);
         * being an inner class lets onEvent reach mTManager.
         */
        private CecEventListener() {
        }

        @Override
        public void onEvent(int eventType, int p0, int p1, int p2, int p3) {
            TUtils.logd(TAG, "in CecEventListener onEvent(" + eventType + ","
                    + p0 + "," + p1 + "," + p2 + "," + p3 + ")");
            // Other event types are logged but dropped, and p3 is never forwarded. For example,
            // onEvent(15, 1105, 2, 0, 9) posts a Message with what=1105, arg1=2, arg2=0.
            if (15 == eventType) {
                Message msg = Message.obtain();
                msg.what = p0;
                msg.arg1 = p1;
                msg.arg2 = p2;
                mTManager.sendMessage(TTvUtils.TV_HANDLER_INDEX_CEC_EVENT, msg);
            }
        }
    }
    /**
     * Groups int message codes under the outer instance; the values are fixed and are not
     * referenced by the code in this class.
     */
    public class CecNotify {

        public static final int CMD_UI_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = 1253;

        public static final int NOTIFY_CEC_COMMON = 1151;

        public static final int NOTIFY_CEC_HDMI_DEVICE_INSERTED = 1159;

        public static final int NOTIFY_CEC_MEDIA_EXIT_FOR_HDMI_PLAY = 1132;

        public static final int NOTIFY_CEC_READY_TO_CHANGE = 1105;
    }
}
