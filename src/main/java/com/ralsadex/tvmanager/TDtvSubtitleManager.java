/*
 * Adapts a subtitle API singleton to the app's own value types, turning the API's raw ints into
 * enum constants by ordinal and turning enums back into ordinals for setters. Every call is
 * guarded, so a null API or a thrown exception gives a fixed default: Chinese for the first
 * language, English for the second, normal mode, false for the boolean calls, or a fresh info
 * object. Setters then do nothing. The constructor also registers an inner listener for event type
 * 29, which forwards each such event as a Message to the TV manager's subtitle handler. One shared
 * instance is built lazily by getInstance.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Message;

import com.ralsadex.tosapi.dtv.DtvSubtitleApi;
import com.ralsadex.tvmanager.vo.DtvSubtitleInfo;
import com.ralsadex.tvmanager.vo.DtvSubtitleMenuService;
import com.ralsadex.tvmanager.vo.DtvSubtitleType;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLSubtitleMode;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

public class TDtvSubtitleManager {
    public static final String TAG = "TDtvSubtitleManager";

    public static TDtvSubtitleManager sInstance = null;
    public TManagerInner mTManager;
    public DtvSubtitleApi dtvSubtitleApi;
    public Context mContext;
    public int mListenerId0 = 0;
    public TEventRegister mTEventRegister  = null;

    public TDtvSubtitleManager(Context context) {
        mContext = context;
        // The value returned here is discarded; the call on the next lines passes null, and that
        // result is the one kept and cast to TManagerInner for its event register and sendMessage.
        TManager.getInstance(mContext);
        dtvSubtitleApi = DtvSubtitleApi.getInstance();
        mTManager = (TManagerInner) TManager.getInstance(null);
        mTEventRegister = mTManager.getEventRegister();
       // A failed registration, including a NullPointerException from a null register, is only
       // printed. mListenerId0 then stays 0, and no subtitle events are forwarded, but the direct
       // API calls still work.
       try {
           mListenerId0 = mTEventRegister.registerEventListener(29, new SutitleListener());
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * The first caller's context is the one stored; a context passed on a later call is ignored.
     */
    public static TDtvSubtitleManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TDtvSubtitleManager.class) {
                if (sInstance == null) {
                    sInstance = new TDtvSubtitleManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Get the first preference subtitle language
     *
     * @return the language, or EN_TCL_LANGUAGE_CHINESE if it cannot be read
     */
    public EnTCLLanguage getFirstSubtitleLanguage() {

        EnTCLLanguage mEnTCLLanguage = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;

        try {
            if (null != dtvSubtitleApi) {
                int language = dtvSubtitleApi.getFirstSubtitleLanguage();
                // The raw value is used as an ordinal. A value from 0 up to, but not including,
                // the ordinal of EN_TCL_LANGUAGE_MAX selects that constant; -1, or any value at or
                // above the MAX ordinal, falls back to Chinese.
                if (language >= 0
                        && language < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
                    mEnTCLLanguage = EnTCLLanguage.values()[language];
                } else {
                    mEnTCLLanguage = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;
                }
            }
        } catch (Exception e) {
            mEnTCLLanguage = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;
        }
        return mEnTCLLanguage;
    }

    /**
     * Get the second preference subtitle language
     *
     * @return the language, or EN_TCL_LANGUAGE_ENGLISH if it cannot be read
     */
    public EnTCLLanguage getSecondSubtitleLanguage() {

        EnTCLLanguage mEnTCLLanguage = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;

        try {
            if (null != dtvSubtitleApi) {
                int language = dtvSubtitleApi.getSecondSubtitleLanguage();
                // Same ordinal range check as the first language, but the fallback here is
                // English.
                if (language >= 0
                        && language < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
                    mEnTCLLanguage = EnTCLLanguage.values()[language];
                } else {
                    mEnTCLLanguage = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
                }
            }
        } catch (Exception e) {

            mEnTCLLanguage = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
        }
        return mEnTCLLanguage;
    }

    /**
     * Get subtitle info
     */
    public DtvSubtitleInfo getSubtitleInfo() {
        // The returned object is never null. If the API is null, returns null, or throws, the
        // caller gets a DtvSubtitleInfo with its fields at their defaults.
        DtvSubtitleInfo mDtvSubtitleInfo = new DtvSubtitleInfo();

        try {
            if (null != dtvSubtitleApi) {
                com.ralsadex.tosapi.model.DtvSubtitleInfo subtitleInfo = dtvSubtitleApi.getSubtitleInfo();
                if (null != subtitleInfo) {
                    mDtvSubtitleInfo.currentSubtitleIndex = subtitleInfo.getCurrentSubtitleIndex();
                    mDtvSubtitleInfo.subtitleOn = subtitleInfo.getSubtitleOn();
                    mDtvSubtitleInfo.subtitleServiceNumber = subtitleInfo.getSubtitleServiceNumber();
                    TUtils.logd(TAG,"subtilteOn:"+mDtvSubtitleInfo.subtitleOn+"  totalNum: "+mDtvSubtitleInfo.subtitleServiceNumber+" cur_index:"+mDtvSubtitleInfo.currentSubtitleIndex);
                    mDtvSubtitleInfo.ttxstate = subtitleInfo.getTtxstate();
                    // The list is built fresh, so a null or empty service list from the API gives
                    // an empty list.
                    List<DtvSubtitleMenuService> menuSubtitleList = new ArrayList<DtvSubtitleMenuService>();
                    List<com.ralsadex.tosapi.model.DtvSubtitleMenuService> subtitleList = subtitleInfo.getSubtitleServices();
                    if (null != subtitleList && subtitleList.size() > 0) {
                        for(int i = 0; i < subtitleList.size(); i++){
                            DtvSubtitleMenuService subtitleServiceTmp = new DtvSubtitleMenuService();
                            subtitleServiceTmp.refCount = subtitleList.get(i).getRefCount();
                            subtitleServiceTmp.stringCodes = subtitleList.get(i).getStringCodes();
                            int language = subtitleList.get(i).getLanguage();
                            // English is set first, so a service whose language code is out of
                            // range, for example -1, still gets a language.
                            subtitleServiceTmp.language = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
                            if (language >= 0
                                    && language < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
                                subtitleServiceTmp.language = EnTCLLanguage.values()[language];
                            }

                            // Type code 1 maps to the HH type; every other code, including 0, maps
                            // to the normal type.
                            subtitleServiceTmp.subtitleType =
                                    subtitleList.get(i).getSubtitleType() == 1 ? DtvSubtitleType.EnTCLDtvSubtitleType.EN_SUBTITLING_TYPE_HH_NO
                                            : DtvSubtitleType.EnTCLDtvSubtitleType.EN_SUBTITLING_TYPE_NORMAL_NO;
                            TUtils.logd(TAG,"subtitleType:" + subtitleServiceTmp.subtitleType);
                            menuSubtitleList.add(subtitleServiceTmp);
                        }
                    }
                    // The assignment comes after the loop, so an exception partway through
                    // conversion discards the whole partial list.
                    mDtvSubtitleInfo.subtitleServices = menuSubtitleList;
                }
            }
        } catch (Exception e) {
        }

        return mDtvSubtitleInfo;
    }

    /**
     * Get subtitle mode
     *
     * @return the mode, or EN_TCL_SUBTITLE_NORMAL if it cannot be read
     */
    public EnTCLSubtitleMode getSubtitleMode() {
        EnTCLSubtitleMode mEnTCLSubtitleMode = EnTCLSubtitleMode.EN_TCL_SUBTITLE_NORMAL;
        try {
            if (null != dtvSubtitleApi) {
                int subtitleMode = dtvSubtitleApi.getSubtitleMode();
                // Same ordinal check as the languages: a mode code outside 0 to one below the MAX
                // ordinal falls back to normal.
                if (subtitleMode >= 0
                        && subtitleMode < EnTCLSubtitleMode.EN_TCL_SUBTITLE_MAX.ordinal()) {
                    mEnTCLSubtitleMode = EnTCLSubtitleMode.values()[subtitleMode];
                } else {
                    mEnTCLSubtitleMode = EnTCLSubtitleMode.EN_TCL_SUBTITLE_NORMAL;
                }
            }
        } catch (Exception e) {
            mEnTCLSubtitleMode = EnTCLSubtitleMode.EN_TCL_SUBTITLE_NORMAL;
        }

        return mEnTCLSubtitleMode;
    }

    /**
     * Whether the subtitle is enabled
     *
     * @return true : enabled
     * false : disabled or unavailable
     */
    public boolean isSubtitleEnable() {
        // Starts false, so a null API and a thrown exception both report the subtitle as disabled.
        boolean isSubtitleEnable = false;
        try {
            if (null != dtvSubtitleApi) {
                isSubtitleEnable = dtvSubtitleApi.isSubtitleEnable();
            }
        } catch (Exception e) {
            isSubtitleEnable = false;
        }
        return isSubtitleEnable;
    }

    /**
     * Open subtitle
     * return true : success
     * return false : fail
     */
    public boolean openSubtitle() {
        // Only the API's own result can make this true; a null API or an exception gives false.
        boolean isOpen = false;

        try {
            if (null != dtvSubtitleApi) {
                isOpen = dtvSubtitleApi.openSubtitle();
            }
        } catch (Exception e) {
            isOpen = false;
        }
        return isOpen;
    }

    /**
     * Open subtitle by index
     * return true : success
     * return false : fail
     */
    public boolean openSubtitleByIndex(int index) {
        boolean isOpen = false;

        try {
            if (null != dtvSubtitleApi) {
                isOpen = dtvSubtitleApi.openSubtitleByIndex(index);
            }
        } catch(Exception e){
            isOpen = false;
        }
        return isOpen;
    }

    /**
     * pause subtitle
     *
     * return true : success
     * return false : fail
     */
    public boolean pauseSubtitle() {
        boolean isPause = false;

        try {
            if (null != dtvSubtitleApi) {
                isPause = dtvSubtitleApi.pauseSubtitle();
            }
        } catch (Exception e) {
            isPause = false;
        }
        return isPause;
    }

    /**
     * resume subtitle
     * return true : success
     * return false : fail
     */
    public boolean resumeSubtitle() {
        boolean isResume = false;

        try {
            if (null != dtvSubtitleApi) {
                isResume = dtvSubtitleApi.resumeSubtitle();
            }
        } catch (Exception e) {
            isResume = false;
        }
        return isResume;
    }

    /**
     * Set the first preference subtitle language
     */
    public void setFirstSubtitleLanguage(EnTCLLanguage enTCLLanguage) {
        try {
            if (null != dtvSubtitleApi) {
                // The enum is sent as its ordinal. A null argument throws inside the try and is
                // swallowed, so nothing is set.
                dtvSubtitleApi.setFirstSubtitleLanguage(enTCLLanguage.ordinal());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Set the second preference subtitle language
     */
    public void setSecondSubtitleLanguage(EnTCLLanguage enTCLLanguage) {
        try {
            if (null != dtvSubtitleApi) {
                dtvSubtitleApi.setSecondSubtitleLanguage(enTCLLanguage.ordinal());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Set subtitle is enable
     */
    public void setSubtitleEnable(boolean enable) {
        try {
            if (null != dtvSubtitleApi) {
                // A null API or an exception leaves the setting unchanged, and the caller is not
                // told.
                dtvSubtitleApi.setSubtitleEnable(enable);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set subtitle mode
     */
    public void setSubtitleMode(EnTCLSubtitleMode enTCLSubtitleMode) {
        try {
            if (null != dtvSubtitleApi) {
                // As with the languages, a null mode throws inside the try and is swallowed.
                dtvSubtitleApi.setSubtitleMode(enTCLSubtitleMode.ordinal());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Receives typed events from the TV manager's event register and turns subtitle events into
     * handler messages.
     */
    public class SutitleListener implements ITypedEventListener
    {

        /**
         * The constructor is private, so only the enclosing manager creates this listener.
         */
        private SutitleListener() {
        }

        @Override
        public void onEvent(int type, int msg, int param0, int param1,
                            int dataLength)
        {

            Message localMessage;
            // Only type 29, the type the constructor registers, is handled; events of any other
            // type are ignored.
            if (29 == type)
            {

                // The message comes from the Message pool. msg becomes what, param0 becomes arg1
                // and param1 becomes arg2; dataLength is not carried over.
                localMessage = Message.obtain();
                localMessage.what = msg;
                localMessage.arg1 = param0;
                localMessage.arg2 = param1;
                // Routed by the handler index TV_HANDLER_INDEX_SUBTITLE_EVENT, so that handler
                // receives the event's values rather than this listener acting on them.
                mTManager.sendMessage(TTvUtils.TV_HANDLER_INDEX_SUBTITLE_EVENT, localMessage);

                TUtils.logd(TAG, "onEvent (eventType is "+type
                        + "  msg is " + msg
                        + "  param0 is " + param0
                        + "  param1 is " + param1+")");
            }

        }

    }
}
