/*
 * Exposes the common-interface and CAM functions of the native TV layer through a lazily created
 * singleton. Each public instance method forwards to one static native function, and most hand its
 * int status back unchanged; only clearOPChannels, isOPExisted and getHCStatus turn that status
 * into a boolean or an enum. MMI menu and enquiry objects supplied by the caller are passed to
 * native code with a slot number, and replies go back through answerMenu, answerEnq or backMenu.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;
import com.ralsadex.tvmanager.vo.EnTCLHCExitType;
import com.ralsadex.tvmanager.vo.EnTCLHCStatus;

public class DtvCiApi {

    public static final String TAG = "DtvCiApi";

    public static DtvCiApi sInstance = null;

    /**
     * Creates the instance on first use; the second null check inside the class lock stops two
     * threads that both saw null from each building an instance.
     */
    public static DtvCiApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvCiApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvCiApi();
                }
            }
        }

        return sInstance;
    }

    /**
     * The native functions are static, so the instance carries no state of its own and getInstance
     * only provides a shared handle.
     */
    public static native int getCIEnableMode_native();

    public static native int setCIEnableMode_native(boolean enable);

    public static native int getMMIEnq_native(int slot, MMIEnq enq);

    public static native int getMMIMenu_native(int slot, MMIMenu menu);

    public static native int answerMMIMenu_native(int answer);

    public static native int answerMMIEnq_native(boolean cancel, String reply);

    public static native int closeMMI_native();

    public static native int enterMMI_native();

    public static native int isCamInsert_native();

    public static native int updateCert_native(int updateFlag, String cerficatePath);

    public static native int setCIMessageResendFlag_native(int slot, boolean flag);

    public static native int resendCIMessage_native();

    public static native String getCertCustomCode_native();

    public static native int eraseCert_native();

    public static native String getOPName_native();

    public static native int clearOPChannels_native();

    public static native int stopAIHds_native();

    public static native int prepareAIPoweroff_native();

    public static native int getAICount_native();

    public static native String getAIName_native(int aiIndex);

    public static native int handleOPNITUpdate_native();

    public static native int handleOPChannelUpdate_native();

    public static native int cancelInstallOP_native(int proceed);

    public static native int isOPExisted_native();

    public static native int getHCStatus_native();

    public static native int getZiggoItvStatus_native();

    public static native int getZiggoCbctStatus_native();

    public static native int exitHC_native(int mode);

    public int getCIEnableMode() {
        return getCIEnableMode_native();
    }

    /**
     * Reports the card state as the raw int of the native CAM-insert query.
     */
    public int getCardState() {
        return isCamInsert_native();
    }

    public int setCIEnableMode(boolean enable) {
        return setCIEnableMode_native(enable);
    }

    public int getMMIEnq(int slot, MMIEnq enq) {
        return getMMIEnq_native(slot, enq);
    }

    public int getMMIMenu(int slot, MMIMenu menu) {
        return getMMIMenu_native(slot, menu);
    }

    public int answerMenu(int select) {
        return answerMMIMenu_native(select);
    }

    /**
     * Passes true as the first argument of the native enquiry answer, followed by the reply text.
     */
    public int answerEnq(String enq) {
        return answerMMIEnq_native(true, enq);
    }

    public int enterMenu() {
        return enterMMI_native();
    }

    public int closeCIMMI() {
        return closeMMI_native();
    }

    /**
     * Goes back by answering the current MMI menu with selection 0 through the same native call as
     * answerMenu, so answerMenu(0) has the same effect.
     */
    public int backMenu() {
        return answerMMIMenu_native(0);
    }

    public int updateCert(int updateFlag, String cerficatePath) {
        return updateCert_native(updateFlag, cerficatePath);
    }

    public int setCIMessageResendFlag(int slot, boolean flag) {
        return setCIMessageResendFlag_native(slot, flag);
    }

    public int resendCIMessage() {
        return resendCIMessage_native();
    }

    public String getCertCustomCode() {
        return getCertCustomCode_native();
    }

    public int eraseCert() {
        return eraseCert_native();
    }

    public String getOPName() {
        return getOPName_native();
    }

    /**
     * Only a native status of 0 counts as success; any other value, negative or positive, gives
     * false.
     */
    public boolean clearOPChannels() {
        int ret = clearOPChannels_native();
        return (ret == 0);
    }

    public int stopAIHds() {
        return stopAIHds_native();
    }

    public int prepareAIPoweroff() {
        return prepareAIPoweroff_native();
    }

    public int getAICount() {
        return getAICount_native();
    }

    public String getAIName(int aiIndex) {
        return getAIName_native(aiIndex);
    }

    public int handleOPNITUpdate() {
        return handleOPNITUpdate_native();
    }

    public int handleOPChannelUpdate() {
        return handleOPChannelUpdate_native();
    }

    public int cancelInstallOP(int proceed) {
        return cancelInstallOP_native(proceed);
    }

    /**
     * Only a positive native result counts as existing; 0 and negative values give false.
     */
    public boolean isOPExisted() {
        return isOPExisted_native() > 0;
    }

    /**
     * Uses the native int as an ordinal of EnTCLHCStatus, so 1 gives the second constant; a
     * negative value or one at or past the constant count throws ArrayIndexOutOfBoundsException.
     */
    public EnTCLHCStatus getHCStatus() {
        int state = getHCStatus_native();
        return EnTCLHCStatus.values()[state];
    }

    public int getZiggoItvStatus() {
        return getZiggoItvStatus_native();
    }

    public int getZiggoCbctStatus() {
        return getZiggoCbctStatus_native();
    }

    /**
     * A null type skips the native call and returns 0; otherwise the enum's ordinal is the mode
     * passed down.
     */
    public int exitHC(EnTCLHCExitType type) {
        int ret = 0;
        if (type != null) {
            ret = exitHC_native(type.ordinal());
        }
        return ret;
    }
}
