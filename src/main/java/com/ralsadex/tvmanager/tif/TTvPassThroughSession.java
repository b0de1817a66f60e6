/*
 * Runs a TV input session that shows an external input (HDMI, AV, VGA and the like) by mapping a
 * passthrough channel URI to a hardware device id and input source, then driving the platform
 * input-source, picture and sound managers. Framework callbacks such as onTune, onSelectTrack and
 * onSurfaceChanged only queue messages, and TifHandler carries them out on one private
 * HandlerThread, so those steps run in the order they were sent. Signal-status changes, whether
 * from the registered event listener or from the startup poll, go to onSignalStatusChanged, which
 * reports video availability and publishes audio and video tracks. The static infoMap is shared by
 * every session; the addPassThroughInfo methods fill it, and onTune, removePassThroughInfo and
 * getHdmiInputIdByPortId read it. onSetSurface acquires the input hardware and waits for its
 * stream configs, and onRelease undoes the listener, handler, thread and hardware setup.
 */
package com.ralsadex.tvmanager.tif;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvContract;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.media.tv.TvStreamConfig;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.WindowManager;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tvmanager.TTvSoundManager;
import com.ralsadex.tvmanager.TTvUtils;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PassThroughInfo;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvmanager.vo.VideoWindowRect;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tvos.tv.TInputSourceClient;
import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;
import tvos.tv.picture.TPictureManager;

public class TTvPassThroughSession extends TvInputService.Session {
    public static final String TAG = "TTvPassThroughSession";
    public HandlerThread mThread;

    /**
     * Message codes handled by TifHandler.handleMessage; each one selects a single branch there.
     */
    public static final int MSG_TRACK_SELECTED = 2001;
    public static final int MSG_CONTENT_ALLOWED = 2002;
    public static final int MSG_SET_VIDEO_RECT = 2003;
    public static final int MSG_SET_INPUT_SOURCE = 2004;
    public static final int MSG_CHECK_SIGNAL_AND_INIT = 2005;
    /**
     * Hardware device ids compared in onTune's switch and returned by getDeviceId; a device id
     * that matches none of them leaves the input source at EN_TCL_NONE.
     */
    public static final int SOURCE_ATV_DEVICEID = 1413742592;
    public static final int SOURCE_DTV_DEVICEID = 1413742848;
    public static final int SOURCE_AV1_DEVICEID = 1413743104;
    public static final int SOURCE_AV2_DEVICEID = 1413743360;
    public static final int SOURCE_VGA_DEVICEID = 1413743872;
    public static final int SOURCE_YPBPR_DEVICEID = 1413743616;
    public static final int SOURCE_SCART_DEVICEID = 1413745408;
    public static final int SOURCE_HDMI1_DEVICEID = 1413744128;
    public static final int SOURCE_HDMI2_DEVICEID = 1413744384;
    public static final int SOURCE_HDMI3_DEVICEID = 1413744640;
    public static final int SOURCE_HDMI4_DEVICEID = 1413745664;
    public static String SOURCE_AV1 = "AV1";
    public static String SOURCE_AV2 = "AV2";
    public static String SOURCE_VGA = "VGA";
    public static String SOURCE_YPBPR = "YPBPR";
    public static String SOURCE_SCART = "SCART";
    public static String SOURCE_HDMI1 = "HDMI1";
    public static String SOURCE_HDMI2 = "HDMI2";
    public static String SOURCE_HDMI3 = "HDMI3";
    public static String SOURCE_HDMI4 = "HDMI4";

    /**
     * Static, so every session shares it: the key is the passthrough channel URI string built from
     * a TvInputInfo id, and the value holds either HDMI device info or hardware info, plus the
     * input info.
     */
    public static Map<String, PassThroughInfo> infoMap = new HashMap<String, PassThroughInfo>();

    /**
     * Last published audio sample rate and video width, height and frame rate;
     * onSignalStatusChanged compares new tracks with these and only calls notifyTracksChanged when
     * one differs.
     */
    public int audioFormat = 0;

    public int width = 0;

    public int height = 0;

    public int mListenerId = 0;

    public float videoFrameRate = 0;
    public Handler mHandler;
    /**
     * Set once a stable signal has been seen, which stops the MSG_CHECK_SIGNAL_AND_INIT poll from
     * rescheduling itself.
     */
    public boolean bInited = false;

    /**
     * Handed to the manager in onTune for status-update messages and removed in onRelease; it
     * shares the session thread's looper with mHandler.
     */
    public Handler mSignalHandler;
    public Context mContext;
    public EventListener mPassthroughEventListener;
    public TEventRegister mTEventRegister;
    public TvPlayerProxy mTvPlayerProxy;
    public TvPlayerApi mTvPlayerApi;
    public TvInputManager mTvInputManager;
    public TManagerInner mTManager;
    public TPictureManager mTPictureManager;
    public TInputSourceClient mTInputSourceClient;
    public TTvSoundManager soundManager;
    public int mInputSourceClientId = 0;
    public String mInputId;
    public TvInputManager.Hardware mHardware = null;
    /**
     * Used for acquiring and releasing hardware; the two-argument constructors leave it at the
     * HDMI1 id and only the four-argument one sets it.
     */
    public int mHardwareDeviceId = SOURCE_HDMI1_DEVICEID;
    /**
     * Set to 1 when a surface is attached and to 0 on release.
     */
    public float mVolume;
    /**
     * Shared empty array so a missing config list is a zero length rather than null, which lets
     * getStreamConfig test length safely.
     */
    public static final TvStreamConfig[] EMPTY_STREAM_CONFIGS = new TvStreamConfig[0];
    public TvStreamConfig[] mStreamConfigs = EMPTY_STREAM_CONFIGS;
    public TvInputInfo mTvInputInfo = null;
    /**
     * Static flag shared by all sessions: true from onTune until onRelease, and
     * onSignalStatusChanged builds tracks only while it is true.
     */
    public static boolean onTune = false;


    /**
     * Every constructor runs this one, which starts the worker thread, registers the signal
     * listener and posts the first signal check before any tune happens.
     */
    public TTvPassThroughSession(Context context) {
        super(context);

        TUtils.logd(TAG, "TTvPassThroughSession():2222");
        mContext = context;
        mTInputSourceClient = new TInputSourceClient();
        mTManager = (TManagerInner)TManager.getInstance(mContext);
        soundManager = TTvSoundManager.getInstance(mContext);
        mTPictureManager = mTManager.getPictureManager();
        mThread = new HandlerThread("TTvPassThroughSession");
        mThread.start();
        mHandler = new TifHandler(mThread.getLooper());
        mSignalHandler = new TifHandler(mThread.getLooper());
        mPassthroughEventListener = new EventListener();
        mTEventRegister = mTManager.getEventRegister();
        mTvPlayerProxy = TvPlayerProxy.getInstance(mContext);
        mTvPlayerApi = TvPlayerApi.getInstance();

        // Register event to receive signal notification
        mListenerId = mTEventRegister.registerEventListener(
                9,
                mPassthroughEventListener);

        // The first MSG_CHECK_SIGNAL_AND_INIT queued here runs on the worker thread and keeps
        // polling until a stable signal marks the session as inited.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_CHECK_SIGNAL_AND_INIT;
        mHandler.sendMessage(msg);
        // Fetched after the message is posted; the overloaded constructors rely on it right after
        // this(context) returns, to look up mTvInputInfo.
        mTvInputManager = (TvInputManager) context
                .getSystemService(Context.TV_INPUT_SERVICE);
    }

    public TTvPassThroughSession(Context context,String inputId){
        this(context);
        TUtils.logd(TAG, "TTvPassThroughSession():1111,inputId="+inputId);
        this.mInputId = inputId;
        mTvInputInfo = mTvInputManager.getTvInputInfo(inputId);
    }

    /**
     * The type argument is only logged; inputId and the hardware device id are kept and used later
     * by getTvInputHardwareByDeviceId.
     */
    public TTvPassThroughSession(Context context,String inputId,String type,int hardWareDeviceId){
        this(context);
        TUtils.logd(TAG, "TTvPassThroughSession():000000,inputId="+inputId+",type="+type+
            ",hardWareDeviceId="+hardWareDeviceId);
        this.mInputId = inputId;
        this.mHardwareDeviceId = hardWareDeviceId;
        mTvInputInfo = mTvInputManager.getTvInputInfo(inputId);

    }

    /**
     * Maps HDMI port numbers 1 to 4 onto the HDMI device ids; for example port 3 gives
     * SOURCE_HDMI3_DEVICEID.
     */
    private int getDeviceId(int portId){

        int deviceId = 0;
        switch (portId) {
            case 1:
                deviceId=SOURCE_HDMI1_DEVICEID;
                break;

            case 2:
                deviceId=SOURCE_HDMI2_DEVICEID;
                break;

            case 3:
                deviceId=SOURCE_HDMI3_DEVICEID;
                break;

            case 4:
                deviceId=SOURCE_HDMI4_DEVICEID;
                break;

            // Any other port, such as 0 or 5, returns 0, which matches no case in onTune's switch.
            default:
                TUtils.logd(TAG, "It is not HDMI SOURCE");
                break;
        }
        TUtils.logd(TAG, "getDeviceId deviceId= "+deviceId);
        return deviceId;
    }

    @Override
    public synchronized void onRelease() {
        TUtils.logd(TAG, "onRelease");
        onTune = false;
        // Drops messages still queued on mHandler, such as track, rect or input-source work,
        // before the thread is quit.
        mHandler.removeCallbacksAndMessages(null);
        mTManager.innerRemoveHandler(mSignalHandler, TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE);
        mTEventRegister.unregisterEventListener(mListenerId);
        mThread.quit();
        // Switches the input source to EN_TCL_STORAGE when the session ends, the same step
        // onSetSurface takes when given a null surface.
        mTInputSourceClient.setInputSourceLazy(EnTCLInputSource.EN_TCL_STORAGE);
        // The surface is cleared before the hardware is released; any exception is printed so that
        // mHardware is still reset to null below.
        if (mHardware != null) {
            mVolume = 0;
            try {
                mHardware.setSurface(null, null);
                mTvInputManager.releaseTvInputHardware(mHardwareDeviceId, mHardware);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        mHardware = null;
    }

    @Override
    public boolean onSelectTrack(int type, String trackId) {
        TUtils.logd(TAG,"onSelectTrack type = " + type + "trackId = " + trackId);
        if ((type == TvTrackInfo.TYPE_AUDIO && "passThroughAudio".equals(trackId))
                || (type == TvTrackInfo.TYPE_VIDEO && "passThroughVideo".equals(trackId))) {
            Message msg = mHandler.obtainMessage();
            Bundle bd = new Bundle();
            msg.what = MSG_TRACK_SELECTED;
            bd.putString("trackId", trackId);
            bd.putInt("type", type);
            msg.setData(bd);
            mHandler.sendMessage(msg);
        }
        return true;
    }

    @Override
    public void onSetCaptionEnabled(boolean enabled) {
        TUtils.logd(TAG, "onSetCaptionEnabled enabled = " + enabled);
    }

    @Override
    public void onSetStreamVolume(float volume) {
        TUtils.logd(TAG, "onSetStreamVolume volume = " + volume);
        // Scales the 0.0 to 1.0 volume to an int by truncation: 0.5 becomes 50 and 0.999 becomes
        // 99.
        soundManager.setVolume((int)(volume * 100));
    }

    @Override
    public synchronized boolean onSetSurface(Surface surface) {
        TUtils.logd(TAG, "onSetSurface(),surface=" + surface);
        boolean handler = false;
        try {
            if (surface == null) {
                mTInputSourceClient.setInputSourceLazy(EnTCLInputSource.EN_TCL_STORAGE);
            } else {
                // Reuses mHardware if it is already held; otherwise this acquires it and installs
                // the callback that fills mStreamConfigs.
                mHardware = getTvInputHardwareByDeviceId();
                TUtils.logd(TAG, "onSetSurface() tvInputHardware = " + mHardware + ",deviceId="+mHardwareDeviceId);
                if (null != mHardware) {
                    // Can block for about 100 ms while holding this lock, waiting for the hardware
                    // callback to deliver configs.
                    TvStreamConfig config = getStreamConfig();
                    if (config != null) {
                        // Volume is set before the surface so the hardware plays at full stream
                        // volume from the moment it is attached.
                        mVolume = 1;
                        mHardware.setStreamVolume(mVolume);
                        mHardware.setSurface(surface, config);
                    } else {
                        TUtils.logd(TAG, "onSetSurface() config is null");
                        notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
                        return false;
                    }
                } else {
                    return false;
                }
            }
            handler = true;
        } catch (Exception err) {
            err.printStackTrace();
        }
        return handler;
    }

    @Override
    public void onSurfaceChanged(int format, int width, int height) {
        TUtils.logd(TAG,"onSurfaceChanged format = " + format + ",width = " + width + ",height = " + height);
        super.onSurfaceChanged(format, width, height);
        // Removes any pending rect message so only the latest surface size is applied when sizes
        // change quickly.
        mHandler.removeMessages(MSG_SET_VIDEO_RECT);
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_VIDEO_RECT;
        msg.arg1 = width;
        msg.arg2 = height;
        mHandler.sendMessage(msg);
    }

    @Override
    public boolean onTune(Uri channelUri) {
        onTune = true;
        TUtils.logd(TAG, "onTune channelUri = " + channelUri);
        int deviceId = 0;
        EnTCLInputSource inputSourse = EnTCLInputSource.EN_TCL_NONE;
        // Zeroing the cached values makes the next stable signal differ from them, so
        // notifyTracksChanged fires again for the new input.
        audioFormat = 0;
        width = 0;
        height = 0;
        videoFrameRate = 0;

        //start signal notification
        mTManager.innerAddHandler(mSignalHandler, TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE);


        // HDMI device info takes priority: its port id is converted through getDeviceId, otherwise
        // the hardware info's device id is used as it is.
        PassThroughInfo info = infoMap.get(channelUri.toString());
        if (info != null) {
            if (info.getmHdmiDeviceInfo() != null) {
                deviceId = getDeviceId(info.getmHdmiDeviceInfo().getPortId());
                TUtils.logd(TAG, "onTune = mHdmiDeviceInfo"
                        + info.getmHdmiDeviceInfo());

            } else if (info.getmHardwareInfo() != null) {
                deviceId = info.getmHardwareInfo().getDeviceId();
                TUtils.logd(TAG, "onTune= mHardwareInfo"
                        + info.getmHardwareInfo());
            } else {
                TUtils.logd(TAG, "onTune not effective uri = " + channelUri);
            }
        } else {
            TUtils.logd(TAG, "onTune= info is null!!!");
        }
        TUtils.logd(TAG, "onTune deviceId = " + deviceId);
        // An unmatched id, including 0 from a missing or empty map entry, keeps EN_TCL_NONE, and
        // that value is still sent to setInputSource.
        switch (deviceId) {
            case SOURCE_AV1_DEVICEID:
                inputSourse = EnTCLInputSource.EN_TCL_AV1;
                break;
            case SOURCE_AV2_DEVICEID:
                inputSourse = EnTCLInputSource.EN_TCL_AV2;
                break;
            case SOURCE_VGA_DEVICEID:
                inputSourse = EnTCLInputSource.EN_TCL_VGA;
                break;
            case SOURCE_YPBPR_DEVICEID:
                inputSourse = EnTCLInputSource.EN_TCL_YPBPR;
                break;
            case SOURCE_HDMI1_DEVICEID:
                inputSourse = EnTCLInputSource.EN_TCL_HDMI1;
                break;
            case SOURCE_HDMI2_DEVICEID:
                inputSourse = EnTCLInputSource.EN_TCL_HDMI2;
                break;
            case SOURCE_HDMI3_DEVICEID:
                inputSourse = EnTCLInputSource.EN_TCL_HDMI3;
                break;
            case SOURCE_HDMI4_DEVICEID:
                inputSourse = EnTCLInputSource.EN_TCL_HDMI4;
                break;
            default:
                TUtils.logd(TAG, "onTune channelUri = " + channelUri
                        + "is error!!!");
                break;

        }
        // Video stays unavailable until onSignalStatusChanged sees a stable signal and calls
        // notifyVideoAvailable.
        notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
        TUtils.logd(TAG, "onTune setInputSource = " + inputSourse);
        Message contentmsg = mHandler.obtainMessage();
        Message setInputsourceMsg = mHandler.obtainMessage();
        contentmsg.what = MSG_CONTENT_ALLOWED;
        setInputsourceMsg.what = MSG_SET_INPUT_SOURCE;
        setInputsourceMsg.obj = inputSourse;
        // request() runs on the calling thread before the two messages are sent, and the handler
        // runs content-allowed before the input-source switch because they are queued in that
        // order.
        mTInputSourceClient.request();
        mHandler.sendMessage(contentmsg);

        mHandler.sendMessage(setInputsourceMsg);

        return true;
    }

    /**
     * Registered in the constructor and unregistered in onRelease by mListenerId; it forwards
     * status events straight to onSignalStatusChanged on the thread that delivers them.
     */
    public class EventListener implements ITypedEventListener {
        private EventListener() {
        }

        @Override
        public void onEvent(
                int eventType, int arg1, int arg2, int arg3, int arg4) {
            TUtils.logd(TAG, "in EventListener onEvent("
                    + eventType + "," + arg1 + "," + arg2 + ","
                    + arg3 + "," + arg4 + ")");

            // Event type 9 carries the signal status in arg2
            if (9 == eventType) {
                // arg2 is used as an ordinal into EnTCLSignalStatus, so its value must be a valid
                // index into values().
                EnTCLSignalStatus signalStatus = EnTCLSignalStatus
                        .values()[arg2];
                onSignalStatusChanged
                        (signalStatus);
            }
        }
    }


    /**
     * Both mHandler and mSignalHandler are instances of this class on the same looper, so any
     * message either receives is handled here one at a time.
     */
    public class TifHandler extends Handler {
        public TifHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            TUtils.logd(TAG, "in handleMessage,msg.what="
                    + msg.what);
            if (msg.what == MSG_TRACK_SELECTED) {
                TUtils.logd(TAG, "in handleMessage,MSG_TRACK_SELECTED");
                Bundle bd = msg.getData();
                int trackType = bd.getInt("type");
                String trackId = bd.getString("trackId");
                notifyTrackSelected(trackType, trackId);
            } else if (msg.what == MSG_CONTENT_ALLOWED) {
                TUtils.logd(TAG, "in handleMessage,MSG_CONTENT_ALLOWED");
                notifyContentAllowed();
            } else if (msg.what == MSG_SET_VIDEO_RECT) {
                // The rect is the overlay frame clamped to the display; when it matches the
                // surface size exactly, all four fields are replaced by -1 before
                // scaleVideoWindow.
                VideoWindowRect rect = getTvViewRect();
                int panelWidth = rect.width;
                int panelHeight = rect.height;
                int surfaceWidth = msg.arg1;
                int surfaceHeight = msg.arg2;
                TUtils.logd(TAG, "in handleMessage,MSG_SET_VIDEO_RECT,TvViewRect rect=" + rect
                        + ",surfaceWidth=" + surfaceWidth + ",surfaceHeight=" + surfaceHeight);
                // Example: a 1920 by 1080 overlay frame with surface arguments of 1920 and 1080
                // sends -1 for x, y, width and height; a 960 by 540 surface sends the frame rect
                // unchanged.
                if ((panelWidth == surfaceWidth) && (panelHeight == surfaceHeight)) {
                    TUtils.logd(TAG, "in handleMessage,MSG_SET_VIDEO_RECT,panelProperty=" +
                            mTPictureManager.getPanelSize());
                    rect.width = -1;
                    rect.height = -1;
                    rect.x = -1;
                    rect.y = -1;
                }
                mTPictureManager.scaleVideoWindow
                        (EnTCLWindow.EN_TCL_MAIN, rect);

            } else if (msg.what == MSG_SET_INPUT_SOURCE) {
                // The source travels in msg.obj; arg1 is never set by onTune, so the logged value
                // carries no information.
                TUtils.logd(TAG, "in handleMessage,MSG_SET_INPUT_SOURCE arg1 = " + msg.arg1);
                mTInputSourceClient.setInputSource
                        ((EnTCLInputSource) msg.obj);
            }  else if (MSG_CHECK_SIGNAL_AND_INIT == msg.what) {
                // Once bInited is true, a later check message does nothing, so the poll ends by
                // itself.
                if (!bInited) {
                    EnTCLSignalStatus signalStatus = mTvPlayerApi.getSignalStatus();
                    if (signalStatus == EnTCLSignalStatus.EN_TCL_STABLE) {
                        onSignalStatusChanged(EnTCLSignalStatus.EN_TCL_STABLE);
                    } else {
                        Message msgCheckSignal = mHandler.obtainMessage();
                        msgCheckSignal.what = MSG_CHECK_SIGNAL_AND_INIT;
                        // A signal that is not stable reschedules this check after 1000000
                        // milliseconds; onSignalStatusChanged from the event listener can mark the
                        // session inited sooner.
                        mHandler.sendMessageDelayed(msgCheckSignal,1000000);
                    }
                }
            }
        }
    }

    /**
     * Polls mStreamConfigs, which the hardware callback fills, then returns the first config whose
     * type is 1, or null if none has that type or the wait ran out.
     */
    private TvStreamConfig getStreamConfig() {
        TvStreamConfig config = null;
        int count = 0;

        // Wait briefly for onStreamConfigChanged to deliver the configs
        while (mStreamConfigs.length == 0) {
            count++;
            // Sleeps of 2 ms happen for counts 1 to 49, so the wait lasts about 98 ms at most
            // before the loop breaks on count 50.
            if (count < 50) {
                TUtils.logd(TAG,
                        "getStreamConfig  sleep(2),wait onStreamConfigChanged(TvStreamConfig[]) callback to be call in child thread ");
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt stops the wait and returns null at once, which onSetSurface
                    // reports as video unavailable.
                    return null;
                }

            } else {
                TUtils.logd(TAG,
                        "getStreamConfig  sleep(2) wait 50 times(no any stream config), break");
                break;
            }
        }

        // With an empty array after a timeout the loop does not run and null is returned.
        for (TvStreamConfig item : mStreamConfigs) {
            if (item.getType() == 1) {
                config = item;
                break;
            }
        }

        return config;
    }

    /**
     * Returns false without changing the map when the passthrough URI for inputInfo is already a
     * key; otherwise it stores the HDMI device info under that URI.
     */
    public boolean addPassThroughInfo(HdmiDeviceInfo hdmiDeviceInfo,TvInputInfo inputInfo) {
        PassThroughInfo info = new PassThroughInfo();
        TUtils.logd(TAG, "addPassThroughInfo,infoMap" + infoMap.size());
        Uri uri = TvContract.buildChannelUriForPassthroughInput(inputInfo.getId());
        // A linear key scan; for a HashMap it gives the same answer as containsKey on the URI
        // string.
        for (Map.Entry<String, PassThroughInfo> entry : infoMap.entrySet()) {
            if (entry.getKey().equals(uri.toString())) {
                TUtils.logd(TAG, "addPassThroughInfo is the same ");
                return false;
            }
        }
        TUtils.logd(TAG, "addPassThroughInfo,uri "
                + uri);
        info.setmHdmiDeviceInfo(hdmiDeviceInfo);
        info.setmTvInputInfo(inputInfo);
        infoMap.put(uri.toString(), info);
        return true;
    }

    /**
     * Same as the HDMI overload, except the entry keeps hardware info, so onTune reads the device
     * id directly instead of converting a port.
     */
    public boolean addPassThroughInfo(TvInputHardwareInfo hardwareInfo,TvInputInfo inputInfo) {
        PassThroughInfo info = new PassThroughInfo();
        TUtils.logd(TAG, "addPassThroughInfo,infoMap" + infoMap.size());
        Uri uri = TvContract.buildChannelUriForPassthroughInput(inputInfo.getId());
        for (Map.Entry<String, PassThroughInfo> entry : infoMap.entrySet()) {
            if (entry.getKey().equals(uri.toString())) {
                TUtils.logd(TAG, "addPassThroughInfo is the same ");
                return false;
            }
        }
        TUtils.logd(TAG, "addPassThroughInfo,uri "
                + uri);
        info.setmHardwareInfo(hardwareInfo);
        info.setmTvInputInfo(inputInfo);
        infoMap.put(uri.toString(), info);
        return true;
    }

    /**
     * Finds the first entry whose HDMI info has the same port id and logical address as info,
     * removes it and returns its TvInputInfo; with no match it returns null and the map is left as
     * it was.
     */
    public TvInputInfo removePassThroughInfo(HdmiDeviceInfo info) {

        String key = null;
        TUtils.logd(TAG, info + "  info!!!");
        TvInputInfo inputInfo = null;

        for (Map.Entry<String, PassThroughInfo> entry : infoMap.entrySet()) {
            if (entry.getValue().getmHdmiDeviceInfo() != null) {
                TUtils.logd(
                        TAG,
                        entry.getValue().getmHdmiDeviceInfo()
                                + "  entry.getValue()!!!");
                // Both fields must match, so two devices on one port with different logical
                // addresses are kept as separate entries.
                if (entry.getValue().getmHdmiDeviceInfo().getPortId() == info
                        .getPortId()
                        && entry.getValue().getmHdmiDeviceInfo()
                                .getLogicalAddress() == info
                                .getLogicalAddress()) {
                    key = entry.getKey().toString();
                    TUtils.logd(TAG,
                            "removePassThroughInfo,uri = "
                                    + entry.getKey().toString());
                    inputInfo = entry.getValue().getmTvInputInfo();
                    break;
                }
            }
        }
        // When nothing matched, key is null; the map never holds a null key, so nothing is
        // removed.
        infoMap.remove(key);

        TUtils.logd(TAG, "removePassThroughInfo success infoMap"
                + infoMap.size());
        return inputInfo;
    }

    /**
     * Converts the port to a device id and returns the input id of a hardware-info entry with that
     * device id; ports outside 1 to 4 give device id 0.
     */
    public String getHdmiInputIdByPortId(int id) {
        String ParentId = null;
        int deviceId = 0;
        TUtils.logd(TAG, "getHdmiInputIdByPortId,id"
                + id);
        deviceId = getDeviceId(id);
        // The loop has no break, so if several hardware entries share the device id, the last one
        // in HashMap iteration order wins.
        for (Map.Entry<String, PassThroughInfo> entry : infoMap.entrySet()) {
            if (entry.getValue().getmHardwareInfo() != null) {
                if (entry.getValue().getmHardwareInfo()
                        .getDeviceId() == deviceId) {
                    TUtils.logd(TAG, "getHdmiInputIdByPortId,it is HardwareInfo "
                            + entry.getKey().toString());
                    ParentId = entry.getValue().getmTvInputInfo().getId();
                }
            }
        }
        TUtils.logd(TAG, "getHdmiInputIdByPortId,ParentId"
                + ParentId);
        return ParentId;
    }

    /**
     * A stable signal publishes tracks only while a tune is active and marks the session inited;
     * no signal, unstable or unsupported marks video unavailable and clears the cache; any
     * exception is printed and ignored.
     */
    private void onSignalStatusChanged(EnTCLSignalStatus signalStatus) {
        TUtils.logd(TAG, "onSignalStatusChanged,status="
                + signalStatus+",onTune="+onTune);
        try {
            switch (signalStatus) {
                case EN_TCL_STABLE:
                    // Reads the static onTune flag, so a tune in any session counts here.
                    if (onTune) {
                        List<TvTrackInfo> tracks = new ArrayList<TvTrackInfo>();
                        TvTrackInfo.Builder tvTracksAudioBuilder = new TvTrackInfo.Builder(
                                TvTrackInfo.TYPE_AUDIO, "passThroughAudio");
                        TvTrackInfo.Builder tvTracksVideoBuilder = new TvTrackInfo.Builder(
                                TvTrackInfo.TYPE_VIDEO, "passThroughVideo");
                        // The channel count is always reported as 1, and the sample rate comes
                        // from audioformat_set_idx only when the sound manager returns a format.
                        tvTracksAudioBuilder.setAudioChannelCount(1);

                        TCLAudioFormat format = soundManager
                                .getAudioFormat();
                        if (format != null) {
                            tvTracksAudioBuilder.setAudioSampleRate
                                    (format.audioformat_set_idx);
                        }
                        VideoInfo videoinfo = mTvPlayerProxy.getVideoInfo();
                        // Width, height and frame rate come from the player proxy's hResolution,
                        // vResolution and frameRate at the moment the signal becomes stable.
                        tvTracksVideoBuilder.setVideoHeight(videoinfo.vResolution);
                        tvTracksVideoBuilder.setVideoWidth(videoinfo.hResolution);
                        tvTracksVideoBuilder.setVideoFrameRate(videoinfo.frameRate);
                        TvTrackInfo mTvTracksAudio = tvTracksAudioBuilder.build();
                        TvTrackInfo mTvTracksVideo = tvTracksVideoBuilder.build();

                        TUtils.logd(TAG, "mTvTracksAudio.id = "
                                + mTvTracksAudio.getId()
                                + "  mTvTracksVideo.id = "
                                + mTvTracksVideo.getId());
                        tracks.add(mTvTracksAudio);
                        tracks.add(mTvTracksVideo);
                        // Video is reported available on every stable event, but tracks are
                        // re-sent only when something changed.
                        notifyVideoAvailable();
                        // Example: after onTune zeroes the cache, a 1920 by 1080 stream differs on
                        // width, so tracks are notified and 1920 and 1080 are cached; an identical
                        // later event notifies nothing.
                        if (audioFormat != mTvTracksAudio
                                .getAudioSampleRate()
                                || width != mTvTracksVideo
                                        .getVideoWidth()
                                || height != mTvTracksVideo
                                        .getVideoHeight()
                                || videoFrameRate != mTvTracksVideo
                                        .getVideoFrameRate()) {
                            notifyTracksChanged(tracks);
                            audioFormat = mTvTracksAudio
                                    .getAudioSampleRate();
                            width = mTvTracksVideo.getVideoWidth();
                            height = mTvTracksVideo.getVideoHeight();
                            videoFrameRate = mTvTracksVideo
                                    .getVideoFrameRate();
                            TUtils.logd(
                                    TAG,
                                    "audioFormat= " + audioFormat
                                            + " width = " + width
                                            + "height = " + height
                                            + "videoFrameRate = "
                                            + videoFrameRate);
                        }
                    } else {
                        TUtils.logd(TAG, "SignalHandler,EN_TCL_HAS_SIGNAL,But not on tune");
                    }
                    // Set even when no tune is active, which still stops the startup poll.
                    bInited = true;
                    break;
                case EN_TCL_NO_SIGNAL:
                case EN_TCL_UNSTABLE:
                case EN_TCL_UNSUPPORTED:
                    TUtils.logd(TAG, "SignalHandler,EN_TCL_HAS_NO_SIGNAL");
                    notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL);
                    // Clearing the cache makes the next stable signal send tracks again even when
                    // the stream format is unchanged.
                    audioFormat = 0;
                    width = 0;
                    height = 0;
                    videoFrameRate = 0;
                    break;
                default:
                    break;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Returns the session's overlay frame clipped to the display size, or the whole display when
     * the frame cannot be read or is null.
     */
    private VideoWindowRect getTvViewRect() {
        Rect overlayFramel = null;
        try {
            // The overlay frame is only reachable through reflection
            Field distCon = TvInputService.Session.class.getDeclaredField("mOverlayFrame");
            distCon.setAccessible(true);
            overlayFramel = (Rect) distCon.get(this);
        }  catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch(IllegalArgumentException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The display size from getDefaultDisplay().getSize() gives the bounds for the clamp
        // below.
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        VideoWindowRect rect = new VideoWindowRect();
        if (overlayFramel != null) {
            rect.x = overlayFramel.left;
            rect.y = overlayFramel.top;
            rect.width = overlayFramel.width();
            rect.height = overlayFramel.height();

            // Negative origins are moved to 0 without shrinking the width or height, and the right
            // and bottom checks below then trim any overflow.
            if (rect.x < 0) {
                rect.x = 0;
            }
            if (rect.y < 0) {
                rect.y = 0;
            }

            // Example on a 1920 wide display: left -10 and width 1930 become x 0 and width 1930; 0
            // + 1930 > 1920, so the width becomes 1920.
            if ((rect.x + rect.width) > point.x) {
                rect.width = point.x - rect.x;
            }
            if ((rect.y + rect.height) > point.y) {
                rect.height = point.y - rect.y;
            }

            return rect;
        } else {
            rect.x = 0;
            rect.y = 0;
            rect.width = point.x;
            rect.height = point.y;

            return rect;
        }
    }

    /**
     * Acquires hardware only when none is held, so repeated onSetSurface calls reuse the same
     * handle until onRelease or the callback clears it.
     */
    private TvInputManager.Hardware getTvInputHardwareByDeviceId() {
        if (null == mHardware) {
            TvInputManager.HardwareCallback callback = new TvInputManager.HardwareCallback() {

                @Override
                public void onReleased() {
                    // Locks the session so this reset cannot interleave with onSetSurface or
                    // onRelease, and restores the empty configs so a later getStreamConfig waits
                    // again.
                    synchronized (TTvPassThroughSession.this) {
                        mHardware = null;
                        mStreamConfigs = EMPTY_STREAM_CONFIGS;
                        TUtils.logd(TAG, "HardwareCallback.onReleased()");
                    }
                }
                @Override
                public void onStreamConfigChanged(TvStreamConfig[] configs) {
                    // Not synchronized, so it can fill mStreamConfigs while onSetSurface holds the
                    // lock and is polling inside getStreamConfig.
                    mStreamConfigs = configs;
                    TUtils.logd(TAG, "onStreamConfigChanged() mStreamConfigs.length=" + configs.length);
                }
            };
            mHardware = mTvInputManager.acquireTvInputHardware(
                    mHardwareDeviceId, callback, mTvInputInfo);
        }
        TUtils.logd(TAG, "acquireTvInputHardware.mHardware = " + mHardware);
        return mHardware;
    }

}
