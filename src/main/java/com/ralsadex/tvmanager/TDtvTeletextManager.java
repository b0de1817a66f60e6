package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Message;

import com.ralsadex.tosapi.dtv.DtvTeletextApi;
import com.ralsadex.tvmanager.vo.DtvTeletextShowState;
import com.ralsadex.tvmanager.vo.EnTCLDecPageLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLTeletextState;
import com.ralsadex.tvmanager.vo.TCLKeyMap;

import tvos.tv.TManager;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

/**
 * Lazy singleton over DtvTeletextApi. Unlike the subtitle manager, calls are not guarded, so API
 * exceptions and a null dtvTeletextApi reach the caller.
 */
public class TDtvTeletextManager {

    public static final String TAG = "TDtvTeletextManager";

    public static TDtvTeletextManager sInstance;
    public TManagerInner mTManager;
    public DtvTeletextApi dtvTeletextApi;
    public int mListenerId = 0;
    public TEventRegister mTEventRegister;
    public Context mContext;

    public TDtvTeletextManager(Context context) {
        mContext = context;
        mTManager = (TManagerInner) TManager.getInstance(context);
        dtvTeletextApi = DtvTeletextApi.getInstance();
        TtxNewsflashListener listener = new TtxNewsflashListener();
        mTEventRegister = mTManager.getEventRegister();
        // Registration for event type 20 is skipped without a register and failures are swallowed;
        // mListenerId then stays 0 and no newsflash messages are sent.
        if(mTEventRegister!=null){
            try {
                mListenerId = mTEventRegister.registerEventListener(20, listener);
            }catch(Exception e){

            }
        }
    }

    /**
     * Double-checked init without volatile; only the first context is kept.
     */
    public static TDtvTeletextManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TDtvTeletextManager.class) {
                 if(sInstance == null) {
                     sInstance = new TDtvTeletextManager(context);
                 }
            }
        }

        return sInstance;
    }


    /**
     * Close Teletext
     *
     */
    public void closeTeletext() {
        dtvTeletextApi.closeTeletext();
    }

    /**
     * Get the coded page language
     *
     * @return the language, or EN_TCL_TELETEXT_LANG_WEST if out of range
     */
    public EnTCLDecPageLanguage getDecodingLanguage() {

        EnTCLDecPageLanguage mDecLanguage = EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_WEST;

        int decodingPageLanguage = dtvTeletextApi.getDecodingLanguage();
        // Bounds check before values() so an unknown code gives the WEST default instead of an
        // exception.
        if(decodingPageLanguage >= 0 && decodingPageLanguage < EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_MAX.ordinal()) {
            mDecLanguage = EnTCLDecPageLanguage.values()[decodingPageLanguage];
        }

        return mDecLanguage;
    }

    /**
     * Get teletext language
     *
     * @return the language, or EN_TCL_LANGUAGE_CHINESE if out of range
     */
    public EnTCLLanguage getTeletextLanguage() {

        EnTCLLanguage mEnTCLLanguage = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;

        int language = dtvTeletextApi.getTeletextLanguage();
        if (language >= 0 && language < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
            mEnTCLLanguage = EnTCLLanguage.values()[language];
        }

        return mEnTCLLanguage;
    }

    /**
     * Get newsflash state
     */
    public boolean getTeletextNewsFlashState() {
        return dtvTeletextApi.getTeletextNewsFlashState();
    }

    /**
     * Get teletext show state, or null if unavailable
     */
    public DtvTeletextShowState getTeletextShowState() {
        com.ralsadex.tosapi.model.DtvTeletextShowState showState = dtvTeletextApi.getTeletextShowState();
        // Null when the API returns no state; callers must check for it.
        DtvTeletextShowState dtvShowState = null;
        if(showState != null){
            dtvShowState = new DtvTeletextShowState();
            dtvShowState.cycleSubPageState = showState.getCycleSubPageState();
            dtvShowState.newsFlashState = showState.getNewsFlashState();
            dtvShowState.reVealState = showState.getReVealState();
            dtvShowState.alarmpageState = showState.getAlarmPageState();
        }

        return dtvShowState;
    }

    /**
     * Get teletext state, or EN_TCL_TEXT_STATE_OFF if out of range
     */
    public EnTCLTeletextState getTeletextState() {
        EnTCLTeletextState enTCLTeletextState = EnTCLTeletextState.EN_TCL_TEXT_STATE_OFF;

        int state = dtvTeletextApi.getTeletextState();
        if(state >= 0 && state < EnTCLTeletextState.EN_TCL_TEXT_STATE_MAX.ordinal()) {
            enTCLTeletextState = EnTCLTeletextState.values()[state];
        }

        return enTCLTeletextState;
    }

    /**
     * Whether to support the alarm page , true: support  false:not support
     */
    public boolean isTeletextAlarmpageAvailable() {
        return dtvTeletextApi.isTeletextAlarmpageAvailable();
    }

    /**
     * Whether to support teletext , true: support  false:not support
     */
    public boolean isTeletextAvailable() {
        return dtvTeletextApi.isTeletextAvailable();
    }

    /**
     * Whether to support reveal mode , true: support  false:not support
     */
    public boolean isTeletextRevealAvailable() {
        return dtvTeletextApi.isTeletextRevealAvailable();
    }

    /**
     * Whether to support sub-page cycle , true: support  false:not support
     */
    public boolean isTeletextSubpateCycleAvailable() {
        return dtvTeletextApi.isTeletextSubpateCycleAvailable();
    }

    /**
     * KeyHandler for teletext. Implements processing the teletext page
     */
    public boolean keyHandler(TCLKeyMap.EnTCLKeyMap enTCLKey) {
        // A null key is rejected here because getValue() would otherwise throw.
        if(enTCLKey == null) {
            return false;
        }

        return dtvTeletextApi.keyHandler(enTCLKey.getValue());
    }

    /**
     * Open teletext
     * return true : success
     * return false : fail
     */
    public boolean openTeletext() {
        return dtvTeletextApi.openTeletext();
    }

    /**
     * Set the coded page language
     */
    public void setDecodingLanguage(EnTCLDecPageLanguage enTCLDecPageLanguage) {
        // The enum ordinal is the code sent, so the constant order must match the API's numbering.
        // A null argument throws NullPointerException.
        dtvTeletextApi.setDecodingLanguage(enTCLDecPageLanguage.ordinal());
    }

    /**
     * Set the screen mode of teletext when opened. Half screen mode or full screen mode
     */
    public boolean setTeletextHalfScreen() {
        return dtvTeletextApi.setTeletextHalfScreen();
    }

    /**
     * Set language for teletext
     */
    public void setTeletextLanguage(EnTCLLanguage enTCLLanguage) {
        dtvTeletextApi.setTeletextLanguage(enTCLLanguage.ordinal());
    }

    /**
     * Switch reveal mode
     */
    public void setTeletextReveal() {
        dtvTeletextApi.setTeletextReveal();
    }

    /**
     * Set teletext reveal mode
     */
    public void setTeletextReveal(boolean mode) {
        dtvTeletextApi.setTeletextRevealMode(mode);
    }

    /**
     * Switch mode cycles through sub page
     */
    public void setTeletextSubpageCycleModel() {
        dtvTeletextApi.setTeletextSubpageCycleModel();
    }

    /**
     * Set Cycle SubPage mode
     */
    public void setTeletextSubpageCycleModel(boolean mode) {
        dtvTeletextApi.setTeletextSubpageCycleMode(mode);
    }

    /**
     * Show the alarm page
     */
    public void showTeletextAlarmPage() {
        dtvTeletextApi.showTeletextAlarmPage();
    }

    /**
     * Show the flash page
     */
    public void showTeletextNewsFlash() {
        dtvTeletextApi.showTeletextNewsFlash();
    }

    public void waitTeletextAlarmPage(int position) {
        dtvTeletextApi.waitTeletextAlarmPage(position);
    }

    public void waitTeletextNewsFlash() {
        dtvTeletextApi.waitTeletextNewsFlash();
    }

    /**
     * Forwards every registered event as an empty message 9; the event type and parameters are
     * discarded.
     */
    public class TtxNewsflashListener implements ITypedEventListener {

        private TtxNewsflashListener() {
        }

        @Override
        public void onEvent(int eventType, int msg, int param0,
                            int param1, int dataLength) {
            Message mes = Message.obtain();
            mTManager.sendMessage(TTvUtils.TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT, mes);
        }
    };

}
