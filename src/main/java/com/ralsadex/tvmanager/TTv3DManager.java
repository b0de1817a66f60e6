/*
 * Exposes 3D picture settings to callers as Java enums, booleans and ints by wrapping the native
 * Tv3DApi singleton in a lazily created TTv3DManager singleton. Getters read an int from tv3DApi,
 * check it against the enum's EN_TCL_3D_MAX ordinal and index values(). They fall back to a fixed
 * default when the value is out of range or tv3DApi is null. Setters turn an enum into a
 * hard-coded int code, pass it to tv3DApi and report success for any result other than -1. Some
 * methods return fixed values without touching tv3DApi.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.Tv3DApi;
import com.ralsadex.tvmanager.vo.EnTCL3DAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCL3DColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCL3DNavigation;
import com.ralsadex.tvmanager.vo.EnTCL3DPictureMode;
import com.ralsadex.tvmanager.vo.EnTCL3DVideo3DTo2D;
import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;
import com.ralsadex.tvmanager.vo.EnTCLOSD3DMode;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTv3DManager {
    /**
     * Tag passed with each TUtils.logd call in this class.
     */
    public static final String TAG = "TTv3DManager";
    /**
     * Kept from the construction call; no method here reads it after the constructor.
     */
    public Context mContext;
    /**
     * Null if Tv3DApi.getInstance returned null; every use below checks for null first, so methods
     * return their defaults instead of throwing.
     */
    public Tv3DApi tv3DApi;
    /**
     * Calls TManager.getInstance with the context before obtaining Tv3DApi and discards its
     * result; an exception from either call propagates to getInstance.
     */
    public TTv3DManager(Context context) throws Exception {
        mContext = context;
        TManager.getInstance(context);
        tv3DApi = Tv3DApi.getInstance();
    }

    /**
     * Stays null until a construction succeeds, so getInstance tries again on each call after a
     * failure.
     */
    public static TTv3DManager sInstance;
    /**
     * Double-checked creation: the unlocked null test avoids taking the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building one. Only the call that creates the instance uses its context; later calls ignore
     * it. Returns null when the constructor threw.
     */
    public static TTv3DManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTv3DManager.class) {
                if (sInstance == null) {
                    try {
                        sInstance = new TTv3DManager(context);
                    } catch (Exception e) {
                        // A failed construction leaves the singleton unset, so callers must handle
                        // a null result.
                        sInstance = null;
                    }
                }
            }
        }
        return sInstance;
    }

    public int get3DBrightness() {
        // Zero is returned both for a real zero and when tv3DApi is null, so callers cannot tell
        // the two apart.
        int ret = 0;
        if (tv3DApi != null) {
            ret = tv3DApi.get3DBrightness();

        }
        TUtils.logd(TAG ,"get3DBrightness..., return: " + ret);
        return ret;
    }

    public EnTCL3DColorTemperature get3DColorTemperature() {
        EnTCL3DColorTemperature enumColorTemprature = EnTCL3DColorTemperature.EN_TCL_3D_STANDARD;
        if (tv3DApi != null) {
            int tcmpType = tv3DApi.get3DColorTemperature();
            // Only values from 0 up to one below EN_TCL_3D_MAX's ordinal are used as indexes; -1
            // or anything larger keeps EN_TCL_3D_STANDARD rather than risking
            // ArrayIndexOutOfBoundsException from values().
            if (tcmpType >= 0 && tcmpType < EnTCL3DColorTemperature.EN_TCL_3D_MAX.ordinal()) {
                enumColorTemprature = EnTCL3DColorTemperature.values()[tcmpType];
            }
        }
        TUtils.logd(TAG ,"EnTCL3DColorTemperature..., return: " + enumColorTemprature);
        return enumColorTemprature;
    }

    public int get3DContrast() {
        int ret = 0;
        if (tv3DApi != null) {
            ret = tv3DApi.get3DContrast();
        }
        TUtils.logd(TAG ,"get3DContrast..., return: " + ret);
        return ret;
    }

    public int get3DDepthMode() {
        // Same zero fallback as get3DBrightness when tv3DApi is null.
        int depth = 0;
        if (tv3DApi != null) {
            depth = tv3DApi.get3DDepthMode();
        }

        TUtils.logd(TAG ,"get3DDepthMode..., return: " + depth);
        return depth;
    }

    public EnTCL3DVideoDisplayFormat get3DDisplayFormatOfCurrentVideo() {
        EnTCL3DVideoDisplayFormat enumDisplayFormatOfCurrentVideo = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
        if (tv3DApi != null) {
            int displayFormat = tv3DApi.get3DDisplayFormatOfCurrentVideo();
            // Out-of-range native values, including negative ones, keep EN_TCL_3D_NONE.
            if (displayFormat >= 0 && displayFormat < EnTCL3DVideoDisplayFormat.EN_TCL_3D_MAX.ordinal()) {
                enumDisplayFormatOfCurrentVideo = EnTCL3DVideoDisplayFormat.values()[displayFormat];
            }
        }
        TUtils.logd(TAG ,"get3DDisplayFormatOfCurrentVideo..., return: " + enumDisplayFormatOfCurrentVideo);
        return enumDisplayFormatOfCurrentVideo;
    }

    public int get3DGamma() {
        int ret = 0;
        if (tv3DApi != null) {
            ret = tv3DApi.get3DGamma();
        }
        TUtils.logd(TAG ,"get3DGamma..., return: " + ret);
        return ret;
    }

    public EnTCL3DNavigation get3DNavigation() {
        EnTCL3DNavigation enumNavigation = EnTCL3DNavigation.EN_TCL_3D_MANAUL;
        if (tv3DApi != null) {
            int navigationMode = tv3DApi.get3DNavigation();
            // Out-of-range values keep EN_TCL_3D_MANAUL as the answer.
            if (navigationMode >= 0 && navigationMode < EnTCL3DNavigation.EN_TCL_3D_MAX.ordinal()) {
                enumNavigation = EnTCL3DNavigation.values()[navigationMode];
            }
        }
        TUtils.logd(TAG ,"get3DNavigation..., return: " + enumNavigation);
        return enumNavigation;
    }

    public EnTCL3DAspectRatio get3DOutputAspectMode() {
        EnTCL3DAspectRatio enumAspectRatio = EnTCL3DAspectRatio.EN_TCL_3D_AUTO;
        if (tv3DApi != null) {
            int output3DAspect = tv3DApi.get3DOutputAspectMode();
            // Uses <= unlike most getters, so a native value equal to EN_TCL_3D_MAX's ordinal maps
            // to EN_TCL_3D_MAX itself; negative or larger values keep EN_TCL_3D_AUTO. Nothing is
            // logged here.
            if (output3DAspect >= 0 && output3DAspect <= EnTCL3DAspectRatio.EN_TCL_3D_MAX.ordinal()) {
                enumAspectRatio = EnTCL3DAspectRatio.values()[output3DAspect];
            }
        }
        return enumAspectRatio;
    }

    public EnTCL3DPictureMode get3DPictureMode() {
        EnTCL3DPictureMode enumPictureMode = EnTCL3DPictureMode.EN_TCL_3D_STANDARD;
        if (tv3DApi != null) {
            int modeType = tv3DApi.get3DPictureMode();
            // Out-of-range values keep EN_TCL_3D_STANDARD; unlike most getters this one does not
            // log.
            if (modeType >= 0 && modeType < EnTCL3DPictureMode.EN_TCL_3D_MAX.ordinal()) {
                enumPictureMode = EnTCL3DPictureMode.values()[modeType];
            }
        }
        return enumPictureMode;
    }

    public int get3DSaturation() {
        int ret = 0;
        if (tv3DApi != null) {
            ret = tv3DApi.get3DSaturation();
        }
        TUtils.logd(TAG ,"get3DSaturation..., return: " + ret);
        return ret;
    }

    public EnTCL3DVideo3DTo2D getDisplay3DTo2DMode() {
        // Returns a fixed value; tv3DApi is not consulted.
        return EnTCL3DVideo3DTo2D.EN_TCL_3DTO2D_OFF;
    }

    public EnTCL3DVideoDisplayFormat get3DTo2DMode() {
        EnTCL3DVideoDisplayFormat enumDisplayFormat = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
        if (tv3DApi != null) {
            // Maps the native to-2D format through EnTCL3DVideoDisplayFormat the same way as
            // get3DDisplayFormatOfCurrentVideo, defaulting to EN_TCL_3D_NONE.
            int displayFormat = tv3DApi.get3DTo2DMode();
            if (displayFormat >= 0 && displayFormat < EnTCL3DVideoDisplayFormat.EN_TCL_3D_MAX.ordinal()) {
                enumDisplayFormat = EnTCL3DVideoDisplayFormat.values()[displayFormat];
            }
        }
        TUtils.logd(TAG ,"getDisplayFormat..., return: " + enumDisplayFormat);
        return enumDisplayFormat;
    }

    public EnTCL3DVideoDisplayFormat getDisplayFormat() {
        EnTCL3DVideoDisplayFormat enumDisplayFormat = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
        if (tv3DApi != null) {
            int displayFormat = tv3DApi.getDisplayFormat();
            // Also accepts EN_TCL_3D_MAX's own ordinal, so this getter can return EN_TCL_3D_MAX.
            if (displayFormat >= 0 && displayFormat <= EnTCL3DVideoDisplayFormat.EN_TCL_3D_MAX.ordinal()) {
                enumDisplayFormat = EnTCL3DVideoDisplayFormat.values()[displayFormat];
            }
        }
        return enumDisplayFormat;
    }

    public boolean getLrViewSwitch() {
        int nBoolLrViewSwitch = 0;
        if (tv3DApi != null) {
            nBoolLrViewSwitch = tv3DApi.getLrViewSwitch();
        }
        TUtils.logd(TAG ,"getLrViewSwitch..., return: " + nBoolLrViewSwitch);
        // Only positive values mean on; 0, negative codes and a null tv3DApi all give false.
        return (nBoolLrViewSwitch > 0);
    }

    public EnTCLOSD3DMode getOSD3DMode() {
        return EnTCLOSD3DMode.EN_TCL_OSD_3D_NONE;
    }

    public boolean getSelfAdaptiveDetect() {
        int nBoolSelfAdaptiveDetect = 0;
        if (tv3DApi != null) {
            nBoolSelfAdaptiveDetect = tv3DApi.getSelfAdaptiveDetect();
        }
        TUtils.logd(TAG ,"getSelfAdaptiveDetect..., return: " + nBoolSelfAdaptiveDetect);
        // Same rule as getLrViewSwitch: a positive native value is true, anything else false.
        return (nBoolSelfAdaptiveDetect > 0);
    }

    public boolean[] getSupportable3DDisplayFormatOfCurrentVideo() {
        // Returns a new empty array on each call; tv3DApi is not consulted.
        return new boolean[]{};
    }

    /**
     * The three 4K2K queries answer false without calling tv3DApi.
     */
    public boolean is4k2kMode3DSideBySide() {
        return false;
    }

    public boolean is4k2kMode3DTopAndBottom() {
        return false;
    }

    public boolean is4k2kModeFor3D() {
        return false;
    }

    public boolean isFramePackingMode() {
        boolean ret = false;
        if (tv3DApi != null) {
            // False both when tv3DApi is null and when the native call reports false.
            ret = tv3DApi.isFramePackingMode();
        }
        TUtils.logd(TAG, "isFramePackingMode ret: " + ret);
        return ret;
    }

    public boolean set3DBrightness(int brightness) {
        // Starts at -1 so a null tv3DApi reads as failure; any other native result, including
        // other negative codes, counts as success.
        int ret = -1;
        if (tv3DApi != null) {
            ret = tv3DApi.set3DBrightness(brightness);
        }
        TUtils.logd(TAG ,"set3DBrightness: " + brightness + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean set3DColorTemperature(EnTCL3DColorTemperature type) {
        int ret = -1;
        // Codes are fixed here, not taken from ordinal(): EN_TCL_3D_WARM sends 2, while
        // EN_TCL_3D_STANDARD and any other constant not listed keep 0.
        int tcmpType = 0;
        // A null type skips the native call, so ret stays -1, the log shows code 0 and false is
        // returned.
        if (type != null && tv3DApi != null) {
            switch (type) {
            case EN_TCL_3D_COOL:
                tcmpType = 1;
                break;
            case EN_TCL_3D_WARM:
                tcmpType = 2;
                break;
            case EN_TCL_3D_MAX:
                    tcmpType = 3;
                break;
                default:
                break;
            }
            ret = tv3DApi.set3DColorTemperature(tcmpType);
        }
        TUtils.logd(TAG ,"set3DColorTemperature: " + tcmpType + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean set3DContrast(int contrast) {
        int ret = -1;
        if (tv3DApi != null) {
            ret = tv3DApi.set3DContrast(contrast);
        }
        TUtils.logd(TAG ,"set3DContrast: " + contrast + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean set3DDepthMode(int depthMode) {
        int ret = -1;
        if (tv3DApi != null) {
            ret = tv3DApi.set3DDepthMode(depthMode);
        }
        TUtils.logd(TAG ,"set3DDepthMode: " + depthMode + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean set3DGamma(int gamma) {
        int ret = -1;
        if (tv3DApi != null) {
            ret = tv3DApi.set3DGamma(gamma);
        }
        TUtils.logd(TAG ,"set3DGamma: " + gamma + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean set3DNavigation(EnTCL3DNavigation type) {
        int ret = -1;
        // EN_TCL_3D_MANAUL and any other unlisted constant send 0; EN_TCL_3D_SEMI_AUTO sends 2 and
        // EN_TCL_3D_MAX sends 4.
        int manressType = 0;
        if (type != null && tv3DApi != null) {
            switch (type) {
            case EN_TCL_3D_AUTO:
                    manressType = 1;
                break;
            case EN_TCL_3D_SEMI_AUTO:
                    manressType = 2;
                break;
            case EN_TCL_3D_TO_2D_AUTO:
                    manressType = 3;
                break;
            case EN_TCL_3D_MAX:
                    manressType = 4;
                break;
            default:
                break;
            }
            // As in the other enum setters, a null type or null tv3DApi never reaches this call.
            ret = tv3DApi.set3DNavigation(manressType);
        }
        TUtils.logd(TAG ,"set3DNavigation: " + manressType + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean set3DOutputAspectMode(EnTCL3DAspectRatio type) {
        int ret = -1;
        // EN_TCL_3D_AUTO and other unlisted constants send 0, EN_TCL_3D_16X9 sends 1 and
        // EN_TCL_3D_4X3 sends 2.
        int aspectType = 0;
        if (type != null && tv3DApi != null) {
            switch (type) {
            case EN_TCL_3D_16X9:
                    aspectType = 1;
                break;
            case EN_TCL_3D_4X3:
                    aspectType = 2;
                break;
            case EN_TCL_3D_MAX:
                    aspectType = 3;
                break;
            default:
                break;
            }
            ret = tv3DApi.set3DOutputAspectMode(aspectType);
        }
        TUtils.logd(TAG ,"set3DOutputAspectMode: " + aspectType + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean set3DPictureMode(EnTCL3DPictureMode type) {
        int ret = -1;
        // Only EN_TCL_3D_USER (1) and EN_TCL_3D_MAX (2) get their own codes; EN_TCL_3D_STANDARD
        // and every other constant send 0.
        int modeType = 0;
        if (type != null && tv3DApi != null) {
            switch (type) {
            case EN_TCL_3D_USER:
                    modeType = 1;
                break;
            case EN_TCL_3D_MAX:
                    modeType = 2;
                break;
            default:
                break;
            }
            ret = tv3DApi.set3DPictureMode(modeType);
        }
        TUtils.logd(TAG ,"set3DPictureMode: " + modeType + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean set3DSaturation(int saturation) {
        int ret = -1;
        if (tv3DApi != null) {
            ret = tv3DApi.set3DSaturation(saturation);
        }
        TUtils.logd(TAG ,"set3DSaturation: " + saturation + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean set3DTo2D(EnTCL3DVideo3DTo2D type) {
        int ret = -1;
        // EN_TCL_3DTO2D_OFF and other unlisted constants send 0, LEFT sends 1, RIGHT sends 2 and
        // MAX sends 3.
        int to2dType = 0;
        if (type != null && tv3DApi != null) {
            switch (type) {
            case EN_TCL_3DTO2D_LEFT:
                    to2dType = 1;
                break;
            case EN_TCL_3DTO2D_RIGHT:
                    to2dType = 2;
                break;
            case EN_TCL_3DTO2D_MAX:
                    to2dType = 3;
                break;
            default:
                break;
            }
            ret = tv3DApi.set3DTo2D(to2dType);
        }
        TUtils.logd(TAG ,"set3DTo2D: " + to2dType + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean set3DTo2DMode(EnTCL3DVideoDisplayFormat type) {
        int ret = -1;
        // Same code table as setDisplayFormat: EN_TCL_3D_SIDE_BY_SIDE is 1 up to EN_TCL_3D_MAX at
        // 10, with EN_TCL_3D_NONE and any other unlisted constant sending 0.
        int displayFormatType = 0;
        if (type != null && tv3DApi != null) {
            switch (type) {
            case EN_TCL_3D_SIDE_BY_SIDE:
                displayFormatType = 1;
                break;
            case EN_TCL_3D_TOP_BOTTOM:
                displayFormatType = 2;
                break;
            case EN_TCL_3D_FRAME_PACKING:
                displayFormatType = 3;
                break;
            case EN_TCL_3D_LINE_ALTERNATIVE:
                displayFormatType = 4;
                break;
            case EN_TCL_3D_2DTO3D:
                displayFormatType = 5;
                break;
            case EN_TCL_3D_AUTO:
                displayFormatType = 6;
                break;
            case EN_TCL_3D_CHECK_BOARD:
                displayFormatType = 7;
                break;
            case EN_TCL_3D_PIXEL_ALTERNATIVE:
                displayFormatType = 8;
                break;
            case EN_TCL_3D_ALTERNATIVE:
                displayFormatType = 9;
                break;
            case EN_TCL_3D_MAX:
                displayFormatType = 10;
                break;
                default:
                break;
            }
            // The code goes to the native 3D-to-2D mode setter, not to setDisplayFormat, even
            // though both use the same table.
            ret = tv3DApi.set3DTo2DMode(displayFormatType);
        }
        TUtils.logd(TAG ,"set3DTo2D: " + displayFormatType + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean setDisplayFormat(EnTCL3DVideoDisplayFormat type) {
        int ret = -1;
        // For example EN_TCL_3D_AUTO sends 6 and EN_TCL_3D_CHECK_BOARD sends 7; EN_TCL_3D_NONE
        // sends 0.
        int displayFormatType = 0;
        if (type != null && tv3DApi != null) {
            switch (type) {
            case EN_TCL_3D_SIDE_BY_SIDE:
                displayFormatType = 1;
                break;
            case EN_TCL_3D_TOP_BOTTOM:
                displayFormatType = 2;
                break;
            case EN_TCL_3D_FRAME_PACKING:
                displayFormatType = 3;
                break;
            case EN_TCL_3D_LINE_ALTERNATIVE:
                displayFormatType = 4;
                break;
            case EN_TCL_3D_2DTO3D:
                displayFormatType = 5;
                break;
            case EN_TCL_3D_AUTO:
                displayFormatType = 6;
                break;
            case EN_TCL_3D_CHECK_BOARD:
                displayFormatType = 7;
                break;
            case EN_TCL_3D_PIXEL_ALTERNATIVE:
                displayFormatType = 8;
                break;
            case EN_TCL_3D_ALTERNATIVE:
                displayFormatType = 9;
                break;
            case EN_TCL_3D_MAX:
                displayFormatType = 10;
                break;
                default:
                break;
            }
            ret = tv3DApi.setDisplayFormat(displayFormatType);
        }
        TUtils.logd(TAG ,"setDisplayFormat: " + displayFormatType + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean setLrViewSwitch(boolean enable) {
        int ret = -1;
        if (tv3DApi != null) {
            // The boolean goes to tv3DApi unchanged; only a -1 result is treated as failure.
            ret = tv3DApi.setLrViewSwitch(enable);
        }
        TUtils.logd(TAG ,"setLrViewSwitch: " + enable + ", ret: " + ret);
        return (ret != -1);
    }

    public boolean setOSD3DMode(EnTCLOSD3DMode enable) {
        // Reports false without calling tv3DApi; the requested mode is ignored.
        return false;
    }

    public boolean setSelfAdaptiveDetect(boolean enable) {
        int ret = -1;
        if (tv3DApi != null) {
            // Unlike the getter, success here is any result but -1, not a positive value.
            ret = tv3DApi.setSelfAdaptiveDetect(enable);
        }
        TUtils.logd(TAG ,"setSelfAdaptiveDetect: " + enable + ", ret: " + ret);
        return (ret != -1);
    }
}
