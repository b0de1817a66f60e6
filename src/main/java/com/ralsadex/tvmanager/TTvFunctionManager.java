/*
 * Wraps a TvFunctionApi handle behind one process-wide manager. It turns enum arguments into
 * ordinals and turns integer replies back into enums or booleans. getInstance builds the single
 * instance on its first call; the constructor calls TManager.getInstance, then caches the api
 * handle that every other method forwards to. Getters that decode an int check it against the
 * matching MAX ordinal and keep a preset default when the reply is out of range. Many clock and
 * projector methods also check the handle for null and swallow exceptions, so failures show up
 * only as default values or silently skipped calls.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tvmanager.vo.AuthorizedException;
import com.ralsadex.tvmanager.vo.ClockTimeInfo;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAutoStanbyMode;
import com.ralsadex.tvmanager.vo.EnTCLClockStateType;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaveType;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLNetWakeupMode;
import com.ralsadex.tvmanager.vo.EnTCLNetworkNotify;
import com.ralsadex.tvmanager.vo.EnTCLOsdType;
import com.ralsadex.tvmanager.vo.EnTCLPowerOffType;
import com.ralsadex.tvmanager.vo.EnTCLProjectorBacklightMode;
import com.ralsadex.tvmanager.vo.EnTCLProjectorDisplayMode;
import com.ralsadex.tvmanager.vo.EnTCLProjectorKeystoneJustFunction;
import com.ralsadex.tvmanager.vo.EnTCLProjectorKeystoneJustMode;
import com.ralsadex.tvmanager.vo.EnTCLProjectorKeystoneJustMoveDir;
import com.ralsadex.tvmanager.vo.EnTCLProjectorKeystoneJustSelect;
import com.ralsadex.tvmanager.vo.EnTCLSpecialMode;
import com.ralsadex.tvmanager.vo.EnTCLSuspendSupport;
import com.ralsadex.tvmanager.vo.EnTCLSuspendWorkMode;
import com.ralsadex.tvmanager.vo.ExternalDeviceInfo;
import com.ralsadex.tvmanager.vo.TclPanelDisplayExtend;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvFunctionManager
{

    /**
     * Log tag passed to every TUtils.logd call in this class.
     */
    public static final String TAG = "TTvFunctionManager";
    /**
     * Holds the one instance created by getInstance; it stays null until the first call.
     */
    public static TTvFunctionManager sInstance = null;

    public Context mContext;
    /**
     * Fetched once in the constructor; every public operation forwards to it, but only some
     * methods check it for null before use.
     */
    public TvFunctionApi mTvFunctionApi;

    /**
     * Public, so a direct call makes another manager with its own TvFunctionApi.getInstance()
     * lookup, separate from the one getInstance keeps.
     */
    public TTvFunctionManager(Context context)
    {
        mContext = context;
        // The returned TManager is not kept; the call runs for its effects before the api handle
        // is fetched.
        TManager.getInstance(context);
        mTvFunctionApi = TvFunctionApi.getInstance();
    }

    /**
     * Lazy creation with a second null check inside the class lock, so two threads racing on the
     * first call still build one instance. The context is used only on that first call, and later
     * callers' contexts are ignored.
     */
    public static TTvFunctionManager getInstance(Context context)
    {
        if (sInstance == null) {
            synchronized (TTvFunctionManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvFunctionManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 关闭定时关机.
     * 
     */
    public int cancelPowerOff()
    {
        // The api's result code is returned unchanged; no mapping is done here.
        return mTvFunctionApi.cancelPowerOff();
    }

    /**
     * usb升级时备份与恢复频道时调用.
     * 
     * @param path 备份文件的存放路径
     * @param cloneType 备份类型
     * @param direction 备份方向(copy|paste)
     * @return 返回执行结果
     * @see {@link #DB_CLONE_RET_SUCCESS}, {@link #DB_CLONE_RET_LACK_DISK},
     *      {@link #DB_CLONE_RET_LACK_SPACE}, {@link #DB_CLONE_RET_TIME_OUT},
     *      {@link #DB_CLONE_RET_MULTIPLE_CALLS},{@link #DB_CLONE_RET_OTHER_ERROR}
     */

    public int dbCloneSafely(String path, int cloneType, int direction) {
        TUtils.logd(TAG, "Enter dbCloneSafely");
        // Arguments pass straight through; cloneType and direction are meant to be the
        // DB_CLONE_TYPE_* and DB_CLONE_DIRECTION_* constants at the bottom of the class, and the
        // reply one of DB_CLONE_RET_*.
        return mTvFunctionApi.dbCloneSafely(path, cloneType, direction);
    }

    /**
     * 获取自动待机状态.
     * 
     * @return 返回自动待机模式 参见 {@link EnTCLAutoStanbyMode}
     */
    public EnTCLAutoStanbyMode getAutoStandbyMode()
    {
        // Default returned whenever the reply cannot be mapped to a constant.
        EnTCLAutoStanbyMode ret = EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_OFF;
        int autoStandbyMode = mTvFunctionApi.getAutoStandbyMode();
        // Accepts only 1 up to the MAX ordinal minus one; a reply of 0, a negative value or the
        // MAX ordinal itself keeps the default, e.g. a reply of -1 yields EN_TCL_AUTO_STANDBY_OFF.
        if (autoStandbyMode > 0 && autoStandbyMode < EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_MAX.ordinal()) {
            // Indexing values() relies on the enum's declaration order matching the api's integer
            // codes.
            ret = EnTCLAutoStanbyMode.values()[autoStandbyMode];
        }
        return ret;
    }

    /**
     * 获取挂载上时钟的自动校准时间状态.
     * 
     * @return 时钟的自动校准状态 true - enable, false - disable.
     */
    public boolean getClockAutoNettimeEnable() {
        TUtils.logd(TAG, "Enter getClockAutoNettimeEnable");
        // Stays false if the handle is null.
        boolean ret = false;
        if (mTvFunctionApi != null) {
            // There is no try block here, so an exception from the api reaches the caller, unlike
            // getClockBrightState.
            ret = mTvFunctionApi.getClockAutoNettimeEnable();
        }
        TUtils.logd(TAG, "getClockAutoNettimeEnable: " + ret);
        TUtils.logd(TAG, "leave getClockAutoNettimeEnable");
        return ret;
    }

    /**
     * 获取挂载上的时钟亮度状态.
     * 
     * @return true: 亮,false: 不亮
     */
    public boolean getClockBrightState() {
        TUtils.logd(TAG, "Enter getClockBrightState");
        boolean ret = false;
        // Any exception is swallowed and false is returned, so a failed read looks the same as a
        // dark clock.
        try {
            if (mTvFunctionApi != null) {
                ret = mTvFunctionApi.getClockBrightState();
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave getClockBrightState:" + ret);
        return ret;
    }

    /**
     * 获取动态屏幕值.
     * 
     * @return 时钟状态{@link EnTCLClockStateType}
     */
    public EnTCLClockStateType getClockState() {
        TUtils.logd(TAG, "Enter getClockState");
        // Default used when the handle is null, the call throws or the reply is out of range.
        EnTCLClockStateType ret = EnTCLClockStateType.EN_TCL_CLOCK_STATE_ON;
        try {
            if (mTvFunctionApi != null) {
                int value = mTvFunctionApi.getClockState();
                // Here 0 is accepted, unlike getAutoStandbyMode: a reply of 0 maps to the first
                // constant, while -1 keeps EN_TCL_CLOCK_STATE_ON.
                if (value >= 0 && value < EnTCLClockStateType.EN_TCL_CLOCK_STATE_MAX.ordinal()) {
                    ret = EnTCLClockStateType.values()[value];
                }
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave getClockState:" + ret);
        return ret;
    }

    /**
     * 获取divx注销码.
     * 
     * @return 注销码
     * 
     */
    public String getDivxDeactivecode()
    {
        // The api's string is returned as is, with no null handling or exception guard.
        return mTvFunctionApi.getDivxDeactivecode();
    }

    /**
     * 获取divx注册码.
     * 
     * @return 注册码
     */
    public String getDivxRegcode()
    {
        // Same plain pass-through as getDivxDeactivecode, with no null check on the handle.
        return mTvFunctionApi.getDivxRegcode();
    }

    /**
     * 获取外部设备信息.
     * 
     * @param type 查询的设备类型,参见{@link ExternalDeviceInfo.ExternalDeviceInfoType}
     * @param userId 操作者序号.
     * @return 设备信息
     */
    public ExternalDeviceInfo getExternalDeciceInfo(ExternalDeviceInfo.ExternalDeviceInfoType type, EnTCLActCtrl userId)
    {
        // Both enums are sent as ordinals; a null type or userId throws NullPointerException
        // before the api is reached.
        return mTvFunctionApi.getExternalDeviceInfo(type.ordinal(), userId.ordinal());
    }

    /**
     * 获取IPEPG开关.
     * 
     * @return true: on, false: off
     */
    public boolean getIpepgGuideSwitch()
    {
        // The boolean reply is returned unchanged; a null handle throws.
        return mTvFunctionApi.getIpepgGuideSwitch();
    }

    /**
     * 获取系统菜单语言.
     * 
     * @return 系统菜单语言,参见{@link EnTCLLanguage}
     */
    public EnTCLLanguage getMenuLanguage()
    {
        // Default returned when the reply cannot be decoded.
        EnTCLLanguage ret = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
        int language = mTvFunctionApi.getMenuLanguage();
        // A reply of 0 is treated like an out-of-range value and yields the English default, as
        // does any value at or above the MAX ordinal.
        if (language > 0 && language < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
            ret = EnTCLLanguage.values()[language];
        }
        return ret;
    }

    /**
     * 获取网络唤醒设置.
     * 
     * @param enMode 网络唤醒模式.
     * @return true: 网络唤醒, false: 无网络唤醒
     */
    public boolean getNetworkWakeupMode(EnTCLNetWakeupMode enMode)
    {
        // The enum itself is passed rather than its ordinal, unlike most methods here.
        return mTvFunctionApi.getNetworkWakeupMode(enMode);
    }

    /**
     * 获取屏显示模式.
     * 
     * @return TV信号返回DTV,DVD信号比例.
     */
    public TclPanelDisplayExtend getPanelDisplayExtend(TclPanelDisplayExtend.ExtendPanelType type)
    {
        // A new result object is built on each call; it carries the raw reply, the requested type
        // and, when the reply decodes, the state.
        TclPanelDisplayExtend ret = new TclPanelDisplayExtend();
        int value = mTvFunctionApi.getPanelDisplayExtend(type.ordinal());
        // The raw reply is kept in restulte, so callers can still see values that have no matching
        // state.
        ret.restulte = value;
        ret.type = type;
        // Replies from 0 through the MAX ordinal are decoded into state; for a negative reply this
        // method never assigns state.
        if (value >= 0 && value <= TclPanelDisplayExtend.ExtendPanelState.EN_TCL_EXTEND_PANEL_MAX.ordinal()) {
            ret.state = TclPanelDisplayExtend.ExtendPanelState.values()[ret.restulte];
        }
        return ret;
    }

    /**
     * 获取关机背光的状态.
     * 
     * @return true: 亮, false: 不亮
     */
    public boolean getPowerBacklightSate()
    {
        // The boolean reply is returned unchanged, with no guard.
        return mTvFunctionApi.getPowerBacklightSate();
    }

    /**
     * 获取投影仪背光的状态.
     * 
     * @return 投影仪背光模式 参见{@link EnTCLProjectorBacklightMode}
     */
    public EnTCLProjectorBacklightMode getProjectorBacklight() {
        TUtils.logd(TAG, "Enter getProjectorBacklight");
        // Default returned when nothing can be decoded.
        EnTCLProjectorBacklightMode ret = EnTCLProjectorBacklightMode.EN_TCL_PROJECTOR_BACKLIGHT_MODE_LOW;
        try {
            if (mTvFunctionApi != null) {
                int value = mTvFunctionApi.getProjectorBacklight();
                // Only 0 up to the MAX ordinal minus one decodes; e.g. a reply of -1 keeps the
                // low-backlight default.
                if (value >= 0 && value < EnTCLProjectorBacklightMode.EN_TCL_PROJECTOR_BACKLIGHT_MODE_MAX.ordinal()) {
                    ret = EnTCLProjectorBacklightMode.values()[value];
                }
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave getProjectorBacklight:" + ret);
        return ret;
    }

    /**
     * 获取投影仪显示模式.
     * 
     * @return 投影仪显示模式:参见{@link EnTCLProjectorDisplayMode}
     */
    public EnTCLProjectorDisplayMode getProjectorDisplay() {
        TUtils.logd(TAG, "Enter getProjectorDisplay");
        EnTCLProjectorDisplayMode ret = EnTCLProjectorDisplayMode.EN_TCL_PROJECTOR_DISPLAY_MODE_NORMAL;
        try {
            if (mTvFunctionApi != null) {
                int value = mTvFunctionApi.getProjectorDisplay();
                // Out-of-range replies, a null handle or a thrown exception all keep the normal
                // display mode.
                if (value >= 0 && value < EnTCLProjectorDisplayMode.EN_TCL_PROJECTOR_DISPLAY_MODE_MAX.ordinal()) {
                    ret = EnTCLProjectorDisplayMode.values()[value];
                }
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave getProjectorDisplay:" + ret);
        return ret;
    }

    /**
     * 获取投影仪梯形矫正.
     * 
     * @return 梯形校正 参见{@link EnTCLProjectorKeystoneJustMode}
     */
    public EnTCLProjectorKeystoneJustMode getProjectorKeystoneJustMode()
    {
        TUtils.logd(TAG, "Enter getProjectorKeystoneJustMode");
        // Default keystone mode for a null handle, an exception or an unknown reply.
        EnTCLProjectorKeystoneJustMode ret = EnTCLProjectorKeystoneJustMode.EN_TCL_PROJECTOR_KEYSTONE_MODE_4;
        try {
            if (mTvFunctionApi != null) {
                int value = mTvFunctionApi.getProjectorKeystoneJustMode();
                if (value >= 0 && value < EnTCLProjectorKeystoneJustMode.EN_TCL_PROJECTOR_KEYSTONE_MODE_MAX.ordinal()) {
                    ret = EnTCLProjectorKeystoneJustMode.values()[value];
                }
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave getProjectorKeystoneJustMode:" + ret);
        return ret;
    }

    /**
     * 查询特殊模式是否生效.
     * 
     * @param type 表示查询的Sported类型 参见{@link EnTCLSpecialMode}
     * @return true: 特殊功能生效 false: 特殊功能未生效或者特殊功能类型不匹配
     */
    public boolean getSpecialModeEnable(EnTCLSpecialMode type)
    {
        // The enum ordinal serves as the special-mode code; the boolean reply is returned
        // unchanged.
        return mTvFunctionApi.getSpecialMode(type.ordinal());
    }

    /**
     * Straight to Mem模式下，查询当前是哪种待 机／回电（ACON）模式。.
     * 
     * @return 待机或ACON模式 参见{@link EnTCLSuspendWorkMode}
     */
    public EnTCLSuspendWorkMode getStrSuspendCurrentWorkMode()
    {
        // The api already returns the enum, so no range check or default applies here.
        return mTvFunctionApi.powerSuspendGetCurrentWorkMode();
    }

    /**
     * 查询调用者是否支持Suspend（内存待机）功能。.
     * 
     * @return Suspend 支持类型 参见{@link EnTCLSuspendSupport}
     */
    public EnTCLSuspendSupport getStrSuspendSupportType()
    {
        // The enum comes straight from the api, with no default or range check.
        return mTvFunctionApi.powerSuspendGetSupportMode();
    }

    /**
     * 获取系统更新属性.
     * 
     * @param name property name
     * @return property value
     */
    public byte[] getSystemAttribute(String name) {
        // Returns null when the handle is null or the api throws, so callers must handle a null
        // array.
        byte[] result = null;

        try {
            if (mTvFunctionApi != null) {
                result = mTvFunctionApi.getSystemAttribute(name);
            }
        } catch (Exception e) {
            // Only the fact of failure is logged; the exception itself is dropped.
            TUtils.logd(TAG, "Exception getSystemAttribute");
        }

        return result;
    }

    public int getSystemEnergySave(EnTCLEnergySaveType type)
    {
        // The enum is passed as is, and the int reply is not interpreted here.
        return mTvFunctionApi.getSystemEnergySave(type);
    }

    /**
     * 获取是否挂载上时钟.
     * 
     * @return 是否挂载状态 true - 挂载, false - 未挂载.
     */
    public boolean isClockMount() {
        boolean result = false;

        if (mTvFunctionApi != null) {
            result = mTvFunctionApi.isClockMount();
        }

        // Logs the handle along with the result, which shows whether a false came from a null
        // handle.
        TUtils.logd(TAG, "isClockMount: " + mTvFunctionApi + ", ret: " + result);

        return result;
    }

    /**
     * 判断是否接受cookie.
     * 
     * @return true: 接受, false: 不接受
     */
    public boolean isHbbtvCookieOn()
    {
        // The boolean reply is returned unchanged.
        return mTvFunctionApi.isHbbtvCookieOn();
    }

    /**
     * 判断HBBTV开关状态是否打开.
     * 
     * @return true: 打开, false: 关闭
     */
    public boolean isHbbtvOn()
    {
        // The boolean reply is returned unchanged; setHbbtvOn writes the same switch through the
        // api.
        return mTvFunctionApi.isHbbtvOn();
    }

    /**
     * 网络状态通知.
     * 
     * @param enNotify : 网络状态
     * @param Param : 附加参数
     */
    public int networkNotify(EnTCLNetworkNotify enNotify, int Param)
    {
        // Both arguments are forwarded unchanged, and the api's int code is returned.
        return mTvFunctionApi.networkNotify(enNotify, Param);
    }

    /**
     * 系统关机 .
     * 
     * @return 返回执行结果
     */
    public int powerOff()
    {
        // Shorthand for a normal power-off; it calls the api directly rather than going through
        // the overload below.
        return mTvFunctionApi.powerOff(EnTCLPowerOffType.EN_POWEROFF_TYPE_NORMAL);
    }

    /**
     * 系统关机 .
     * 
     * @param offType 关机类型
     * @return 返回执行结果
     */
    public int powerOff(EnTCLPowerOffType offType)
    {
        // A null offType is passed on to the api as is.
        return mTvFunctionApi.powerOff(offType);
    }

    /**
     * 投影仪梯形矫正.
     * 
     * @param processor 矫正选项
     * @param direction 矫正方向
     */
    public void projectorKeystoneCorrection(EnTCLProjectorKeystoneJustSelect processor,EnTCLProjectorKeystoneJustMoveDir direction,int helper)
    {
        try {
            if (mTvFunctionApi != null) {
                // helper is forwarded untouched and the two enums go as ordinals; a null enum
                // throws inside the try and is swallowed, so nothing is sent.
                mTvFunctionApi.projectorKeystoneCorrection(processor.ordinal(), direction.ordinal(), helper);
            }
        } catch (Exception e) {
        }
        // Logged whether or not the call succeeded.
        TUtils.logd(TAG, "leave projectorKeystoneCorrection");
    }

    /**
     * 判断是否能安全重启.
     * 
     * @return true:安全重启, false: 不安全
     */
    public boolean readyForReboot()
    {
        // Only a reply of exactly 0 counts as ready; any other code, e.g. 1 or -1, gives false.
        return (mTvFunctionApi.readyForReboot() == 0);
    }

    /**
     * 恢复出厂设置以及开机第一次恢复.
     * 
     * @return 返回执行的结果
     */
    public int resetDefault()
    {
        // The api's result code is returned unchanged.
        return mTvFunctionApi.resetDefault();
    }

    /**
     * 设置自动待机状态.
     * 
     * @param enMode 自动待机模式 参见{@link EnTCLAutoStanbyMode}
     */
    public void setAutoStandbyMode(EnTCLAutoStanbyMode enMode)
    {
        // Sends the ordinal; getAutoStandbyMode decodes it back only when it is above 0.
        mTvFunctionApi.setAutoStandbyMode(enMode.ordinal());
    }

    /**
     * 设置挂载上时钟的自动校准时间状态.
     * 
     * @param enable 时钟的自动校准时间状态 true - enable, false - disable
     */
    public void setClockAutoNettimeEnable(boolean enable) {
        TUtils.logd(TAG, "Enter setClockAutoNettimeEnable");
        try {
            if (mTvFunctionApi != null) {
                // Exceptions are swallowed, so a caller cannot tell whether the setting took
                // effect.
                mTvFunctionApi.setClockAutoNettimeEnable(enable);
            }
        } catch (Exception e) {
        }
        // Logs the requested value, not a confirmed one.
        TUtils.logd(TAG, "setClockAutoNettimeEnable: " + enable);
        TUtils.logd(TAG, "leave setClockAutoNettimeEnable");
    }
    /**
     * 设置挂载上的时钟亮度.
     * 
     * @param bright true: 亮, false: 不亮
     */
    public void setClockBrightState(boolean bright) {
        TUtils.logd(TAG, "Enter setClockBrightState:" + bright);
        try {
            if (mTvFunctionApi != null) {
                // A failing call is swallowed, and the leave log still follows.
                mTvFunctionApi.setClockBrightState(bright);
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave setClockBrightState");
    }

    /**
     * 设置是否开关屏逻辑生效.
     * 
     * @param enable 时钟状态 参见{@link EnTCLClockStateType}
     */
    public void setClockState(EnTCLClockStateType enable) {
        TUtils.logd(TAG, "Enter setClockState" + enable);
        try {
            if (mTvFunctionApi != null) {
                // A null argument throws NullPointerException here, which the catch absorbs, so
                // the api is not called.
                int value = enable.ordinal();
                mTvFunctionApi.setClockState(value);
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave setClockState");
    }

    /**
     * 设置时钟时间.
     * 
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     * @param second
     */
    public void setClockTime(int year, int month, int day, int hour, int minute, int second) {
        TUtils.logd(TAG, "Enter setClockTime");
        // The fields are copied into ClockTimeInfo without any validation; e.g. month 13 or hour
        // 25 reaches the api as given.
        ClockTimeInfo clockTimeInfo = new ClockTimeInfo();
        clockTimeInfo.setYear(year);
        clockTimeInfo.setMonth(month);
        clockTimeInfo.setDay(day);
        clockTimeInfo.setHour(hour);
        clockTimeInfo.setMinute(minute);
        clockTimeInfo.setSecond(second);
        try {
            if (mTvFunctionApi != null) {
                // Failures are swallowed, so a caller cannot tell whether the clock was set.
                mTvFunctionApi.setClockTime(clockTimeInfo);
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave setClockTime");
    }

    /**
     * 设置HBBTV COOKIE 是否打开.
     * 
     * @param on true: 打开, false: 关闭
     */
    public void setHbbtvCookieOn(boolean on)
    {
        // Forwarded directly; isHbbtvCookieOn reads the same setting back.
        mTvFunctionApi.setHbbtvCookieOn(on);
    }

    /**
     * 设置HBBTV 开关 ON/OFF.
     * 
     * @param on true:ON,false:OFF
     */
    public void setHbbtvOn(boolean on) {
        mTvFunctionApi.setHbbtvOn(on);
    }

    /**
     * 设置IPEPG开关.
     * 
     * @param enable true: on, false: off
     */
    public void setIpepgGuideSwitch(boolean enable)
    {
        // Forwarded directly; getIpepgGuideSwitch reads the same setting back.
        mTvFunctionApi.setIpepgGuideSwitch(enable);
    }

    /**
     * 设置系统菜单语言.
     * 
     * @param language 系统菜单语言 参见{@link EnTCLLanguage}
     */
    public void setMenuLanguage(EnTCLLanguage language)
    {
        TUtils.logd(TAG, "Enter setMenuLanguage");
        // The language is sent as its ordinal, which getMenuLanguage decodes back only when it is
        // above 0.
        mTvFunctionApi.setMenuLanguage(language.ordinal());
        TUtils.logd(TAG, "Enter setMenuLanguage");
    }

    /**
     * 设置网络唤醒①进入 WOL、WOWL 模式私有设置接口 或者 ② 退出 WOL、WOWL
     * 模式私有设置接口，通过接口参数区分是要进入还是要退出该网络待机模式。
     * 
     * @param enNetWakeupMode 网络唤醒模式。详见枚举 {@link EnTCLNetWakeupMode}
     * @param bEnable 使能开关
     * @return 返回执行结果
     */
    public int setNetworkWakeupMode(EnTCLNetWakeupMode enNetWakeupMode, boolean bEnable)
    {
        // The enum is passed as is, and the api's result code is returned without interpretation.
        return mTvFunctionApi.setNetworkWakeupMode(enNetWakeupMode, bEnable);
    }

    /**
     * 设置OSD属性.
     * 
     * @param attribute osd属性 参见{@link EnTCLOsdType}
     * @param value 属性值
     * @return 返回执行结果
     */
    public int setOsdAttribute(EnTCLOsdType attribute, int value) {
        // Logs the request before sending; the attribute goes as its ordinal.
        TUtils.logd(TAG, "setOsdAttribute: type = " + attribute + "value= " + value);
        return mTvFunctionApi.setOsdAttribute(attribute.ordinal(), value);
    }

    /**
     * OSD设置屏幕显示属性（DTV、TV）.
     * 
     * @param type{设置DTV和TV 的屏幕显示比例}
     * @return 返回参数执行结果
     */
    public TclPanelDisplayExtend setPanelDisplayExtend(TclPanelDisplayExtend.ExtendPanelType type,TclPanelDisplayExtend.ExtendPanelState state,EnTCLActCtrl userId)
    {
        TclPanelDisplayExtend ret = new TclPanelDisplayExtend();
        ret.state = state;
        ret.type = type;
        // Unlike the getter, state here is the requested one, and restulte holds the api's result
        // code rather than a decoded state.
        ret.restulte = mTvFunctionApi.setPanelDisplayExtend(type.ordinal(), state.ordinal(), userId.ordinal());
        return ret;
    }

    /**
     * 设置关机背光的状态.
     * 
     * @param enable true: 亮, false: 不亮
     */
    public void setPowerBacklight(boolean enable)
    {
        // Sets the power-off backlight; getPowerBacklightSate reads it back.
        mTvFunctionApi.setPowerBacklight(enable);
    }

    /**
     * 设置开机背光的状态.
     * 
     * @param enable true: 亮, false: 不亮
     */
    public void setPowerOnBacklight(boolean enable)
    {
        // Power-on counterpart of setPowerBacklight, with no matching getter here.
        mTvFunctionApi.setPowerOnBacklight(enable);
    }

    /**
     * 设置投影仪背光的状态.
     * 
     * @param mode 投影仪背光模式 参见{@link EnTCLProjectorBacklightMode}
     */
    public void setProjectorBacklight(EnTCLProjectorBacklightMode mode) {
        TUtils.logd(TAG, "Enter setProjectorBacklight:" + mode);
        try {
            if (mTvFunctionApi != null) {
                // A null mode throws here and is swallowed, so nothing is sent.
                int value = mode.ordinal();
                mTvFunctionApi.setProjectorBacklight(value);
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave setProjectorBacklight");
    }

    /**
     * 设置投影仪显示模式.
     * 
     * @param type 投影仪显示模式 参见{@link EnTCLProjectorDisplayMode}
     */
    public void setProjectorDisplay(EnTCLProjectorDisplayMode type) {
        TUtils.logd(TAG, "Enter setProjectorDisplay" + type);
        try {
            if (mTvFunctionApi != null) {
                int value = type.ordinal();
                // The ordinal sent here is what getProjectorDisplay range-checks on the way back.
                mTvFunctionApi.setProjectorDisplay(value);
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave setProjectorDisplay");
    }

    /**
     * 设置投影仪电子聚焦.
     * 
     * @param hor_ratio 水平比例
     * @param ver_ratio 垂直比例
     */
    public void setProjectorElecFocus(int hor_ratio, int ver_ratio) {
        try {
            if (mTvFunctionApi != null) {
                // Ratios are forwarded without range checks, and failures are swallowed with no
                // log at all.
                mTvFunctionApi.setProjectorElecFocus(hor_ratio, ver_ratio);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置投影仪梯形矫正功能.
     * 
     * @param function 梯形矫正功能 参见{@link EnTCLProjectorKeystoneJustFunction}
     */
    public void setProjectorKeystoneJustFunc(EnTCLProjectorKeystoneJustFunction function) {
        TUtils.logd(TAG, "Enter setProjectorKeystoneJustFunc:" + function);
        try {
            if (mTvFunctionApi != null) {
                int value = function.ordinal();
                // A null function fails on ordinal() inside the try, so the api is silently
                // skipped.
                mTvFunctionApi.setProjectorKeystoneJustFunc(value);
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave setProjectorKeystoneJustFunc");
    }

    /**
     * 设置投影仪梯形校正.
     * 
     * @param mode 梯形校正 参见{@link EnTCLProjectorKeystoneJustMode}
     */
    public void setProjectorKeystoneJustMode(EnTCLProjectorKeystoneJustMode mode) {
        TUtils.logd(TAG, "Enter setProjectorKeystoneJustMode:" + mode);
        try {
            if (mTvFunctionApi != null) {
                int value = mode.ordinal();
                // getProjectorKeystoneJustMode decodes this ordinal back with a range check.
                mTvFunctionApi.setProjectorKeystoneJustMode(value);
            }
        } catch (Exception e) {
        }
        TUtils.logd(TAG, "leave setProjectorKeystoneJustMode");
    }

    /**
     * 设置特殊模式是否生效.
     * 
     * @param type 表示需要设置的Sported类型 参见 {@link EnTCLSpecialMode}
     * @param enable true表示开启对应的功能，false关闭对应的功能
     * @return 操作的结果，true表示成功，false表示失败
     */
    public boolean setSpecialModeEnable(EnTCLSpecialMode type, boolean enable)
    {
        // The boolean reply from the api is returned unchanged.
        return mTvFunctionApi.setSpecialMode(type.ordinal(), enable);
    }

    /**
     * 设置系统属性.
     * 
     * @param name property name
     * @param value property value
     * @return 0 - success, other - failure.
     */
    public int setSystemAttribute(String name, byte[] value) {
        // Stays -1 when the handle is null or the api throws, so callers see a failure code in
        // those cases.
        int result = -1;

        try {
            if (mTvFunctionApi != null) {
                result = mTvFunctionApi.setSystemAttribute(name, value);
            } else {
                TUtils.logd(TAG, "setSystemAttribute mTvFunctionApi is null.");
            }
        } catch (Exception e) {
            TUtils.logd(TAG, "Exception setSystemAttribute");
        }

        // Only 0 is logged as success; every other code, including the -1 default, logs failure.
        TUtils.logd(TAG, result == 0 ? "setSystemAttribute success." : "setSystemAttribute fail.");
        return result;
    }

    /**
     * 设置自定义logo.
     * 
     * @param logoPath 自定义的logo
     */
    public int setUserDefinedLogo(String logoPath) {
        TUtils.logd(TAG, "setUserDefinedLogo logoPath" + logoPath);
        // The path is logged and forwarded; the int result is the api's own.
        return mTvFunctionApi.setUserDefinedLogo(logoPath);
    }

    /**
     * 插入新的SITA信息后,终止当前的搜台等操作,复位或者重启.
     * 
     * @return true: 成功, false: 失败
     */
    public boolean sitaTerminate()
    {
        // Only -1 counts as failure; any other reply, e.g. 0 or 3, gives true.
        return mTvFunctionApi.sitaTerminate() != -1;
    }

    /**
     * Straight to Mem功能，获取当前可设置的 Memory swap 大小范围。.
     * 
     * @return Memory swap的值
     */
    public int strSuspendGetMaxCnt() {
        TUtils.logd(TAG, "Enter strSuspendGetMaxCnt");
        // Returns the api's value unchanged.
        return mTvFunctionApi.powerSuspendGetMaxCnt();
    }

    /**
     * 读取Suspend（内存待机）功能状态。.
     * 
     * @return true：使能，false：禁止
     */
    public boolean strSuspendGetStatus()
    {
        return mTvFunctionApi.powerSuspendGetStatus();
    }

    /**
     * 判断mstar USB Device是否连接。.
     * 
     * @return true：已连接，false：未连接
     */
    public boolean strSuspendGetUsbDeviceStatus()
    {
        return mTvFunctionApi.powerSuspendGetUsbDeviceStatus();
    }

    /**
     * Straight to Mem功能，设置Suspend（内存待机）功能使能。.
     * 
     * @param enable true: 使能, false: 禁止
     */
    public boolean strSuspendSetStatus(boolean enable)
    {
        // Boolean variant with no operator id; strSuspendSetStatus_v2 also sends userId's ordinal
        // and returns an int code instead.
        return mTvFunctionApi.powerSuspendSetStatus(enable);
    }

    /**
     * Straight to Mem功能，设置Suspend（内存待机）功能使能。.
     * 
     * @param enable true: 使能, false: 禁止
     * @param userId 操作者标识
     * @return 返回执行结果
     */
    public int strSuspendSetStatus_v2(boolean enable,EnTCLActCtrl userId)
    {
        // A null userId throws NullPointerException before the api is called.
        return mTvFunctionApi.powerSuspendSetStatus_v2(enable, userId.ordinal());
    }

    /**
     * 系统认证操作.
     * 
     * @param checkCode 系统认证码
     */

    public boolean systemAuthorized(String checkCode) {
        boolean ret = false;
        try {
            if (mTvFunctionApi != null) {
                // Success only on a reply of exactly 0.
                ret = (mTvFunctionApi.systemAuthorized(checkCode) == 0);
            }
        } catch (AuthorizedException e) {
            ret = false;
        }
        return ret;
    }

    /**
     * 系统登出操作.
     */
    public boolean systemLogout() {
        boolean ret = false;
        if (mTvFunctionApi != null) {
            // No try block, so exceptions propagate; a null handle or any non-zero reply gives
            // false.
            ret = (mTvFunctionApi.systemLogout() == 0);
        }
        return ret;
    }

    public boolean updateSpecialModeEnable(EnTCLSpecialMode mode,boolean enable )
    {
        // Sends the mode ordinal as setSpecialModeEnable does, but through updateSpecialMode; the
        // boolean reply is returned unchanged.
        return mTvFunctionApi.updateSpecialMode(mode.ordinal(), enable);
    }

    
    
    /**
     * usb升级-拷贝频道信息.
     */
    public static final int DB_CLONE_TYPE_CLONE_CHANNELLIST = 0x00;
    
    /**
     * usb升级-拷贝系统设置
     */
    public static final int DB_CLONE_TYPE_CLONE_SYS_SETTING = 0x01;
    /**
     * usb升级-拷贝用户设置
     */
    public static final int DB_CLONE_TYPE_CLONE_USER_SETTING = 0x02;
    /**
     * usb升级-tv->usb.
     */
    public static final int DB_CLONE_DIRECTION_TV_TO_USB = 0x00;
    
    /**
     * usb升级-usb->tv.
     */
    public static final int DB_CLONE_DIRECTION_USB_TO_TV = 0x01;
    
    /**
     * usb升级-usb拷贝-操作成功.
     */
    public static final int DB_CLONE_RET_SUCCESS = 0x00;
    
    /**
     * usb升级-usb拷贝-usb文件丢失.
     */
    public static final int DB_CLONE_RET_LACK_DISK = 0x01;
    
    /**
     * usb升级-usb拷贝-磁盘空间不足.
     */
    public static final int DB_CLONE_RET_LACK_SPACE = 0x02;
    /**
     * usb升级-usb拷贝-超时.
     */
    public static final int DB_CLONE_RET_TIME_OUT = 0x03;
    
    /**
     * usb升级-usb拷贝-线程已经启动.
     */
    public static final int DB_CLONE_RET_MULTIPLE_CALLS = 0x04;
    
    /**
     * usb升级-usb拷贝-其它错误导致操作失败.
     */
    public static final int DB_CLONE_RET_OTHER_ERROR = 0x05;
}
