/*
 * Bridges the platform's TV event bus to client listeners and system broadcasts, and answers the
 * platform's requests for network details. The constructor builds the platform API handles, hands
 * the native layer a set of module bit masks, and registers one ServiceEventListener for fifteen
 * event types. Incoming events either fan out to remote clients through notifyEvent and the
 * per-type RemoteCallbackList, or become broadcasts through BroadcastProxy. Clients subscribe with
 * registerEventListener and unsubscribe with the packed id it returns. One event sub-command
 * fetches the network system services on demand and pushes Wi-Fi or wired details back through
 * TvFunctionApi.
 */
package com.ralsadex.tvservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.SystemProperties;

import com.ralsadex.cameraservice.TclCameraService;
import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.utility.PropertyApi;
import com.ralsadex.tvmanager.IEventListener;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.TTvUtils;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;
import com.ralsadex.tvservice.proxy.USBProxy;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tvos.browser.TBrowserAudioManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;

public class TclTvService extends ITclTvService.Stub{
    public static final String TAG = "TclTvService";
    /**
     * One callback list per event type, indexed 0..49; the slots stay null until the constructor's
     * loop fills them, so registerEventListener, unregisterListener and notifyEvent all depend on
     * the constructor having finished.
     */
    public final RemoteCallbackList<IEventListener>[] mClientCallbacks = new RemoteCallbackList[50];
    /**
     * Static, so every instance shares one counter; it only advances when a registration succeeds,
     * and it starts again at 1 once it overflows past the positive int range.
     */
    public static int mCallbackId = 1;
    public Context mContext;
    public TvPlayerProxy tvPlayerProxy;
    public TvFunctionApi mFunctionApi;
    public PropertyApi mPropertyApi;
    public TEventRegister mTEventRegister;
    public TvVideoApi mTvVideoApi;
    public TvChannelApi mTvChannelApi;
    /**
     * These four network handles stay null until onNetworkinfoUpdate first fills them, so the
     * isXxx and getXxx helpers report false or empty values before the first network update event.
     */
    public WifiManager mWifiManager = null;
    public ConnectivityManager mConnectivityManager = null;
    public LinkProperties mLinkProperties = null;
    public EthernetManager mEthernetManager = null;
    public BroadcastProxy mBroadcastProxy;
    public TclCameraService mCameraService;
    public TBrowserAudioManager mTBrowserAudioManager;
    /**
     * Static and set once from isSupportArib at the end of the constructor; it picks which
     * booking-remind broadcast an event 14 produces.
     */
    public static boolean arib_flag = false;
    public TEventRegister tEventRegister;

    /**
     * Bit masks of module ids built by addmsglistmask and passed to TvPlayerApi.addAdvCallBack in
     * initmsglist; high covers ids 64..95, mid 32..63 and low 0..31.
     */
    public int module_notify_high = 0;
    public int module_notify_mid  = 0;
    public int module_notify_low  = 0;
    /**
     * The single listener registered with the event bus for every handled type; onEvent tells the
     * types apart by its messageType argument.
     */
    public ServiceEventListener mServiceEventListener;

    /**
     * Returns -1 for a null listener or a type outside 0..49; otherwise the packed id, for example
     * type 6 with counter 3 gives 0x06000003 = 100663299. The counter is stored as the cookie that
     * unregisterListener matches on. The id is returned even when register reports false, but the
     * counter then stays where it was.
     */
    @Override
    public int registerEventListener(int eventType, IEventListener listener)
    {
        int callbackId = -1;

        if ((eventType >= 0) && (eventType < 50)
            && (listener != null)) {
            RemoteCallbackList<IEventListener> list = mClientCallbacks[eventType];

            // event type in the top byte, client id in the low 24 bits
            callbackId = (eventType << 24) | mCallbackId;
            if (list.register(listener, new Integer(mCallbackId))) {
                mCallbackId++;
                // Incrementing past Integer.MAX_VALUE wraps to a negative value, so the counter is
                // reset to 1 to keep ids positive and nonzero.
                if (mCallbackId <= 0) {
                    mCallbackId = 1;
                }
            }
        }

        return callbackId;
    }

    /**
     * Reverses the packing from registerEventListener: 100663299 >> 24 gives type 6, and &
     * 0x00FFFFFF gives client id 3. It removes each listener in that type's list whose cookie is 3
     * and always returns 0, whether or not anything matched.
     */
    @Override
    public int unregisterListener(int callbackId)
    {
        // Zero and negative ids are ignored; a positive id shifted right by 24 lies in 0..127, so
        // the range check below rejects types 50..127.
        if (callbackId > 0) {
            int eventType = callbackId >> 24;
            int id = callbackId & 0x00FFFFFF;

            if (eventType >= 0 && eventType < 50) {
                RemoteCallbackList<IEventListener> list = mClientCallbacks[eventType];
                // The registered cookies are read back by index without a broadcast, so this does
                // not clash with one running on the event thread; every matching listener is
                // removed, not just the first.
                int numListeners = list.getRegisteredCallbackCount();

                while (numListeners > 0) {
                    numListeners--;

                    // Each entry is read inside its own try, so one failing lookup does not stop
                    // the scan of the remaining lower indices.
                    try {
                        Integer clientId = (Integer)list.getRegisteredCallbackCookie(numListeners);
                        if (clientId != null && clientId.intValue() == id) {
                            list.unregister(list.getRegisteredCallbackItem(numListeners));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Delivers one event to every remote listener registered for its type; types outside 0..49 are
     * dropped silently. Only onEvent calls it, and only for event types 6, 31 and 32.
     */
    private void notifyEvent(int eventType, int param1, int param2, int param3, int param4)
    {
        if ((eventType < 0) || (eventType >= 50)) {
            return ;
        }

        RemoteCallbackList<IEventListener> list = mClientCallbacks[eventType];
        // beginBroadcast takes a snapshot that must be closed by the finishBroadcast below before
        // another broadcast on the same list can begin.
        int callBackCount = list.beginBroadcast();

        while (callBackCount > 0) {
            callBackCount--;

            // A remote listener that throws, for example because its process has died, is logged
            // and skipped, so the loop always reaches finishBroadcast.
            try {
                list.getBroadcastItem(callBackCount).onEvent(
                        eventType,
                        param1,
                        param2,
                        param3,
                        param4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        list.finishBroadcast();
    }

    /**
     * Dispatches each bus event either to remote clients, to a BroadcastProxy broadcast, or to
     * local work, chosen by messageType and, for types 16 and 30, by param1. Any exception from
     * that work is caught at the end of onEvent, so one failing event does not escape to the bus.
     */
    public class ServiceEventListener implements ITypedEventListener{

        private ServiceEventListener() {}

        @Override
        public void onEvent(int messageType, int param1, int param2, int param3, int param4) {
            TUtils.logd(TAG, "onEvent:eventType="+messageType+",param0="+param1+",param1="+param2+",param2="+param3+",param3="+param4);
            try{
                // Type 6 sends a broadcast with the current input source and also forwards the raw
                // event to remote clients; types 31 and 32 are only forwarded.
                if (6 == messageType) {
                    mBroadcastProxy.sendBroadcastForChannelUpdate(mTvVideoApi.getCurrentInputSource());
                    notifyEvent(messageType, param1, param2, param3, param4);
                } else if (32 == messageType || 31 == messageType) {
                    notifyEvent(messageType, param1, param2, param3, param4);
                } else if (19 == messageType) {
                    mBroadcastProxy.sendBroadcastForxvYCC(param1);
                } else if (10 == messageType){
                    mBroadcastProxy.sendBroadcastForInputSourceChanged(param1);
                }else if (8 == messageType){
                    // A positive param2 becomes true and zero or a negative value becomes false.
                    mBroadcastProxy.sendBroadcastForAutoChoose(param1,(param2 > 0)?true:false);
                }else if (9 == messageType){
                    mBroadcastProxy.sendBroadcastForSignalStatusChanged(param1);
                }else if (35 == messageType){
                    mBroadcastProxy.sendBroadcastForSignalStatusChanged(param1);
                }else if (15 == messageType){
                    mBroadcastProxy.sendBroadcastForCec(param1,param2,param3);
                } else if (16 == messageType){
                    // param1 is the sub-command, param2/param3 carry its data
                    if(param1 == TTvUtils.CMD_UI_NOTIFY_POWER_OFF_TIMER){
                        mBroadcastProxy.sendBroadcastForPowerOff(param2);
                    } else if(param1 == TTvUtils.CMD_UI_NOTIFY_FACTORY_CMD){
                        // param2 0 starts a service through a shell command and only logs on
                        // failure; param2 11 sends the shop-init broadcast, and any other value
                        // does nothing.
                        if(param2 == 0){
                            try{
                                String command = "am startservice -n com.ralsadex.factory.view/com.ralsadex.factory.view.InfoService";
                                Runtime.getRuntime().exec(command);
                            }catch(Exception e){
                                TUtils.logd(TAG, "START_FAC_SERVICE_EVENT error!!");
                            }
                        } else if(param2 == 11){
                            mBroadcastProxy.sendBroadcastForShopInit();
                        }
                    } else if(param1 == 1348){
                        TUtils.logd(TAG, "start NETWORK_INFO_UPDATE");
                        onNetworkinfoUpdate(param2, param3);
                        TUtils.logd(TAG, "end NETWORK_INFO_UPDATE");
                    } else if(param1 == TTvUtils.CMD_UI_NOTIFY_HP_PLUGIN){
                        mBroadcastProxy.sendBroadcastForHpPlugIn();
                    } else if(param1 == TTvUtils.CMD_UI_NOTIFY_HP_PLUGOUT){
                        mBroadcastProxy.sendBroadcastForHpPlugOut();
                    } else if(param1 == 1309){
                        mBroadcastProxy.sendBroadcastForBtSpConnect();
                    } else if(param1 == 1310){
                        mBroadcastProxy.sendBroadcastForBtSpDisconnect();
                    } else if(param1 == TTvUtils.CMD_UI_NOTIFY_MULTICHANNEL_CONNECT_STATE_UPDATE){
                        mBroadcastProxy.sendBroadcastForMultiChannel(param2);
                    } else if(param1 == TTvUtils.CMD_UI_NOTIFY_AMP_DSP_UPGRADE_STATE){
                        mBroadcastProxy.sendBroadcastForAmpDspUpgradeState(param2);
                    } else if(param1 == 1352){
                        mBroadcastProxy.sendBroadcastForBodyNear(param2,param3);
                    } else if(param1 == 1353){
                        mBroadcastProxy.sendBroadcastForFanAnomaly(param2,param3);
                    } else if(param1 == 1354){
                        mBroadcastProxy.sendBroadcastForTemAnomaly(param2,param3);
                    }
                } else if(17 == messageType) {
                        mBroadcastProxy.sendBroadcastForTOTUpdate();
                }else if(21 == messageType){
                        mBroadcastProxy.sendBroadcastForHdr(param1,param2);
                }else if(23 == messageType) {
                        TUtils.logd(TAG, "EVENT_OTA_UPGRADE !!");
                        mBroadcastProxy.sendBroadcastForOta(param1, param2, param3, param4);
                }else if (14 == messageType){
                    // param2 is a channel id used to look up the channel whose number, service
                    // type and delivery type go into the reminder; param1 and param3 are passed
                    // through unchanged.
                    DvbChannelInfo channel = mTvChannelApi.getProgramByChannelId(param2);

                    // If no channel matches the id, no reminder broadcast is sent.
                    if (channel != null){
                        if (arib_flag) {
                            mBroadcastProxy.sendBroadcastForBookingRemind_arib(
                                    param1,
                                    channel.channelNumber,
                                    channel.serviceType,
                                    param3,
                                    channel.deliveryType,
                                    param4);
                        }else{
                            mBroadcastProxy.sendBroadcastForBookingRemind(
                                    param1,
                                    channel.channelNumber,
                                    channel.serviceType,
                                    param3,
                                    channel.deliveryType);
                        }
                    }
                }else if(30 == messageType){
                    // Each browser-start event fetches the audio manager again and calls
                    // registerAudioManager on it again.
                    if(param1 == TTvUtils.CMD_UI_NOTIFY_BROWSER_START){
                        TUtils.logd(TAG,"mTBrowserAudioManager.registerAudioManager !!!");
                        mTBrowserAudioManager = TBrowserAudioManager.getInstance(mContext);
                        mTBrowserAudioManager.registerAudioManager();
                    } else if(param1 == TTvUtils.CMD_UI_NOTIFY_TDB_SERVER_START){
                        TUtils.logd(TAG,"TDBProxy.CMD_UI_NOTIFY_TDB_SERVER_START !!!");
                        // The returned instance is not kept; the call is made only for whatever
                        // getInstance does when it first builds the proxy.
                        TDBProxy.getInstance(mContext);
                    } else if(param1 == 1298){
                        mBroadcastProxy.sendBroadcastForAlexa(param1,param2,param3);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the three module masks and hands them to the native player layer in one
     * addAdvCallBack call. All of these ids are below 64, so module_notify_high stays 0; for
     * example 54 sets bit 22 of the mid mask, and 9 sets bit 9 of the low mask.
     */
    private void initmsglist(){
        addmsglistmask(1);
        addmsglistmask(9);
        addmsglistmask(30);
        addmsglistmask(40);
        addmsglistmask(20);
        addmsglistmask(5);
        addmsglistmask(54);
        addmsglistmask(7);
        addmsglistmask(23);
        addmsglistmask(34);
        addmsglistmask(3);
        addmsglistmask(6);
        addmsglistmask(27);
        // 30 was already added above; OR-ing the same bit again leaves the mask unchanged.
        addmsglistmask(30);
        addmsglistmask(29);
        addmsglistmask(44);
        addmsglistmask(33);

        TUtils.logd(TAG,"initmsglist: high="+module_notify_high+",mid="+module_notify_mid+",low="+module_notify_low);
        TvPlayerApi.getInstance();
        TvPlayerApi.addAdvCallBack(0, module_notify_high, module_notify_mid, module_notify_low);
    }

    // module ids 0..95 are spread over three 32-bit masks
    private void addmsglistmask(int module_id){
        // The id selects the mask and the bit within it: 40 gives mid |= 1 << 8 = 0x100, and 3
        // gives low |= 0x8. Negative ids are only logged.
        if( module_id >= 64){
            module_notify_high |= (1<<(module_id-64));
        }else if( module_id >= 32){
            module_notify_mid |= (1<<(module_id-32));
        }else if( module_id >= 0){
            module_notify_low |= (1<<module_id);
        }else{
            TUtils.logd(TAG,"invalid module_id:"+module_id);
        }
    }

    /**
     * The construction order is fixed. API handles come first, then the boot-status poller starts
     * on its own thread, the native module masks are sent, and the listener is registered for 15
     * event types. The 50 callback lists are created only after that, and arib_flag is read last.
     */
    public TclTvService(Context context){
        TUtils.logd(TAG, "TclTvService constructor start...,code=svn.example/svn/branches/delivery/mt9652_IP_svn66329_20191219/tsdk/tvapi");
        mContext = context;
        tvPlayerProxy= TvPlayerProxy.getInstance(context);
        mTvChannelApi = TvChannelApi.getInstance();
        mTEventRegister = TEventRegister.getInstance();
        mBroadcastProxy = BroadcastProxy.getInstance(mContext);
        mTvVideoApi = TvVideoApi.getInstance();
        mFunctionApi = TvFunctionApi.getInstance();
        mPropertyApi = PropertyApi.getInstance();
        USBProxy.getInstance(mContext);
        mCameraService = new TclCameraService(context);

        // Returns at once; the polling runs on a new thread while construction continues.
        initSysBootCompletedStatus();

        TvPlayerApi.getInstance();
        initmsglist();
        EventNotify.setContext(mContext);
        mServiceEventListener = new ServiceEventListener();

        // Every type handled in onEvent is registered here; a type that onEvent checks but that is
        // not registered here would never reach it.
        mTEventRegister.registerEventListener(6, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(19, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(10, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(8, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(9, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(15, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(16, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(17, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(21, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(14, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(32, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(31, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(30, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(23, (ITypedEventListener)mServiceEventListener);
        mTEventRegister.registerEventListener(35, (ITypedEventListener)mServiceEventListener);

        // registerEventListener, unregisterListener and notifyEvent index this array without a
        // null check, so each slot must be filled before any of them runs.
        for (int i = 0; i < 50; i++) {
            mClientCallbacks[i] = new RemoteCallbackList<IEventListener>();
        }

        // Read through the channel API and stored in the static field, so the last constructed
        // instance decides it for every instance.
        arib_flag = mTvChannelApi.isSupportArib();
        TUtils.logd(TAG, "TvService constructor end... Japan project = "+ arib_flag);
    }

    /**
     * Starts a background thread that waits for the system property sys.boot_completed to read "1"
     * and then mirrors it into memory.sita.sys.boot_completed through PropertyApi.
     */
    private void initSysBootCompletedStatus(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status;
                // The property is polled every 200 ms with no limit, so the thread keeps running
                // until boot completes.
                while(true){
                    status = SystemProperties.get("sys.boot_completed", null);
                    if("1".equals(status)){
                        break;
                    }else {
                        try{
                            TUtils.logd(TAG, "sys.boot_completed != 1, sleep 200ms!");
                            Thread.sleep(200);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                TUtils.logd(TAG, "sys.boot_completed = 1,set memory.sita.sys.boot_completed = 1!");
                mPropertyApi.set("memory.sita.sys.boot_completed","1");
            }
        }
        ).start();
    }

    /**
     * Sends the timer broadcast for packageName and className after timeSecond seconds, using a
     * new Timer for each call, and returns 0 at once without waiting. A negative delay makes
     * Timer.schedule throw IllegalArgumentException to the caller.
     */
    @Override
    public int setTimer(final int timeSecond, final String packageName,final String className){
        final Timer timer = new Timer();
        TUtils.logd(TAG, "enter setTimer timeSecond="+timeSecond +", packageName = "+packageName+", className = "+className);
        // The delay is in milliseconds, so 5 seconds becomes 5000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TUtils.logd(TAG, "enter setTimer timer is ok ");
                try{
                    mBroadcastProxy.sendBroadcastForTimerSeconds(packageName,className);
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Cancelling its own timer inside the first run stops any repeat, so the broadcast
                // is sent once and the timer's thread ends.
                timer.cancel();
            }
        }, timeSecond*1000, 1);
        TUtils.logd(TAG, "exit setTimer !");
        return 0;
    }
    /**
     * Reports 2 when Wi-Fi is connected. Wired uses the IP assignment mode, 1 for static and 0 for
     * DHCP, and 0 is reported when neither is connected. Wi-Fi is checked first, so it wins when
     * both are up, and wired DHCP reports the same value as no connection.
     */
    private int updateNetwork_connect_type(){
        TUtils.logd(TAG,"updateNetwork_connect_type");

        if (isWifiConnected()) {
            mFunctionApi.setNetwork_connect_type(2);
        } else if (isWireConnected()) {
            int nMode = getWireMode();
            mFunctionApi.setNetwork_connect_type(nMode);
        }else{
            mFunctionApi.setNetwork_connect_type(0);
        }

        return 0;
    }

    /**
     * nNetworkType 0 asks about wired and 1 about Wi-Fi, and any other value sets nothing. The
     * status is 0 when that link is not connected, 1 when it is connected but the active network
     * is not available, and 2 when both hold. Availability is checked on the active network,
     * whichever link that is.
     */
    private int updateNetwork_connect_status(int nNetworkType){
        TUtils.logd(TAG,"updateNetwork_connect_status");

        if (nNetworkType == 0) {
            if (isWireConnected()) {
                if (isConnectAvailable()) {
                    mFunctionApi.setNetwork_connect_status(nNetworkType, 2);
                } else {
                    mFunctionApi.setNetwork_connect_status(nNetworkType, 1);
                }
            } else {
                mFunctionApi.setNetwork_connect_status(nNetworkType, 0);
            }
        } else if (nNetworkType == 1) {
            if (isWifiConnected()) {
                    if (isConnectAvailable()) {
                    mFunctionApi.setNetwork_connect_status(nNetworkType, 2);
                    } else {
                    mFunctionApi.setNetwork_connect_status(nNetworkType, 1);
                }
            } else {
                mFunctionApi.setNetwork_connect_status(nNetworkType, 0);
            }
        }
        return 0;
    }

    /**
     * Pushes address details for the connected link, tagged 1 for Wi-Fi and 0 for wired. Wi-Fi is
     * tried first, and nothing is sent when neither link is connected.
     */
    private int updateNetworkInfo(){
        TUtils.logd(TAG,"updateNetworkInfo");

        if (isWifiConnected()) {
            mFunctionApi.setNetworkInfo(
                    1,
                    getWifiIp(),
                    getWifiSubnetMask(),
                    getWifiGateway(),
                    getWifiDns(),
                    getWifiMac());
        } else if (isWireConnected()) {
            mFunctionApi.setNetworkInfo(
                    0,
                    getWireIp(),
                    getWireMask(),
                    getWireGetway(),
                    getWireDns(),
                    getWireMac());
        }

        return 0;
    }

    /**
     * Returns false while mWifiManager is still null, that is, before the first network update
     * event.
     */
    private boolean isWifiConnected() {
        boolean is_connected = false;

        if (mWifiManager == null) {
            is_connected = false;
        } else {
            WifiInfo info = mWifiManager.getConnectionInfo();
            // WifiInfo reports a network id of -1 when no configured network is associated, so an
            // id of 0 or more counts as connected.
            if (info != null && info.getNetworkId() >= 0) {
                TUtils.logd(TAG, "getWifiStatus info = " + info.toString());
                is_connected = true;
            }
        }

        return is_connected;
    }

    /**
     * Uses the ethernet NetworkInfo; a null manager, missing info or any exception gives false.
     */
    private boolean isWireConnected()
    {
        boolean is_connected = false;

        try {
            if (mConnectivityManager == null) {
                is_connected = false;
            } else {
                NetworkInfo mNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

                if (mNetInfo != null && mNetInfo.isConnected()) {
                    is_connected = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return is_connected;
    }

    /**
     * Looks at the active network whatever its type; false when there is none, when the manager is
     * null, or on an exception.
     */
    private boolean isConnectAvailable(){
        boolean bResult = false;
        try{
            if (mConnectivityManager == null){
                bResult = false;
            }else{
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null && mNetworkInfo.isAvailable()){
                    bResult = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bResult;
    }

    /**
     * Runs on the event thread from onEvent; type 1 pushes address details, 2 the connect type,
     * and 3 the connect status of the link chosen by param.
     */
    private void onNetworkinfoUpdate(int type, int param) {
        TUtils.logd(TAG,"onNetworkinfoUpdate:"+type);
        try {
            // Looper.prepare throws when called again on a thread that already has a looper, so it
            // is only called when this thread has none yet.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            if (mWifiManager == null) {
                mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            }

            if (mConnectivityManager == null) {
                mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            // The ethernet link properties are read again on every update so later address
            // changes are seen.
            if (mConnectivityManager != null) {
                mLinkProperties = mConnectivityManager.getLinkProperties(ConnectivityManager.TYPE_ETHERNET);
            }

            if (mEthernetManager == null){
                mEthernetManager = (EthernetManager)mContext.getSystemService(Context.ETHERNET_SERVICE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // Dispatch happens even if fetching a service above threw, using whatever handles are set;
        // unknown types do nothing.
        switch (type) {
            case 1:
                updateNetworkInfo();
                break;
            case 2:
                updateNetwork_connect_type();
                break;
            case 3:
                updateNetwork_connect_status(param);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the IP assignment of interface "eth0": STATIC gives 1, DHCP gives 0, and any other
     * assignment also gives 0.
     */
    private int getWireMode()
    {
        int nType = 0;

        IpConfiguration mIpConfig = mEthernetManager.getConfiguration("eth0");
        IpConfiguration.IpAssignment mIpAssignment = mIpConfig.getIpAssignment();
        TUtils.logd(TAG, "getWireMode+" + mIpAssignment);
         if (mIpAssignment == IpConfiguration.IpAssignment.STATIC) {
             nType = 1;
         }else if (mIpAssignment == IpConfiguration.IpAssignment.DHCP) {
             nType = 0;
         }
        return nType;
    }

    /**
     * WifiInfo and DhcpInfo keep the first octet in the low byte, so 0x0100A8C0 becomes
     * 192.168.0.1. The & 0xFF on each part removes the sign that >> carries into a negative int,
     * for example when the last octet is 128 or more.
     */
    private String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * Formats the connection's IPv4 address; empty when the manager or the info is null.
     */
    private String getWifiIp() {
        String wifi_ip = "";

        if (mWifiManager == null) {
            wifi_ip = "";
        } else {
            WifiInfo info = mWifiManager.getConnectionInfo();

            if (info != null) {
                int ip = info.getIpAddress();
                wifi_ip = intIP2StringIP(ip);
            }
        }

        return wifi_ip;
    }

    /**
     * Gateway from the DHCP lease; empty when there is no manager or no lease information.
     */
    private String getWifiGateway() {
        String wifi_getway = "";

        if (mWifiManager == null) {
            wifi_getway = "";
        } else {
            DhcpInfo mDhcpInfo = mWifiManager.getDhcpInfo();

            if (mDhcpInfo != null) {
                wifi_getway = intIP2StringIP(mDhcpInfo.gateway);
            }
        }

        return wifi_getway;
    }

    /**
     * First DNS server from the DHCP lease. Without lease info it falls back to the Java system
     * property net.dns1, or empty when that is unset.
     */
    private String getWifiDns() {
        String wifi_dns = "";

        if (mWifiManager == null) {
            wifi_dns = "";
        } else {
            DhcpInfo mDhcpInfo = mWifiManager.getDhcpInfo();

            if (mDhcpInfo != null) {
                wifi_dns = intIP2StringIP(mDhcpInfo.dns1);
            } else {
                wifi_dns = System.getProperty("net.dns1", "");
            }
        }

        return wifi_dns;
    }

    /**
     * DHCP server address, formatted with the same byte order as the other Wi-Fi values.
     */
    private String getWifiServerip() {
        String wifi_server_ip = "";

        if (mWifiManager == null) {
            wifi_server_ip = "";
        } else {
            DhcpInfo mDhcpInfo = mWifiManager.getDhcpInfo();
            if (mDhcpInfo != null) {
                wifi_server_ip = intIP2StringIP(mDhcpInfo.serverAddress);
            }
        }

        return wifi_server_ip;
    }

    private String getWifiSubnetMask() {
        String wifi_mask = "";

        if (mWifiManager == null) {
            wifi_mask = "";
        } else {
            DhcpInfo mDhcpInfo = mWifiManager.getDhcpInfo();

            if (mDhcpInfo != null) {
                wifi_mask = intIP2StringIP(mDhcpInfo.netmask);
            } else {
                wifi_mask = "255.255.255.0";
            }
        }

        return wifi_mask;
    }

    /**
     * Returns whatever WifiInfo reports as the MAC address, and empty when the manager or the info
     * is null.
     */
    private String getWifiMac() {
        String wifi_mac = "";

        if (mWifiManager == null) {
            wifi_mac = "";
        } else {
            WifiInfo info = mWifiManager.getConnectionInfo();

            if (info != null) {
                TUtils.logd(TAG, "getWifiMac = " + info.getMacAddress());
                wifi_mac = info.getMacAddress();
            }
        }

        return wifi_mac;
    }

    /**
     * Returns the first route whose gateway is IPv4 and skips IPv6 gateways; empty when no link
     * properties are cached or no such route exists.
     */
    private String getWireGetway() {
        String wire_getway = "";
        if (mLinkProperties == null) {
            wire_getway = "";
        } else {
            List<RouteInfo> mRouteInfoList = mLinkProperties.getRoutes();

            if ((mRouteInfoList != null) && (mRouteInfoList.size() > 0)) {
                for (RouteInfo info : mRouteInfoList) {
                    TUtils.logd(TAG, "hasGateway = " + info.hasGateway());
                    if (info.hasGateway()) {
                        TUtils.logd(TAG, "getGateway = " + info.getGateway() + ",HostAddress = " + info.getGateway().getHostAddress());
                        if (info.getGateway() instanceof Inet4Address){
                            wire_getway = info.getGateway().getHostAddress();
                            break;
                        }
                    }
                }
            }
        }

        return wire_getway;
    }

    /**
     * Picks the first IPv4 DNS server from the cached ethernet link properties, skipping IPv6
     * servers.
     */
    private String getWireDns() {
        String wire_dns = "";

        if (mLinkProperties == null) {
            wire_dns = System.getProperty("net.dns1", "");
        } else {
            List<InetAddress> mDnsServerList = mLinkProperties.getDnsServers();
            for (InetAddress dnsServer : mDnsServerList) {
                TUtils.logd(TAG, "getDns obj= " + dnsServer+",hostadress="+dnsServer.getHostAddress());
                if (dnsServer instanceof Inet4Address) {
                    wire_dns = dnsServer.getHostAddress();
                    break;
                }
            }
            // When the list has no IPv4 entry, or no link properties were cached, the Java system
            // property net.dns1 is used instead.
            if((wire_dns == null) || wire_dns.equals(""))
            {
                wire_dns = System.getProperty("net.dns1", "");
            }
        }

        return wire_dns;
    }

    /**
     * Returns the extra-info string of the active network when that network is ethernet, and empty
     * otherwise; it queries ConnectivityManager directly instead of using the cached link
     * properties.
     */
    private String getWireMac() {
        String wire_mac = "";
        String act_iface = "";
        NetworkInfo mNetInfo = mConnectivityManager.getActiveNetworkInfo();
        if ((mNetInfo != null) && (mNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET)) {
            act_iface = mNetInfo.getExtraInfo();
            TUtils.logd(TAG, "getWireMac=" + act_iface);

            wire_mac = act_iface;
        }

        return wire_mac;
    }

    /**
     * Returns the first IPv4 address among the cached ethernet link addresses; empty when there
     * are none or when no link properties were fetched.
     */
    private String getWireIp() {
        String wire_ip = "";

        if (mLinkProperties == null) {
            wire_ip = "";
        } else {
            Collection<LinkAddress> mCollAddr = mLinkProperties.getAllLinkAddresses();
            Iterator<LinkAddress> mItAddr = mCollAddr.iterator();

            while (mItAddr.hasNext()) {
                LinkAddress addr = mItAddr.next();
                InetAddress in_addr = addr.getAddress();
                if (in_addr instanceof Inet4Address) {
                    TUtils.logd(TAG, "getWireIp=" + in_addr.getHostAddress());
                    wire_ip = in_addr.getHostAddress();
                    break;
                }
            }
        }

        return wire_ip;
    }

    /**
     * ANDs the address and mask byte by byte and joins the results with dots; a parse failure is
     * logged and returns empty. Its result is only logged by getWireMask.
     */
    private String calcSubnetAddress(String ip_str, String mask_str) {
        String subnetAddressStr = "";
        try {
            InetAddress ip = InetAddress.getByName(ip_str);
            InetAddress mask = InetAddress.getByName(mask_str);
            byte ipByte[] = ip.getAddress();
            byte maskByte[] = mask.getAddress();

            int[] subnetAddress = new int[ipByte.length];
            for (int i = 0; i < subnetAddress.length; i++) {
                subnetAddress[i] = ipByte[i] & maskByte[i] & 0xFF;
            }
            subnetAddressStr = "" + subnetAddress[0];
            for (int i = 1; i < subnetAddress.length; i++) {
                subnetAddressStr += "." + subnetAddress[i];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return subnetAddressStr;
    }

    /**
     * Shifts an all-ones int left by the host-bit count and splits it into four dotted octets,
     * most significant first.
     */
    private String calcMaskByPrefixLength(int length) {
        int mask = 0xffffffff << (32 - length);
        int partsNum = 4;
        int bitsOfPart = 8;
        int[] maskParts = new int[partsNum];
        int selector = 0x000000ff;

        for (int i = 0; i < maskParts.length; i++) {
            int pos = maskParts.length - 1 - i;
            // With length 24 the mask is 0xFFFFFF00; i = 0 puts 0 in the last part and i = 1..3
            // put 255 in parts 2..0, giving 255.255.255.0.
            maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
        }

        String result = "" + maskParts[0];
        for (int i = 1; i < maskParts.length; i++) {
            result += "." + maskParts[i];
        }

        return result;
    }

    private String getWireMask() {

        String wire_mask = "255.255.255.0";
        Enumeration<NetworkInterface> en;
        try {
            en = NetworkInterface.getNetworkInterfaces();
            // Only the first interface in the enumeration is examined; later interfaces are never
            // visited.
            if (en.hasMoreElements()) {
                NetworkInterface ni = en.nextElement();
                List<InterfaceAddress> infoList = ni.getInterfaceAddresses();
                for (InterfaceAddress ia : infoList) {

                    InetAddress addr = ia.getAddress();
                    String address = addr.getHostAddress(); // ip地址

                    if (addr.isLoopbackAddress()) {
                        TUtils.logd(TAG, "loopback addr = " + ia.getAddress().getHostAddress() + "\n");
                        continue;
                    }

                    // An address whose text contains ':' is treated as IPv6 and skipped.
                    int indexOfByte = address.indexOf(":");
                    if (indexOfByte > 0) {
                        continue;
                    }

                    TUtils.logd(TAG, "address = " + address);

                    int prefixLength = ia.getNetworkPrefixLength();
                    String subnetmask = calcMaskByPrefixLength(prefixLength); // 子网掩码
                    String subnet = calcSubnetAddress(address, subnetmask); // 子网地址
                    // The subnet and broadcast values are built only for logging; an exception
                    // while building them leaves the default mask as the result.
                    String broadcast = ia.getBroadcast().toString(); // 广播地址

                    TUtils.logd(TAG, "subnetmask = " + subnetmask);
                    TUtils.logd(TAG, "subnet = " + subnet);
                    TUtils.logd(TAG, "broadcast = " + broadcast + "\n");

                    return subnetmask;
                }
                TUtils.logd(TAG, "----- NetworkInterface Separator ----\n\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the first interface has no qualifying address, when there are no
        // interfaces, or after a caught exception.
        return wire_mask;
    }
}
