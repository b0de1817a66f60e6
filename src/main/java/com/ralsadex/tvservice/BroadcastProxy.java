/*
 * Turns TV-side events into Android broadcasts. Each send method builds an Intent with a fixed
 * action string, packs any arguments as int or String extras under short keys such as "Type",
 * "arg1" or "what", and may pin a receiving package or component. It then hands the Intent to one
 * of two private senders. All sending goes through the Context held by one process-wide instance,
 * created by the first getInstance(Context) call that has a non-null context. The booking and CEC
 * methods translate numeric message codes into the string tags that receivers read.
 */
package com.ralsadex.tvservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import tvos.tv.TUtils;

public class BroadcastProxy {
    public static final String TAG = "BroadcastProxy";

    /**
     * This action is used both for the country-change broadcast and by sendBroadcastForAlexa; the
     * two differ in target packages and extra keys.
     */
    public static final String ACTION_COUNTRY_STATE_NFY = "com.ralsadex.countrychange";
    public static final String ACTION_SIGNAL_STATUS_NFY = "com.ralsadex.signalstatuschanged";
    /**
     * The NFY_TYPE_ constants are values written into the "Type" extra inside the intent, while
     * the ACTION_ constants are the intent actions that receivers filter on.
     */
    public static final String NFY_TYPE_SIGNAL_STATUS_CHANGED = "SignalStatusChanged";

    public static final String ACTION_CHANNEL_UPDATE_NFY = "com.ralsadex.channelupdate";
    public static final String NFY_TYPE_CHANNEL_UPDATE = "ChannelUpdate";

    public static final String ACTION_INPUT_SOURCE_NFY = "com.ralsadex.inputsourcechanged";
    public static final String NFY_TYPE_INPUT_SOURCE_CHANGED = "InputSourceChanged";

    public static final String ACTION_LOCATION_CHANGE_NFY = "com.ralsadex.LocationChange";
    public static final String ACTION_BODY_NEAR_NFY = "com.ralsadex.Body.near";
    public static final String ACTION_HDR_CHANGED_NFY = "com.ralsadex.Hdr";
    public static final String ACTION_xvYCC_NFY = "com.ralsadex.CheckxvYCCFlag";
    public static final String ACTION_TEM_ANOMALY_NFY = "com.ralsadex.Tem.anomaly";
    public static final String ACTION_FAN_ANOMALY_NFY = "com.ralsadex.Fan.anomaly";
    public static final String ACTION_AUTOCHOOSE_NFY = "com.ralsadex.ShortcutKey";
    public static final String ACTION_POWER_OFF_TIMER_COUNT_NFY = "com.ralsadex.PowerOffTimeCount";
    public static final String ACTION_HP_PLUG_IN_NFY = "com.ralsadex.HpPlugIn";
    public static final String ACTION_HP_PLUG_OUT_NFY = "com.ralsadex.HpPlugOut";

    public static final String ACTION_BT_SPEAKER_CONNECT_NFY = "com.ralsadex.BtSpConnect";
    public static final String ACTION_BT_SPEAKER_DISCONNECT_NFY = "com.ralsadex.BtSpDisconnect";
    public static final String ACTION_MULTICHANNEL_CONNECT_STATE_UPDATE_NFY = "com.ralsadex.multichannel.connectState";

    /**
     * Sent only to an explicit component named by the caller of sendBroadcastForTimerSeconds.
     */
    public static final String ACTION_TVSERVICE_TIME_DONE = "com.ralsadex.tvservice.broadcast.TIME_DONE";

    public static final String ACTION_OTA_STATE_NFY = "com.ralsadex.ota";
    public static final String ACTION_AMP_DSP_UPGRADE_STATE_NTY = "com.ralsadex.dsp.upgradeState";

    public static final String NFY_TYPE_xvYCC = "CheckxvYCCFlag";
    public static final String NFY_TYPE_POWER_OFF_TIMER_COUNT = "PowerOffTimeCount";
    public static final String NFY_TYPE_AUTOCHOOSE = "AutoChoose";

    public static final String ACTION_TOT_UPDATE_EVNET = "com.ralsadex.TOTUpdate";

    public static final String ACTION_BOOKING_REMIND_EVENT = "com.ralsadex.BookingRemind";
    /**
     * String tags written into the "type" extra of booking broadcasts; receivers see these, not
     * the numeric UI_NOTIFY_ codes below.
     */
    public static final String NOTIFY_BOOKING_PLAY_START = "booking.play.start";
    public static final String NOTIFY_BOOKING_PLAY_END   = "booking.play.end";
    public static final String NOTIFY_BOOKING_RECORD_START   = "booking.record.start";
    public static final String NOTIFY_BOOKING_RECORD_END     = "booking.record.end";
    public static final String NOTIFY_BOOKING_RECORD_PREPARE    = "booking.record.prepare";

    /**
     * Numeric booking codes accepted by the booking-remind methods and mapped to the tags above.
     * RECORD_PREPARE is mapped only by the _arib variant.
     */
    public static final int UI_NOTIFY_BOOKING_PLAY_START = 1057;
    public static final int UI_NOTIFY_BOOKING_PLAY_END   = 1058;
    public static final int UI_NOTIFY_BOOKING_RECORD_START   = 1059;
    public static final int UI_NOTIFY_BOOKING_RECORD_END     = 1060;
    public static final int UI_NOTIFY_BOOKING_RECORD_PREPARE    = 2006;

    public static final String ACTION_CEC_MESSAGE = "com.ralsadex.CecMsg";
    public static final String NOTIFY_READY_TO_CHANGE_CEC = "ready.to.change.cec";
    public static final String NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = "media.exit.for.cec.hdmi.play";
    public static final String NORTIFY_CEC_HDMI_DEVICE_INSERTED = "cec.hdmi.device.inserted";
    public static final String NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = "cec.arc.audio.status.change";
    public static final String NOTIFY_CEC_COMMON = "notify.cec.common";
    /**
     * CEC codes accepted by sendBroadcastForCec; each is turned into the string tag of matching
     * name before sending.
     */
    public static final int MSG_NOTIFY_READY_TO_CHANGE_CEC = 1105;
    public static final int MSG_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = 1132;
    public static final int MSG_NORTIFY_CEC_HDMI_DEVICE_INSERTED = 1159;
    public static final int MSG_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = 1253;
    public static final int MSG_NOTIFY_CEC_COMMON = 1151;

    //for Factory
    public static final String ACTION_FACTORY_RESET_SHOP = "com.ralsadex.factory.Serial";
    /**
     * Written as the "keycode" extra of the shop-init broadcast.
     */
    public static final int BROADCAST_SHOP_INIT = 0x1901;


    /**
     * Possible flag values for the xvYCC broadcast. sendBroadcastForxvYCC forwards the caller's
     * flag without checking it against these.
     */
    public static final int xvYCC_FLAG_UNSUPPORT = 0;
    public static final int xvYCC_FLAG_SUPPORT = 1;
    /**
     * Values of the "arg1" extra in the auto-choose broadcast: PLUG_IN when the source has signal,
     * PLUG_OUT otherwise.
     */
    public static final int PLUG_IN = 0x113;
    public static final int PLUG_OUT = 0x114;

    /**
     * Process-wide instance, created once under the class lock and then reused; it keeps the first
     * non-null context it was given.
     */
    public static BroadcastProxy sInstance = null;
    public Context mContext = null;

    public BroadcastProxy(Context context) {
        mContext = context;
    }

    /**
     * Double-checked creation: the unlocked test skips the lock once an instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating one. A
     * later call with a different context still returns the first instance. With a null context,
     * nothing is created and the current value, possibly null, is returned.
     */
    public static BroadcastProxy getInstance(Context context) {
        if (null != context && null == sInstance) {
            synchronized (BroadcastProxy.class) {
                if (null == sInstance) {
                    sInstance = new BroadcastProxy(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null until getInstance(Context) has succeeded once, so callers must handle a missing
     * instance.
     */
    public static BroadcastProxy getInstance() {
        return sInstance;
    }

    /**
     * Shared path for normal broadcasts, delivered to all matching receivers with no ordering.
     * Without a context, the intent is dropped after a log line.
     */
    private void sendBroadcast(Intent intent) {
        if (mContext != null) {
            TUtils.logd(TAG, "sendBroadcast");
            mContext.sendBroadcast(intent);
        } else {
            TUtils.logd(TAG, "sendBroadcast NULL");
        }
    }

    /**
     * Ordered delivery reaches receivers one at a time by priority, so one may abort the broadcast
     * or pass a result on; a null permission means receivers need no permission. Unlike
     * sendBroadcast, a missing context drops the intent with no log line.
     */
    private void sendOrderBroadcast(Intent intent, String permission) {
        if (mContext != null) {
          TUtils.logd(TAG,"sendOrderBroast--ENTER->NOT null");
          mContext.sendOrderedBroadcast(intent, permission);
        }
    }

    /**
     * Delivered only to the package set below. The four ints travel as arg0 to arg3 in parameter
     * order, for example region under arg2.
     */
    public void sendBroadcastForCountryChange(int isCanada, int langIdx, int region,int city) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForCountry for com.ralsadex.partnercustomizer");
        Intent intent = new Intent(BroadcastProxy.ACTION_COUNTRY_STATE_NFY);
        intent.putExtra("arg0", isCanada);
        intent.putExtra("arg1", langIdx);
        intent.putExtra("arg2", region);
        intent.putExtra("arg3",city);
        intent.setPackage("com.ralsadex.partnercustomizer");
        sendBroadcast(intent);
    }

    public void sendBroadcastForBtSpConnect() throws Exception {
       TUtils.logd(TAG, "sendBroadcastForBtSpConnect");
        Intent intent = new Intent(ACTION_BT_SPEAKER_CONNECT_NFY);
        sendBroadcast(intent);
    }

    public void sendBroadcastForBtSpDisconnect() throws Exception {
        TUtils.logd(TAG, "sendBroadcastForBtSpDisconnect");
        Intent intent = new Intent(ACTION_BT_SPEAKER_DISCONNECT_NFY);
        sendBroadcast(intent);
    }

    /**
     * Example: sourceId 2 gives the extras Type="SignalStatusChanged" and arg1=2.
     */
    public void sendBroadcastForSignalStatusChanged(int sourceId) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForSiganlStatusChanged--sourceId->" + sourceId);
        Intent intent = new Intent(ACTION_SIGNAL_STATUS_NFY);
        intent.putExtra("Type", NFY_TYPE_SIGNAL_STATUS_CHANGED);
        intent.putExtra("arg1", sourceId);
        sendBroadcast(intent);
    }

    /**
     * Example: sourceID 5 with state true gives arg2=5 and arg1=PLUG_IN; with state false,
     * arg1=PLUG_OUT. This is the only method here that sends an ordered broadcast.
     */
    public void sendBroadcastForAutoChoose(int sourceID,boolean state) throws Exception {
        TUtils.logd(TAG, "sendBroastForAutoChoose--sourceId->" + sourceID + ", hasSignal->"+state);
        Intent intent = new Intent(ACTION_AUTOCHOOSE_NFY);
        intent.putExtra("Type", NFY_TYPE_AUTOCHOOSE);
        intent.putExtra("arg2", sourceID);
        intent.putExtra("arg1", state ? PLUG_IN : PLUG_OUT);
        sendOrderBroadcast(intent,null);
    }

    /**
     * isUpdate is copied unchanged into arg1, next to the ChannelUpdate type tag.
     */
    public void sendBroadcastForChannelUpdate(int isUpdate) throws Exception {
      TUtils.logd(TAG,"sendBroastForDtvChannelUpdate--sourceId->"+isUpdate);
          Intent intent = new Intent(ACTION_CHANNEL_UPDATE_NFY);
          intent.putExtra("Type", NFY_TYPE_CHANNEL_UPDATE);
          intent.putExtra("arg1", isUpdate);
          sendBroadcast(intent);

    }

    /**
     * inputSource is copied unchanged into arg1, next to the InputSourceChanged type tag.
     */
    public void sendBroadcastForInputSourceChanged(int inputSource) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForInputSourceChanged--hasSource->" + inputSource);
        Intent intent = new Intent(ACTION_INPUT_SOURCE_NFY);
        intent.putExtra("Type", NFY_TYPE_INPUT_SOURCE_CHANGED);
        intent.putExtra("arg1", inputSource);
        sendBroadcast(intent);
    }
    
    public void sendBroadcastForxvYCC(int flag) throws Exception {
       TUtils.logd(TAG, "sendBroadcastForxvYCC--flag->" + flag);
        Intent intent = new Intent(ACTION_xvYCC_NFY);
        intent.putExtra("Type", NFY_TYPE_xvYCC);
        intent.putExtra("arg1", flag);
        sendBroadcast(intent);
    }
    
    /**
     * The caller's value goes under the "Time" key, with no "Type" tag.
     */
    public void sendBroadcastForPowerOff(int flag) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForPowerOff--hasSource->");
        Intent intent = new Intent(ACTION_POWER_OFF_TIMER_COUNT_NFY);
        intent.putExtra("Time", flag);
        sendBroadcast(intent);
     }
  
    /**
     * what and arg1 are forwarded unchanged. The fan, body-near and HDR senders use the same
     * two-key layout and differ only in action.
     */
    public void sendBroadcastForTemAnomaly(int what,int arg1) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForTemAnomaly what="+what+"agr1="+arg1);
        Intent intent = new Intent(ACTION_TEM_ANOMALY_NFY);
        intent.putExtra("what", what);
        intent.putExtra("arg1", arg1);
        sendBroadcast(intent);
    }

    public void sendBroadcastForFanAnomaly(int what,int arg1) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForFanAnomaly");
        Intent intent = new Intent(ACTION_FAN_ANOMALY_NFY);
        intent.putExtra("what", what);
        intent.putExtra("arg1", arg1);
        sendBroadcast(intent);
    }
   
    /**
     * The flag is carried under the "Location" key.
     */
    public void sendBroadcastForLocationChange(int flag) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForLocationChange->" + flag);
        Intent intent = new Intent(ACTION_LOCATION_CHANGE_NFY);
        intent.putExtra("Location", flag);
        sendBroadcast(intent);
    }

    public void sendBroadcastForBodyNear(int what,int arg1) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForBodyNear");
        Intent intent = new Intent(ACTION_BODY_NEAR_NFY);
        intent.putExtra("what", what);
        intent.putExtra("arg1", arg1);
        sendBroadcast(intent);
    }
    
    public void sendBroadcastForHdr(int what,int arg1) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForHdr");
        Intent intent = new Intent(ACTION_HDR_CHANGED_NFY);
        intent.putExtra("what", what);
        intent.putExtra("arg1", arg1);
        sendBroadcast(intent);
    }

    /**
     * The headphone plug-in and plug-out broadcasts carry no extras; the action alone tells
     * receivers which event happened.
     */
    public void sendBroadcastForHpPlugIn() throws Exception {
        TUtils.logd(TAG, "sendBroadcastForHpPlugIn");
        Intent intent = new Intent(ACTION_HP_PLUG_IN_NFY);
        sendBroadcast(intent);
    }

    public void sendBroadcastForHpPlugOut() throws Exception {
         TUtils.logd(TAG, "sendBroadcastForHpPlugOut");
        Intent intent = new Intent(ACTION_HP_PLUG_OUT_NFY);
        sendBroadcast(intent);
    }

    /**
     * The four parameters map in order to arg0 through arg3, unscaled and unchecked.
     */
    public void sendBroadcastForOta(final int fake, final int fileLen, final int error,
            final int state) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForOta");
        Intent intent = new Intent(ACTION_OTA_STATE_NFY);
        intent.putExtra("arg0", fake);
        intent.putExtra("arg1", fileLen);
        intent.putExtra("arg2", error);
        intent.putExtra("arg3", state);
        sendBroadcast(intent);
    }

    /**
     * The state is carried under its own "state" key rather than the arg-style keys.
     */
    public void sendBroadcastForAmpDspUpgradeState(int state) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForAmpDspUpgradeState="+state);
        Intent intent = new Intent(ACTION_AMP_DSP_UPGRADE_STATE_NTY);
        intent.putExtra("state", state);
        sendBroadcast(intent);
    }

    /**
     * The key is "connect_status", not one of the arg-style keys used elsewhere.
     */
    public void sendBroadcastForMultiChannel(int connectStatus) throws Exception{
        TUtils.logd(TAG, "sendBroadcastForMultiChannel="+connectStatus);
        Intent intent = new Intent(ACTION_MULTICHANNEL_CONNECT_STATE_UPDATE_NFY);

        intent.putExtra("connect_status", connectStatus);
        sendBroadcast(intent);
    }

    public void sendBroadcastForTOTUpdate() throws Exception{
        TUtils.logd(TAG, "dev1******,sendBroadcastForTOTUpdate");
        Intent intent = new Intent(ACTION_TOT_UPDATE_EVNET);
        // Limits delivery to this one package, so other receivers of the action do not get it.
        intent.setPackage("com.android.tv.settings");
        sendBroadcast(intent);
    }
    /**
     * Maps the numeric type to a string tag in the "type" extra. An unmatched type, including
     * UI_NOTIFY_BOOKING_RECORD_PREPARE, is only logged, and the broadcast still goes out with no
     * "type" extra. Example: type 1059 yields type="booking.record.start" plus the four ids,
     * delivered only to the package set below.
     */
    public void sendBroadcastForBookingRemind(int type,int channelNumber,int serviceType,int scheduleId,int tunerMode) throws Exception{
        TUtils.logd(TAG, "dev1******,sendBroadcastForBookingRemind,type="+type+"    cast="+ACTION_BOOKING_REMIND_EVENT);
        Intent intent = new Intent(ACTION_BOOKING_REMIND_EVENT);
        switch (type) {
            case UI_NOTIFY_BOOKING_PLAY_START:
                intent.putExtra("type", NOTIFY_BOOKING_PLAY_START);
                break;
            case UI_NOTIFY_BOOKING_PLAY_END:
                intent.putExtra("type", NOTIFY_BOOKING_PLAY_END);
                break;
            case UI_NOTIFY_BOOKING_RECORD_START:
                intent.putExtra("type", NOTIFY_BOOKING_RECORD_START);
                break;
            case UI_NOTIFY_BOOKING_RECORD_END:
                intent.putExtra("type", NOTIFY_BOOKING_RECORD_END);
                break;
            default:
                TUtils.logd(TAG, "dev1******,sendBroadcastForBookingRemind type error");
                break;
        }
        intent.putExtra("channelNumber", channelNumber);
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("tunerMode", tunerMode);
        intent.setPackage("com.ralsadex.tv");
        sendBroadcast(intent);
    }

    /**
     * Same as sendBroadcastForBookingRemind, except that it also maps
     * UI_NOTIFY_BOOKING_RECORD_PREPARE and adds the isShow extra.
     */
    public void sendBroadcastForBookingRemind_arib(int type,int channelNumber,int serviceType,int scheduleId,int tunerMode,int isShow) throws Exception{
        TUtils.logd(TAG, "dev1******,sendBroadcastForBookingRemind,type="+type+"    cast="+ACTION_BOOKING_REMIND_EVENT);
        Intent intent = new Intent(ACTION_BOOKING_REMIND_EVENT);
        switch (type) {
            case UI_NOTIFY_BOOKING_RECORD_PREPARE:
                intent.putExtra("type", NOTIFY_BOOKING_RECORD_PREPARE);
                break;
            case UI_NOTIFY_BOOKING_PLAY_START:
                intent.putExtra("type", NOTIFY_BOOKING_PLAY_START);
                break;
            case UI_NOTIFY_BOOKING_PLAY_END:
                intent.putExtra("type", NOTIFY_BOOKING_PLAY_END);
                break;
            case UI_NOTIFY_BOOKING_RECORD_START:
                intent.putExtra("type", NOTIFY_BOOKING_RECORD_START);
                break;
            case UI_NOTIFY_BOOKING_RECORD_END:
                intent.putExtra("type", NOTIFY_BOOKING_RECORD_END);
                break;
            default:
                TUtils.logd(TAG, "dev1******,sendBroadcastForBookingRemind type error");
                break;
        }
        intent.putExtra("channelNumber", channelNumber);
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("tunerMode", tunerMode);
        intent.putExtra("isShow", isShow);
        intent.setPackage("com.ralsadex.tv");
        TUtils.logd(TAG, "sendBroadcastForBookingRemind dev2******,channelNumber = "+channelNumber
                +",serviceType = "+serviceType+",scheduleId = "+scheduleId+",tunerMode = "+tunerMode+",isShow"+isShow);
        sendBroadcast(intent);
        TUtils.logd(TAG, "sendBroadcastForBookingRemind sendBroadcast end");
    }

    /**
     * Uses the same mapping pattern for CEC codes: for example, type 1253 becomes
     * type="cec.arc.audio.status.change". arg1 and arg2 pass through, and an unknown code still
     * sends the broadcast without a "type" extra.
     */
    public void sendBroadcastForCec(int type,int arg1,int arg2) throws Exception{
        TUtils.logd(TAG, "dev1******,sendBroadcastForCec,type="+type);
        Intent intent = new Intent(ACTION_CEC_MESSAGE);
        switch (type) {
            case MSG_NOTIFY_READY_TO_CHANGE_CEC:
                intent.putExtra("type", NOTIFY_READY_TO_CHANGE_CEC);
                break;
            case MSG_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY:
                intent.putExtra("type", NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY);
                break;
            case MSG_NORTIFY_CEC_HDMI_DEVICE_INSERTED:
                intent.putExtra("type", NORTIFY_CEC_HDMI_DEVICE_INSERTED);
                break;
            case MSG_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE:
                intent.putExtra("type", NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE);
                break;
            case MSG_NOTIFY_CEC_COMMON:
                intent.putExtra("type", NOTIFY_CEC_COMMON);
                break;
            default:
                TUtils.logd(TAG, "dev1******,sendBroadcastForCec type error");
                break;
        }
        intent.putExtra("arg1", arg1);
        intent.putExtra("arg2", arg2);
        sendBroadcast(intent);
    }
    //for alexa
    public void sendBroadcastForAlexa(int what,int arg1,int arg2) throws Exception{
        TUtils.logd(TAG, "sendBroadcastForAlexa appstatecontroller what="+what+"arg1="+arg1+"arg2="+arg2);
        // Reuses the country-change action with a what/arg1/arg2 layout. The same Intent object is
        // sent twice: first limited to the appstatecontroller package, then retargeted to the
        // settings package, so each package receives one copy, in that order.
        Intent intent = new Intent(ACTION_COUNTRY_STATE_NFY);

        intent.putExtra("what", what);
        intent.putExtra("arg1", arg1);
        intent.putExtra("arg2", arg2);

        intent.setPackage("com.ralsadex.appstatecontroller");
        sendBroadcast(intent);
        TUtils.logd(TAG, "sendBroadcastForAlexa com.ralsadex.settings what="+what+"arg1="+arg1+"arg2="+arg2);
        intent.setPackage("com.ralsadex.settings");
        sendBroadcast(intent);
    }

    //Factory
    public void sendBroadcastForShopInit() throws Exception {
        // Carries only the fixed BROADCAST_SHOP_INIT value under "keycode", with no log line and
        // no target package.
        Intent intent = new Intent(ACTION_FACTORY_RESET_SHOP);
        intent.putExtra("keycode", BROADCAST_SHOP_INIT);
        sendBroadcast(intent);
    }

    public void sendBroadcastForTimerSeconds(String packname, String classname) throws Exception {
        TUtils.logd(TAG, "dev1******,sendBroadcastForTimerSeconds, packageName = "+packname+", className = "+classname);
        Intent intent = new Intent(ACTION_TVSERVICE_TIME_DONE);
        // The explicit component built from the caller's package and class names sends the intent
        // to that single receiver, whatever intent filters other apps declare for the action.
        intent.setComponent(new ComponentName(packname, classname));
        sendBroadcast(intent);
    }

}
