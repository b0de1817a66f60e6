package com.ralsadex.tosapi.dtv;

import com.ralsadex.tvmanager.vo.EnTCLActCtrl;

import tvos.tv.TUtils;
import tvos.tv.channel.caption.CaptionStyleInfo;
import tvos.tv.channel.caption.EnCaptionAnalogType;
import tvos.tv.channel.caption.EnCaptionCCLangNum;
import tvos.tv.channel.caption.EnCaptionCCSILang;
import tvos.tv.channel.caption.EnCaptionCCSIState;
import tvos.tv.channel.caption.EnCaptionColor;
import tvos.tv.channel.caption.EnCaptionDigitalType;
import tvos.tv.channel.caption.EnCaptionFontEdgeStyle;
import tvos.tv.channel.caption.EnCaptionFontSize;
import tvos.tv.channel.caption.EnCaptionFontStyle;
import tvos.tv.channel.caption.EnCaptionOpacity;
import tvos.tv.channel.caption.EnCaptionPresetMode;
import tvos.tv.channel.caption.EnCaptionStyleType;
import tvos.tv.channel.caption.EnCaptionVisibleLevel;
import tvos.tv.channel.caption.EnCaptionWorkingMode;
import tvos.tv.impl.CaptionStyleInfoInner;

/**
 * @ingroup DvbApiGroup
 */
public class CaptionApi {
    /**
     * Log tag shared by every message this class writes through TUtils.logd.
     */
    public static final String TAG = "CaptionApi";

    public static CaptionApi sInstance = null;

    /**
     * Lazily creates the single shared instance. The second null check inside the lock stops two
     * threads that both saw null from each building their own instance.
     */
    public static CaptionApi getInstance() {
        if (sInstance == null) {
            synchronized (CaptionApi.class) {
                if (sInstance == null) {
                    sInstance = new CaptionApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The native layer receives every enum as a plain int. Reordering the constants of a Java enum
     * passed by ordinal() changes which value the native side sees.
     */
    private native boolean captionSwitchAnalogCC_native(int eTCLActCtrl, int analogCCType);

    private native int captionGetAnalogCCType_native();

    private native boolean captionSwitchDigitalCC_native(int eTCLActCtrl, int digitalCCType);

    private native int captionGetDigitalCCType_native();

    private native boolean captionSetVisibility_native(int visLevel, boolean visState);

    private native boolean captionSetPresetMode_native(int eTCLActCtrl, int presetMode);

    private native int captionGetPresetMode_native();

    /**
     * ccStyle carries only int ordinals. setStyle builds it, and getStyle maps it back through
     * values().
     */
    private native boolean captionSetStyle_native(int eTCLActCtrl, int styleType,
            CaptionStyleInfoInner ccStyle);

    private native CaptionStyleInfoInner captionGetStyle_native();

    private native boolean captionIsAvailable_native();

    private native boolean captionSetCCModuleMode_native(boolean mhegEnable);

    private native boolean captionSetWorkingMode_native(int eTCLActCtrl, int workMode);

    private native int captionGetWorkingMode_native();

    public native boolean captionSetIsdbCCLang_native(int eTCLActCtrl, int ccLangIdx);

    private native int captionGetIsdbCCLang_native();

    public native boolean captionSetIsdbCCState_native(int eTCLActCtrl, int ccSiState);

    private native int captionGetIsdbCCState_native();

    public native boolean captionSetIsdbSILang_native(int eTCLActCtrl, int siLangIdx);

    private native int captionGetIsdbSILang_native();

    public native boolean captionSetIsdbSIState_native(int eTCLActCtrl, int siState);

    private native int captionGetIsdbSIState_native();

    private native int captionGetIsdbCCLangNum_native();

    /**
     * \~chinese <b>设置模拟字幕类型</b>
     *
     * @param ctrlType
     *            EnTCLActCtrl: 操作类型
     * @param type
     *            EnCaptionAnalogType: 模拟字幕类型
     * @return boolean 成功与否, true成功,false失败
     *
     * \~english <b>Set the Analog Caption Type</b>
     *
     * @param ctrlType
     *            EnTCLActCtrl: the operation
     * @param type
     *            EnCaptionAnalogType: the Analog Caption Type
     * @return boolean the result ,ture success,false the failed
     */
    public boolean setAnalogCCType(EnTCLActCtrl ctrlType, EnCaptionAnalogType type) {
        boolean bRes = false;
        if (null != ctrlType && null != type) {
            bRes = captionSwitchAnalogCC_native(ctrlType.ordinal(), type.ordinal());
        }
        return bRes;
    }

    /**
     * \~chinese <b>获取当前的模拟字幕类型</b>
     *
     * @return EnCaptionAnalogType: 模拟字幕类型
     *
     * \~english <b>Get the current Analog caption type</b>
     *
     * @return EnCaptionAnalogType: the Analog Caption Type
     */
    public EnCaptionAnalogType getAnalogCCType() {
        // The native result is used directly as an index into values(). A negative or too-large
        // value throws ArrayIndexOutOfBoundsException instead of returning a default.
        int type = captionGetAnalogCCType_native();
        return EnCaptionAnalogType.values()[type];
    }

    /**
     * \~chinese <b>设置数字字幕类型</b>
     *
     * @param ctrlType
     *            EnTCLActCtrl: 操作类型
     * @param type
     *            EnCaptionDigitalType:数字字幕类型
     * @return boolean 成功与否, true成功,false失败
     *
     * \~english <b>Set the Digital Caption Type</b>
     *
     * @param ctrlType
     *            EnTCLActCtrl: the operation
     * @param type
     *            EnCaptionDigitalType: the Digital Caption Type
     * @return boolean the result ,ture success,false the failed
     */
    public boolean setDigitalCCType(EnTCLActCtrl ctrlType, EnCaptionDigitalType type) {
        boolean bRes = false;
        if (null != ctrlType && null != type) {
            bRes = captionSwitchDigitalCC_native(ctrlType.ordinal(), type.ordinal());
        }
        return bRes;
    }

    /**
     * \~chinese <b>获取当前的数字字幕类型</b>
     *
     * @return EnCaptionDigitalType: 数字字幕类型
     *
     * \~english <b>Get the current Digital caption type</b>
     *
     * @return EnCaptionDigitalType: the Digital Caption Type
     */
    public EnCaptionDigitalType getDigitalCCType() {
        // The native result must be a valid EnCaptionDigitalType ordinal, or the array lookup
        // below throws.
        int type = captionGetDigitalCCType_native();
        return EnCaptionDigitalType.values()[type];
    }

    /**
     * \~chinese <b>设置Caption可见度</b>
     *
     * @param visLevel
     *            EnCaptionVisibleLevel: Caption可见度
     * @param visState
     *            Boolean:true表示字幕开; false表示字幕关;
     * @return boolean true表示成功; false表示失败;
     *
     * \~english <b>Set the caption Visibility</b>
     *
     * @param visLevel
     *            EnCaptionVisibleLevel: the visibility level
     * @param visState
     *            Boolean: true is on; false is off;
     * @return boolean the result ,ture success,false the failed
     */
    public boolean setVisibility(EnCaptionVisibleLevel visLevel, boolean visState) {
        boolean bRes = false;
        if (null != visLevel) {
            bRes = captionSetVisibility_native(visLevel.enCaptionValue(), visState);
        }
        return bRes;
    }

    /**
     * \~chinese <b>设置Caption预设模式</b>
     *
     * @param ctrlType
     *            EnTCLActCtrl: 操作类型
     * @param mode
     *            EnCaptionPresetMode: Caption预设模式
     * @return boolean 成功与否, true成功,false失败
     *
     * \~english <b>Set the Caption preset mode</b>
     *
     * @param ctrlType
     *            EnTCLActCtrl: the operation
     * @param mode
     *            EnCaptionPresetMode: the preset mode
     * @return boolean the result ,ture success,false the failed
     */
    public boolean setPresetMode(EnTCLActCtrl ctrlType, EnCaptionPresetMode mode) {
        boolean bRes = false;
        // No braces here, so only the next line is guarded. A null ctrlType or mode leaves the
        // result false.
        if (null != ctrlType && null != mode)
            bRes = captionSetPresetMode_native(ctrlType.ordinal(), mode.ordinal());
        return bRes;
    }

    /**
     * \~chinese <b>获取当前的Caption预设模式</b>
     *
     * @return EnCaptionPresetMode: 当前Caption预设模式
     *
     * \~english <b>Get the Caption preset mode</b>
     *
     * @return EnCaptionPresetMode: the preset mode
     */
    public EnCaptionPresetMode getPresetMode() {
        // The native result must be a valid EnCaptionPresetMode ordinal, or the lookup throws.
        int mode = captionGetPresetMode_native();
        return EnCaptionPresetMode.values()[mode];
    }

    /**
     * \~chinese <b>设置Caption类型</b>
     *
     * @param ctrlType
     *            EnTCLActCtrl: 操作类型
     * @param type
     *            EnCaptionStyleType: Caption类型
     * @param ccStyle
     *            CaptionStyleInfo: Caption样式, 所有字段都不能为空
     * @return boolean 成功与否, true成功,false失败
     *
     * \~english <b>Set the Caption style</b>
     *
     * @param ctrlType
     *            EnTCLActCtrl: the operation
     * @param type
     *            EnCaptionStyleType: the Caption style type
     * @param ccStyle
     *            CaptionStyleInfo: the style, all fields must be set
     * @return boolean the result ,ture success,false the failed
     */
    public boolean setStyle(EnTCLActCtrl ctrlType, EnCaptionStyleType type,
            CaptionStyleInfo ccStyle) {
        boolean bRes = false;
        if (null != ctrlType && null != type && null != ccStyle) {
            if (ccStyle.fontStyle != null && ccStyle.fontSize != null && ccStyle.fontColor != null
                    && ccStyle.fontOpacity != null && ccStyle.fontEdgeStyle != null
                    && ccStyle.fontEdgeColor != null && ccStyle.foregroundColor != null
                    && ccStyle.foregroundOpacity != null && ccStyle.backgroundColor != null
                    && ccStyle.backgroundOpacity != null) {

                CaptionStyleInfoInner ccInfoInner = new CaptionStyleInfoInner();

                // Each field is stored as the ordinal of its enum. getStyle reverses this with
                // values()[n], so the enum order must stay the same on both sides.
                ccInfoInner.fontStyle = ccStyle.fontStyle.ordinal();
                ccInfoInner.fontSize = ccStyle.fontSize.ordinal();
                ccInfoInner.fontColor = ccStyle.fontColor.ordinal();
                ccInfoInner.fontOpacity = ccStyle.fontOpacity.ordinal();
                ccInfoInner.fontEdgeStyle = ccStyle.fontEdgeStyle.ordinal();
                ccInfoInner.fontEdgeColor = ccStyle.fontEdgeColor.ordinal();
                ccInfoInner.foregroundColor = ccStyle.foregroundColor.ordinal();
                ccInfoInner.foregroundOpacity = ccStyle.foregroundOpacity.ordinal();
                ccInfoInner.backgroundColor = ccStyle.backgroundColor.ordinal();
                ccInfoInner.backgroundOpacity = ccStyle.backgroundOpacity.ordinal();

                // Logs only the background and foreground values, as ordinals.
                TUtils.logd(TAG, "bg_opacity:" + ccInfoInner.backgroundOpacity + " bg_color:"
                        + ccInfoInner.backgroundColor + " fg_opacity:"
                        + ccInfoInner.foregroundOpacity + " fg_color:" + ccInfoInner.foregroundColor);

                // The style type is sent through enCaptionValue(), while ctrlType is sent by
                // ordinal.
                bRes = captionSetStyle_native(ctrlType.ordinal(), type.enCaptionValue(),
                        ccInfoInner);
            }
        }
        return bRes;
    }

    /**
     * \~chinese <b>获取Caption样式</b>
     *
     * @return CaptionStyleInfo: Caption样式, 获取失败时返回null
     *
     * \~english <b>Get the Caption style</b>
     *
     * @return CaptionStyleInfo: the Caption style, or null if it could not be read
     */
    public CaptionStyleInfo getStyle() {
        // Stays null when the native layer returns no style.
        CaptionStyleInfo style = null;

        CaptionStyleInfoInner inner = captionGetStyle_native();
        if (inner != null) {
            style = new CaptionStyleInfo();

            // Every stored int must be a valid ordinal of its enum. One bad value throws here
            // instead of yielding a partial style. Three colour fields and the font colour share
            // EnCaptionColor.
            style.fontStyle = EnCaptionFontStyle.values()[inner.fontStyle];
            style.fontSize = EnCaptionFontSize.values()[inner.fontSize];
            style.fontColor = EnCaptionColor.values()[inner.fontColor];
            style.fontOpacity = EnCaptionOpacity.values()[inner.fontOpacity];
            style.fontEdgeStyle = EnCaptionFontEdgeStyle.values()[inner.fontEdgeStyle];
            style.fontEdgeColor = EnCaptionColor.values()[inner.fontEdgeColor];
            style.foregroundColor = EnCaptionColor.values()[inner.foregroundColor];
            style.foregroundOpacity = EnCaptionOpacity.values()[inner.foregroundOpacity];
            style.backgroundColor = EnCaptionColor.values()[inner.backgroundColor];
            style.backgroundOpacity = EnCaptionOpacity.values()[inner.backgroundOpacity];
        }

        return style;
    }

    /**
     * \~chinese <b>查询Caption模块是否可用</b>
     *
     * @return boolean true表示该功能可用;false表示该不功能用;
     *
     * \~english <b>Check whether the Caption module is available</b>
     *
     * @return boolean true if available
     */
    public boolean isAvailable() {
        // Forwards the native result as is, with no caching.
        return captionIsAvailable_native();
    }

    /**
     * \~ 获取Caption工作模式
     *
     * @return caption工作模式
     */
    public EnCaptionWorkingMode getWorkingMode() {
        // The native result must be a valid EnCaptionWorkingMode ordinal, or the lookup throws.
        int mode = captionGetWorkingMode_native();
        return EnCaptionWorkingMode.values()[mode];
    }

    /**
     * \~ 设置Caption工作模式
     *
     * @param type
     * @param mode
     * @return bool
     */
    public boolean setWorkingMode(EnTCLActCtrl type, EnCaptionWorkingMode mode) {
        boolean bRes = false;
        // Returns false without reaching the native layer when either argument is null.
        if (type != null && mode != null) {
            bRes = captionSetWorkingMode_native(type.ordinal(), mode.ordinal());
        }
        return bRes;
    }

    /**
     * \~ 等同于打开／关闭ccsimodule
     *
     * @param isTeletextEnable
     * @return bool
     */
    public boolean setCCModuleMode(boolean isTeletextEnable) {
        // The flag is forwarded unchanged to the native mhegEnable parameter.
        return captionSetCCModuleMode_native(isTeletextEnable);
    }

    /**
     * \~ 获取ISDB字幕语言
     *
     * @return EnCaptionCCSILang
     */
    public EnCaptionCCSILang getIsdbCCLang() {
        // The native index must be a valid EnCaptionCCSILang ordinal, or the lookup throws.
        int nLangIndex = captionGetIsdbCCLang_native();
        return EnCaptionCCSILang.values()[nLangIndex];
    }

    /**
     * Maps the native count index onto EnCaptionCCLangNum by ordinal. An out-of-range value
     * throws.
     */
    public EnCaptionCCLangNum getIsdbCCLangNum() {
        int nNumIndex = captionGetIsdbCCLangNum_native();
        return EnCaptionCCLangNum.values()[nNumIndex];
    }

    /**
     * \~ 设置ISDB字幕语言
     *
     * @param ccLangIdx
     * @return bool
     */
    public boolean setIsdbCCLang(EnTCLActCtrl type, EnCaptionCCSILang ccLangIdx) {
        boolean bRes = false;
        // Returns false without reaching the native layer when either argument is null. The
        // language is sent as its ordinal.
        if (type != null && ccLangIdx != null) {
            bRes = captionSetIsdbCCLang_native(type.ordinal(), ccLangIdx.ordinal());
        }
        return bRes;
    }

    /**
     * \~ 获取ISDB字幕状态
     *
     * @return EnCaptionCCSIState
     */
    public EnCaptionCCSIState getIsdbCCState() {
        // The native state must be a valid EnCaptionCCSIState ordinal, or the lookup throws.
        int nState = captionGetIsdbCCState_native();
        return EnCaptionCCSIState.values()[nState];
    }

    /**
     * \~ 设置ISDB字幕状态
     *
     * @param state
     * @return bool
     */
    public boolean setIsdbCCState(EnTCLActCtrl type, EnCaptionCCSIState state) {
        boolean bRes = false;
        // Returns false without reaching the native layer when either argument is null.
        if (type != null && state != null) {
            bRes = captionSetIsdbCCState_native(type.ordinal(), state.ordinal());
        }
        return bRes;
    }

    /**
     * \~ 获取ISDB SI语言
     *
     * @return EnCaptionCCSILang
     */
    public EnCaptionCCSILang getIsdbSILang() {
        // The SI language uses the same EnCaptionCCSILang as the CC language, so both depend on
        // one ordinal order.
        int nLangIndex = captionGetIsdbSILang_native();
        return EnCaptionCCSILang.values()[nLangIndex];
    }

    /**
     * \~ 设置ISDB SI语言
     *
     * @param siLangIdx
     * @return bool
     */
    public boolean setIsdbSILang(EnTCLActCtrl type, EnCaptionCCSILang siLangIdx) {
        boolean bRes = false;
        // Returns false without reaching the native layer when either argument is null.
        if (type != null && siLangIdx != null) {
            bRes = captionSetIsdbSILang_native(type.ordinal(), siLangIdx.ordinal());
        }
        return bRes;
    }

    /**
     * \~ 获取ISDB SI状态
     *
     * @return EnCaptionCCSIState
     */
    public EnCaptionCCSIState getIsdbSIState() {
        // The native state must be a valid EnCaptionCCSIState ordinal, or the lookup throws.
        int nState = captionGetIsdbSIState_native();
        return EnCaptionCCSIState.values()[nState];
    }

    /**
     * \~ 设置ISDB SI状态
     *
     * @param siState
     * @return bool
     */
    public boolean setIsdbSIState(EnTCLActCtrl type, EnCaptionCCSIState siState) {
        boolean bRes = false;
        // Returns false without reaching the native layer when either argument is null.
        if (type != null && siState != null) {
            bRes = captionSetIsdbSIState_native(type.ordinal(), siState.ordinal());
        }
        return bRes;
    }

}
