/*
 * Wraps DtvMHEG5Proxy in one shared instance for three MHEG5 calls: reading the user-input mode,
 * checking whether MHEG5 is open, and passing keys. Each call catches any exception and returns a
 * fallback instead, the normal input mode or false. The constructor makes a TManager instance
 * before fetching the proxy.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLMHEG5UserinputMode;
import com.ralsadex.tvmanager.vo.TCLKeyMap;
import com.ralsadex.tvservice.proxy.DtvMHEG5Proxy;

import tvos.tv.TManager;

public class TDtvMHEG5Manager {
	public static final String TAG = "TDtvMHEG5Manager";
	public static TDtvMHEG5Manager sInstance;
	public Context mContext;
	public DtvMHEG5Proxy mDtvMHEG5Proxy;
	public TDtvMHEG5Manager(Context context) {
		mContext = context;
		TManager.getInstance(mContext);
		mDtvMHEG5Proxy = DtvMHEG5Proxy.getInstance(mContext);
	}

	public static TDtvMHEG5Manager getInstance(Context context) {
		if (null == sInstance) {
			synchronized (TDtvMHEG5Manager.class) {
				if (null == sInstance) {
					sInstance = new TDtvMHEG5Manager(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Returns the normal mode when the proxy is null or the call throws.
	 */
	public EnTCLMHEG5UserinputMode getUserinputMode() {
		EnTCLMHEG5UserinputMode mHEG5UserinputMode = EnTCLMHEG5UserinputMode.EN_TCL_MHEG5_USERINPUT_MODE_NORMAL;
		try {
			if(mDtvMHEG5Proxy!=null){
				mHEG5UserinputMode = mDtvMHEG5Proxy.getUserinputMode();
			}
		} catch (Exception e) {
		}
		return mHEG5UserinputMode;
	}

	/**
	 * There is no null check here, but a null proxy throws inside the try block, so the result is
	 * still false.
	 */
	public boolean isMHEG5Open() {
		boolean ret = false;
		try {
			ret = mDtvMHEG5Proxy.isMHEG5Open();
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * The key goes to the proxy as its integer from getValue(). A null key throws inside the try
	 * block and yields false.
	 */
	public boolean keyHandler(TCLKeyMap.EnTCLKeyMap enTCLKeyMap) {
		boolean ret = false;
		try {
			if(mDtvMHEG5Proxy!=null){
				ret =mDtvMHEG5Proxy.keyHandler(enTCLKeyMap.getValue());
			}
		} catch (Exception e) {
		}
		return ret;
	}
}
