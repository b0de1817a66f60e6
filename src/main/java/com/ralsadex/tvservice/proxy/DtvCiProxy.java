/*
 * Wraps the DTV CI interface as a process-wide singleton whose constructor subscribes an inner
 * listener to CAM events of type 5 through the TManagerInner event register. On each event the
 * listener records the notification type, pulls either an MMI enquiry or an MMI menu for the
 * reported slot into the shared mMMIEnq or mMMIMenu object, marks whether that data holds
 * anything, and then notifies the registered IDtvCamListener. That listener is expected to call
 * back into the getters, which read those same shared objects and so reflect the latest event.
 * Most other methods pass straight through to DtvCiApi.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;
import com.ralsadex.tvmanager.IDtvCamListener;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

public class DtvCiProxy {
	public static final String TAG = "DtvCiProxy";
	public static DtvCiProxy sInstance;
	/**
	 * Initialised before the constructor body runs, so the event listener registered there can
	 * already use it.
	 */
	public DtvCiApi tvCiApi = DtvCiApi.getInstance();
	public DtvCiProxy() {
		
		DtvCiEventListener listener = new DtvCiEventListener();
	    mTManager = (TManagerInner) TManager.getInstance(null);
	    mTEventRegister = mTManager.getEventRegister();
	    // With no event register, nothing is subscribed and mListenerId keeps its default of 0.
	    if (mTEventRegister != null) {
	      try {
	        // Any exception thrown during registration is swallowed, again leaving mListenerId at
	        // 0.
	        mListenerId = mTEventRegister.registerEventListener(
	            TV_CAM_EVENT_TYPE, listener);
	      } catch (Exception tme) {
	      }
	    }
	}

	public IDtvCamListener mDtvCiListener;

	/**
	 * Sets the listener notified of CAM events.
	 * 
	 * @param listener
	 *            IDtvCamListener
	 */
	public void setCamListener(IDtvCamListener listener) {
		mDtvCiListener = listener;
	}

	private static final int TV_CAM_EVENT_TYPE = 5;
	public TManagerInner mTManager;
	public TEventRegister mTEventRegister;

	public int mListenerId = 0;

	/**
	 * Only the first call constructs the instance, which is also the point where the event
	 * listener gets registered.
	 */
	public static DtvCiProxy getInstance() {
		if (sInstance == null) {
			synchronized (DtvCiProxy.class) {
				if (sInstance == null)
					sInstance = new DtvCiProxy();
			}
		}
		return sInstance;
	}
	
	/**
	 * Both objects are handed to tvCiApi on each matching event and read by the getters below, so
	 * they hold whatever the most recent enquiry or menu event produced.
	 */
	public MMIEnq mMMIEnq = new MMIEnq();
	public MMIMenu  mMMIMenu = new MMIMenu();
	

	public boolean isDataExist = false;

	public boolean isDataExisted() {
		TUtils.logd(TAG, "isDataExisted()=" + isDataExist);
		return isDataExist;
	}

	public void setDataExisted(int ret) {
		TUtils.logd(TAG, "setDataExisted(" + ret + ")");
		// Only a positive value sets the flag: 1 gives true, while 0 or -1 give false.
		isDataExist = (ret > 0) ? true : false;
	}

	public int getAICount() {
		return tvCiApi.getAICount();
	}

	public void clearOPChannels() {
		tvCiApi.clearOPChannels();
	}

	public void handleOPChannelUpdate() {
		tvCiApi.handleOPChannelUpdate();
	}

	public int stopAIHds() {
		return tvCiApi.stopAIHds();
	}

	public String getOPName() {
		return tvCiApi.getOPName();
	}

	public void handleOPNITUpdate() {
		tvCiApi.handleOPNITUpdate();
	}

	public String getAIName(int index) {
		return tvCiApi.getAIName(index);
	}

	public String getCertCustomCode() {
		return tvCiApi.getCertCustomCode();
	}

	public void eraseCert() {
		tvCiApi.eraseCert();
	}

	public void setMMIEnq(byte bBlindAns, byte bAnsTextLen, String text) {
		mMMIEnq.setMMIEnq(bBlindAns, bAnsTextLen, text);
	}

	public void updateCert(int status, String country) {
		tvCiApi.updateCert(status, country);
	}

	public void setMMIMenu(byte bItemCount, String text, String strSubtitle,
			String strBottom, String[] strItem) {
		mMMIMenu.setMMIMenu(bItemCount, text, strSubtitle, strBottom, strItem);
	}
	
	public int resendCIMessage() {
		return tvCiApi.resendCIMessage();
	}

	public int setCIMessageResendFlag(int type, boolean enable) {
		return tvCiApi.setCIMessageResendFlag(type, enable);
	}
	
	

	public EnTCLCamNtyType enCamNtyType;

	public EnTCLMmiType enMmiType;

	public void setMmiType(EnTCLMmiType enMmiType) {
		this.enMmiType = enMmiType;

	}

	public void setCamNtyType(EnTCLCamNtyType enCamNtyType) {
		this.enCamNtyType = enCamNtyType;
	}

	public MMIEnq getMMIEnq() {
		return mMMIEnq;
	}

	public EnTCLCamNtyType getCamNtyType() {
		return enCamNtyType;
	}

	public EnTCLMmiType getMmiType() {
		return enMmiType;
	}

	public int getEnqAnsLength() {
		return mMMIEnq.getAnsTextLen();
	}

	public String getEnqString() {
		return mMMIEnq.getText();
	}

	public boolean isBlindAns() {
		return mMMIEnq.isBlindAns();
	}

	public byte getMenuChoiceNumber() {
		return mMMIMenu.getItemNum();
	}

	public int getMenuSubtitleLength() {
		return mMMIMenu.getSubtitle().length();
	}

	public int getMenuTitleLength() {
		return mMMIMenu.getTitle().length();
	}

	public String getMenuTitleString() {
		return mMMIMenu.getTitle();
	}

	public int getMenuBottomLength() {
		return mMMIMenu.getBottom().length();
	}

	public String getMenuBottomString() {
		return mMMIMenu.getBottom();
	}

	/**
	 * i must lie within 0 to getItemList().length - 1, or the array access throws.
	 */
	public String getMenuSelectionString(int i) {
		return mMMIMenu.getItemList()[i];
	}

	public String getMenuSubtitleString() {
		return mMMIMenu.getSubtitle();
	}

	public class DtvCiEventListener implements ITypedEventListener {
		private DtvCiEventListener() {
		}

		/**
		 * Handles a CAM notification event: ntyType is the notification
		 * type, slot the slot number used to fetch the MMI data.
		 */
		@Override
		public void onEvent(int type, int ntyType, int slot, int param2,
				int param3) {

			// -1 is the failure value from getMMIEnq; it also stays -1 as the default here.
			int ret = -1;
			// ntyType indexes EnTCLCamNtyType by ordinal, so a value at or beyond the enum size
			// throws ArrayIndexOutOfBoundsException before any MMI data is read.
			setCamNtyType(EnTCLCamNtyType.values()[ntyType]);

			// 3: MMI enquiry; 4 and 5: MMI menu
			if (ntyType == 3) {
				ret = tvCiApi.getMMIEnq(slot, mMMIEnq);
				setMmiType(EnTCLMmiType.EN_TCL_ENQ);
				TUtils.logd(TAG, "EnTCLMmiType---->" + EnTCLMmiType.EN_TCL_ENQ);
				if (-1 != ret) {
					// Data counts as present if either the text or the expected answer length is
					// non-zero, for example empty text with an answer length of 4 still gives
					// setDataExisted(1).
					if (mMMIEnq.getText().length() != 0
							|| mMMIEnq.getAnsTextLen() != 0) {
						setDataExisted(1);
					} else {
						setDataExisted(-1);
					}
					TUtils.logd(TAG, "getMMIEnq success");
				} else {
					TUtils.logd(TAG, "getMMIEnq failed");
					// ret is -1 here, so the flag becomes false.
					setDataExisted(ret);
				}
			} else if ((ntyType == 4)
					|| (ntyType == 5)) {
				int result = tvCiApi.getMMIMenu(slot, mMMIMenu);
				setMmiType(EnTCLMmiType.EN_TCL_MENU);
				TUtils.logd(TAG, "EnTCLMmiType---->" + EnTCLMmiType.EN_TCL_MENU);
				if (-1 != result) {

					// The menu is treated as empty only when all four parts are empty; a single
					// item or a non-empty title is enough for setDataExisted(1).
					if ((mMMIMenu.getItemList().length == 0)
							&& (getMenuBottomLength() == 0)
							&& (getMenuSubtitleLength() == 0)
							&& (getMenuTitleLength() == 0)) {
						setDataExisted(-1);
					} else {
						setDataExisted(1);
					}
					TUtils.logd(TAG, "getMMIMenu success");
				} else {
					TUtils.logd(TAG, "getMMIMenu failed");
					setDataExisted(result);
				}
			}
			// mDtvCiListener is only set by setCamListener, so an event arriving before that call
			// is not forwarded; every event type reaches this line, not just 3, 4
			// and 5.
			IDtvCamListener camListener = mDtvCiListener;
			if (camListener != null) {
				// Only ntyType carries information in this call, since the other arguments are
				// fixed as 0, "" and null; the receiver has to read the MMI details through this
				// proxy's getters.
				camListener.camNotify(0, "", ntyType, null);
			}

		}

	}

	public void answerMenu(int item) throws RemoteException {
		tvCiApi.answerMenu(item);
	}

	public void enterMenu() throws RemoteException {
		tvCiApi.enterMenu();
	}

	public void backMenu() throws RemoteException {
		tvCiApi.backMenu();
	}

	public void close() throws RemoteException {
		tvCiApi.closeCIMMI();
	}

	public boolean answerEnq(String bf) throws RemoteException {
		// Only -1 maps to false, so any other return value, including 0, counts as success.
		return (tvCiApi.answerEnq(bf) == -1) ? false : true;

	}

	public boolean isOPExisted() {
		return tvCiApi.isOPExisted();
	}

	public int prepareAIPoweroff() {
		return tvCiApi.prepareAIPoweroff();
	}

	public boolean isCAMInserted() throws RemoteException {
		// Only a card state of exactly 0x01 reports an inserted CAM, and every other state gives
		// false.
		return (tvCiApi.getCardState() == 0x01) ? true : false;
	}
}
