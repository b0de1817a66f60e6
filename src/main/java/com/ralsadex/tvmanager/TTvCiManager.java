/*
 * Gives one shared entry point for CAM menus, enquiries, certificates, host control and operator
 * profiles, and forwards each request to one of two backends. The backends are a DtvCiProxy and a
 * DtvCiApi, each taken from its own getInstance. The constructor registers an inner listener on
 * the proxy, so CAM notifications come back as messages on the TManagerInner handler. Most methods
 * log entry and exit when debug logging is on, make one backend call and return its result. Some
 * methods catch exceptions and then return a preset default such as -1 or false; the others let
 * exceptions reach the caller.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLHCExitType;
import com.ralsadex.tvmanager.vo.EnTCLHCStatus;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;
import com.ralsadex.tvservice.proxy.DtvCiProxy;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.impl.TManagerInner;

public class TTvCiManager {
	/**
	 * Log tag used by every log call in this class, including the listener's.
	 */
	public static final String TAG ="TTvCiManager";
	
	/**
	 * Kept as TManagerInner rather than TManager because the listener posts through its
	 * sendMessage, which takes a handler index.
	 */
	public TManagerInner mTManager;
	public Context mContext;
	public TvCamListener mTvCamListener;
	/**
	 * Backend for menu, enquiry, certificate, AI and operator-profile calls; it also receives the
	 * CAM listener.
	 */
	public DtvCiProxy mTvCiProxy;  
	/**
	 * Backend for enable mode, host control, install cancel, enterMenu and the Ziggo status
	 * queries.
	 */
	public DtvCiApi mCiApi;
	public static TTvCiManager sInstance;
	/**
	 * Certificate type codes; getCertType below returns only cipCertTypeInvalid.
	 */
	public static final int cipCertTypeTesting    = 0x0 ;
	public static final int cipCertTypeProduction = 0x1 ;
	public static final int cipCertTypeInvalid    = -1;
	/**
	 * A non-static inner class, so camNotify can reach the enclosing manager's mTManager; the
	 * private constructor means only this class creates it.
	 */
	public class TvCamListener implements IDtvCamListener {
		private TvCamListener() {}

	   @Override
		public void camNotify(int event, String info, int type, byte[] data) {
		   Bundle Data = new Bundle();
		   Message msg = Message.obtain();
		   // what is always the ordinal of EN_TCL_DTV_CIMMI_UI_STATUS, so a receiver can tell
		   // notifications apart only by the "type" bundle entry.
		   msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_CIMMI_UI_STATUS.ordinal();
		   Data.putInt("type", type);
		   msg.setData(Data);
           // Routed to the handler slot TV_HANDLER_INDEX_TV_CI_STATUS on the shared TManagerInner.
           mTManager.sendMessage(TTvUtils.TV_HANDLER_INDEX_TV_CI_STATUS, msg);
		   TUtils.logd(TAG, "leaving camNotify,type=" + type);   
		}
	}
	
	/**
	 * mTManager is assigned before the listener is registered, because camNotify dereferences it
	 * as soon as the proxy calls back.
	 */
	public TTvCiManager(Context context) {
		this.mTManager = (TManagerInner) TManager.getInstance(context);
        this.mContext = context;
        this.mTvCiProxy = DtvCiProxy.getInstance();
        this.mCiApi = DtvCiApi.getInstance();
		
        mTvCamListener =new TvCamListener();
    	this.mTvCiProxy.setCamListener(mTvCamListener);
    }
	
	/**
	 * Double-checked lazy creation under the class lock; only the context from the creating call
	 * is used, and contexts passed later are ignored.
	 */
	public static TTvCiManager getInstance(Context context ) {
		if (sInstance == null) {
            synchronized (TTvCiManager.class) {
                if (sInstance == null) {
                    sInstance =new TTvCiManager(context);
                }
            }
        }
        return sInstance;
    }

	public boolean answerEnq(String pStr) {
		boolean result = false;
		// The caller's method name is read from a stack trace only when debug logging is on,
		// because building a stack trace costs far more than the guard.
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		// A RemoteException from the proxy is printed and swallowed, so a failed call returns
		// false, just as a refused answer would.
		try{
			result = this.mTvCiProxy.answerEnq(pStr);
		}catch(RemoteException e){
			e.printStackTrace();
		}
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return result;
	}

	/**
	 * Sends the chosen menu answer as a short; a RemoteException is only printed, so the caller
	 * gets no failure signal.
	 */
	public void answerMenu(short pAns) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			this.mTvCiProxy.answerMenu(pAns);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
	}

	/**
	 * Forwards a back-navigation request to the proxy; a RemoteException is printed and ignored.
	 */
	public void backMenu() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			this.mTvCiProxy.backMenu();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
	}

	/**
	 * The -1 start value is always overwritten by the API result, and nothing is caught here, so
	 * exceptions reach the caller.
	 */
	public int cancelInstallOP(int index) {

		int iRet = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		iRet=mCiApi.cancelInstallOP(index);
		
		if (TUtils.isDebugEnabled()) {
			// The index is appended without a separator, so index 3 logs as
			// "...cancelInstallOPindex = 3".
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()+"index = "+ index);
		}
		return iRet;
	}

	/**
	 * Forwards close to the proxy; a RemoteException is printed and ignored.
	 */
	public void close() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			this.mTvCiProxy.close();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
	}

	/**
	 * Unlike the other menu calls, this one goes through mCiApi instead of the proxy and catches
	 * nothing.
	 */
	public void enterMenu() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		mCiApi.enterMenu();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

	}

	/**
	 * No exception handling here, so anything the proxy throws propagates.
	 */
	public void eraseCert() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		mTvCiProxy.eraseCert();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
	}

	/**
	 * Returns the API's result code unchanged, and the exit type is appended to the leaving log
	 * line.
	 */
	public int exitHC(EnTCLHCExitType exit_type) {
		int iRet = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		iRet=mCiApi.exitHC(exit_type);
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()+"exit_type = "+ exit_type);
		}
		return iRet;

	}

	/**
	 * Builds the result in two steps: it asks for the count, allocates exactly that many slots,
	 * and then fetches each name by index. A count of 2 leads to getAIName(0) and getAIName(1),
	 * and a count of 0 gives an empty array.
	 */
	public CIPAI[] getAI() {
		int count = 0;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		count = mTvCiProxy.getAICount();		
		CIPAI[] aipInfo = new CIPAI[count];

		for (int i = 0; i < count; ++i) {
			String pPropertyName1=mTvCiProxy.getAIName(i);
			aipInfo[i] =new CIPAI(pPropertyName1);
		}

		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return aipInfo;
	}

	/**
	 * Any Exception from the API is caught, so -1 means either a failed call or a value the API
	 * itself returned.
	 */
	public int getCIEnableMode() {
		int iRet = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			iRet = mCiApi.getCIEnableMode();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return iRet;
	}
	
	/**
	 * Returns the proxy's enum directly, with no default and no exception handling.
	 */
	public EnTCLCamNtyType getCamNtyType() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		EnTCLCamNtyType pRet=mTvCiProxy.getCamNtyType();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

		return pRet;
	}

	/**
	 * Returns the proxy's string as-is.
	 */
	public String getCertCustomCode() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		String custom_code = mTvCiProxy.getCertCustomCode();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

		return custom_code;
	}

	public int getCertType() {
		
		// Not supported; always reports an invalid certificate type
		return  TTvCiManager.cipCertTypeInvalid;
	}

	/**
	 * The proxy's int result is narrowed to short, so values outside the short range wrap; for
	 * example, 40000 becomes -25536.
	 */
	public short getEnqAnsLength() {
		short pAll = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		pAll = (short) mTvCiProxy.getEnqAnsLength();
				
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

		return pAll;
	}

	/**
	 * Returns the enquiry text from the proxy unchanged.
	 */
	public String getEnqString() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		String pRet = mTvCiProxy.getEnqString();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

		return pRet;
	}

	/**
	 * EN_TCL_CI_HC_CLOSE is only a start value; the API result always replaces it, and an
	 * exception propagates instead of falling back to it.
	 */
	public EnTCLHCStatus getHCStatus() {
		EnTCLHCStatus iRet = EnTCLHCStatus.EN_TCL_CI_HC_CLOSE;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		iRet=mCiApi.getHCStatus();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()+ "EnTCLHCStatus = " + iRet);
		}
		return iRet;

	}

	/**
	 * Returns the proxy's int without conversion, unlike the title length, which is narrowed to
	 * short.
	 */
	public int getMenuBottomLength() {
		int iRet = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		iRet = mTvCiProxy.getMenuBottomLength();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
		return iRet;
	}

	/**
	 * The empty-string start value is always replaced by the proxy result.
	 */
	public String getMenuBottomString() {
		String pRet="";
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		pRet = mTvCiProxy.getMenuBottomString();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return pRet;
	}

	/**
	 * Narrowed to short the same way as getEnqAnsLength.
	 */
	public short getMenuChoiceNumber() {
		short pChoice = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		pChoice = (short) mTvCiProxy.getMenuChoiceNumber();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return pChoice;
	}

	/**
	 * Passes the choice index straight to the proxy without checking it against
	 * getMenuChoiceNumber.
	 */
	public String getMenuSelectionString(int choice) {

		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		String cMenuSelectionString=mTvCiProxy.getMenuSelectionString(choice);
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return cMenuSelectionString;
	}

	/**
	 * Returns the proxy's int unchanged.
	 */
	public int getMenuSubtitleLength() {
		int iRet = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		iRet = mTvCiProxy.getMenuSubtitleLength();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

		return iRet;
	}

	/**
	 * The empty-string start value is always overwritten by the proxy result.
	 */
	public String getMenuSubtitleString() {
		String pRet = "";
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		pRet= mTvCiProxy.getMenuSubtitleString();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return pRet;
	}

	/**
	 * Narrowed to short, so a length above 32767 wraps to a negative value.
	 */
	public short getMenuTitleLength() {
		short pTitle=-1;		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		pTitle = (short) mTvCiProxy.getMenuTitleLength();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
		return pTitle;
	}

	public String getMenuTitleString() {
		String pRet;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		pRet = mTvCiProxy.getMenuTitleString();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

		return pRet;
	}

	//return enum type
	public EnTCLMmiType getMmiType() {
		// EN_TCL_NONE is overwritten by the proxy result on every normal return.
		EnTCLMmiType cMmiType=EnTCLMmiType.EN_TCL_NONE;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		cMmiType = mTvCiProxy.getMmiType();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return cMmiType;
	}

	/**
	 * Returns at most one operator profile, and the array length depends only on isOPExisted.
	 */
	public CIPOP[] getOP() {
		CIPOP[] OP;
		boolean opExisted=false;
        int Count =1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

		// If isOPExisted throws, opExisted stays false and the method returns an empty array.
		try {
			opExisted =mTvCiProxy.isOPExisted();
		} catch (Exception  e){
			e.printStackTrace();
		}
		if(true == opExisted) {
			Count=1; //op only 1
		} 
		else {
			Count=0;
		}
		OP = new CIPOP[Count];
		for(int i=0; i< Count; i++) {
			// If getOPName throws, the loop breaks and leaves a length-1 array whose entry is
			// null, so callers must check each element.
			try {
				String cCaOpName = mTvCiProxy.getOPName();
				// This log line is written even when debug logging is off.
				TUtils.logd(TAG, "getOPName-->"+cCaOpName);
				OP[i] = new CIPOP(cCaOpName);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return OP;
	}

	/**
	 * Result comes from mCiApi and nothing is caught; the status is appended to the leaving log
	 * line.
	 */
	public int getZiggoCbctStatus() {
		int iRet;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
		iRet=mCiApi.getZiggoCbctStatus();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()+ "CbctStatus = " + iRet);
		}

		return iRet;
	}

	/**
	 * Same pattern as getZiggoCbctStatus, for the ITV status.
	 */
	public int getZiggoItvStatus() {
		int iRet;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
		iRet=mCiApi.getZiggoItvStatus();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()+"ItvStatus = "+ iRet);
		}
		return iRet;
	}

	/**
	 * Any Exception from the proxy is printed and swallowed, so the caller cannot tell whether the
	 * update ran.
	 */
	public void handleOPChannelUpdate() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			mTvCiProxy.handleOPChannelUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
	
	}

	/**
	 * Swallows exceptions the same way as handleOPChannelUpdate.
	 */
	public void handleOPNITUpdate() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
		try {
			mTvCiProxy.handleOPNITUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

	}

	/**
	 * Returns the proxy's flag directly; the false start value is always overwritten.
	 */
	public boolean isBlindAns() {
		boolean pRet = false;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		pRet = mTvCiProxy.isBlindAns();
	
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

		return pRet;
	}

	/**
	 * A RemoteException leaves irRet false, so a failed query reads as "no CAM inserted".
	 */
	public boolean isCAMInserted() {
		boolean irRet = false;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			irRet = mTvCiProxy.isCAMInserted();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return irRet;
	}

	/**
	 * Nothing is caught; the false start value is always overwritten.
	 */
	public boolean isDataExisted() {
		boolean bRet = false;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
		bRet = mTvCiProxy.isDataExisted();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}

		return bRet;
	}

	/**
	 * The -1 start value is replaced by the proxy's return code, and exceptions propagate.
	 */
	public int prepareAIPoweroff() {
		int iRet = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		iRet=mTvCiProxy.prepareAIPoweroff();

		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return iRet;

	}

	/**
	 * Any Exception leaves ret at -1.
	 */
	public int resendCIMessage()  {
		int ret = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			ret =mTvCiProxy.resendCIMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return ret;
	}

	/**
	 * Any Exception leaves iRet at -1; otherwise the API's code is returned.
	 */
	public int setCIEnableMode(boolean emEnable) {
		int iRet = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			iRet = mCiApi.setCIEnableMode(emEnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return iRet;
	}

	/**
	 * Passes both arguments through unchanged and returns -1 if any Exception occurs.
	 */
	public int setCIMessageResendFlag(int flag, boolean isNeedResend) {

		int iRet = -1;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		try {
			iRet = mTvCiProxy.setCIMessageResendFlag(flag, isNeedResend);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return iRet;

	}

	/**
	 * The start value 0 is always overwritten, and exceptions from the proxy propagate.
	 */
	public int stopAIHds(){
		int ret = 0;
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
		ret = this.mTvCiProxy.stopAIHds();
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return ret;

	}

	/**
	 * Forwards the port and custom code to the proxy and returns nothing, so any failure shows
	 * only as a thrown exception.
	 */
	public void updateCert(int port, String custom_code)
	{
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}	
		mTvCiProxy.updateCert(port,custom_code);
		
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		
	}

}
