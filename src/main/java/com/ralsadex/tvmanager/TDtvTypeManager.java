/*
 * Reads and writes the DTV tuner type through the Tuner singleton as an enum ordinal, and forwards
 * factory type switching and DTMB support queries to the TV player proxy. One shared instance is
 * built lazily by getInstance with the first caller's context. If proxy lookup throws in the
 * constructor, the error is only logged, and the proxy-backed methods depend on tvPlayerProxy
 * having been set.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvservice.proxy.TvChannelProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.impl.TManagerInner;

public class TDtvTypeManager {

	public static final String TAG = "TDtvTypeManager";
	public static TDtvTypeManager sInstance;

	public Tuner mTuner = null;
	public TManagerInner mTManager;
	public TvPlayerProxy tvPlayerProxy;
	public TvChannelProxy mIChannelProxy;
	public Context mContext;

	public TDtvTypeManager(Context context) {
		mTManager = (TManagerInner) TManager.getInstance(context);
		mContext = context;
		mTuner = Tuner.getInstance();
		// Tuner access is set up outside this try, so getDtvType and setDtvType do not depend on
		// the proxy lookup succeeding.
		try {
			tvPlayerProxy = TvPlayerProxy.getInstance(context);
			mIChannelProxy = mTManager.getTvChannelProxy();
		} catch (Exception e) {
			e.printStackTrace();
			TUtils.logd(TAG, "getTvPlayerProxy error!!!");
		}
	}

	public static TDtvTypeManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TDtvTypeManager.class) {
                if (sInstance == null) {
                    sInstance = new TDtvTypeManager(context);
                }
			}
		}

		return sInstance;
	}

	/**
	 * Both arguments are passed to the proxy unchanged.
	 */
	public boolean facSetDtvTypeAndSelectProgram(EnTCLDtvType enTCLDtvType, int posin) {
		return tvPlayerProxy.facSetDtvTypeAndSelectProgram(enTCLDtvType, posin);
	}


	/**
	 * Get the Dtv Type.
	 * return the type, or null if the tuner value is out of range
	 */
	public EnTCLDtvType getDtvType() {
		EnTCLDtvType enTCLDtvType = null;

		int type = mTuner.getTuner();

		// A tuner value from 0 up to, but not including, the EN_TCL_MAX ordinal selects that
		// constant; -1, or any value at or above the MAX ordinal, returns null, so callers must
		// check for null.
		if(type >= 0 && type < EnTCLDtvType.EN_TCL_MAX.ordinal()) {
			enTCLDtvType = EnTCLDtvType.values()[type];
		}

		return enTCLDtvType;
	}

	/**
	 * Judge the support of DTMB
	 * return  true:support
	 * return  false:not support
	 */
	public boolean isDTMBSupport() {
		return tvPlayerProxy.isDTMBSupport();
	}


	/**
	 * Set the Dtv Type.
	 */
	public void setDtvType(EnTCLDtvType type) {
		// The enum is written as its ordinal. There is no guard here, so a null type throws
		// NullPointerException to the caller.
		mTuner.setTuner(type.ordinal());
	}
}
