/*
 * Guards calls into DtvMHEG5Api for MHEG-5 user-input mode, open state and key handling behind a
 * singleton. Each call checks for a missing API and catches exceptions, returning NORMAL mode or
 * false in those cases rather than failing.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;

import com.ralsadex.tosapi.dtv.DtvMHEG5Api;
import com.ralsadex.tvmanager.vo.EnTCLMHEG5UserinputMode;

public class DtvMHEG5Proxy {
	public static final String TAG = "DtvMHEG5Proxy";
	public static DtvMHEG5Proxy sInstance;
	/**
	 * Static and reassigned by every constructor call, so it is shared across instances.
	 */
	public static DtvMHEG5Api dtvMHEG5Api;

	public Context mContext;

	/**
	 * The context is used only when the singleton is first created, and later calls ignore their
	 * argument.
	 */
	public static DtvMHEG5Proxy getInstance(Context context) {
		if (sInstance == null) {
			synchronized (DtvMHEG5Proxy.class) {
				if (sInstance == null)
					sInstance = new DtvMHEG5Proxy(context);
			}
		}
		return sInstance;
	}

	public DtvMHEG5Proxy(Context context) {
		mContext = context;
		dtvMHEG5Api = DtvMHEG5Api.getInstance();
	}

	public EnTCLMHEG5UserinputMode getUserinputMode() {
		int mode = 0;
		try {
			if (dtvMHEG5Api != null) {
				mode = dtvMHEG5Api.getUserinputMode();
			} else {
				return EnTCLMHEG5UserinputMode.EN_TCL_MHEG5_USERINPUT_MODE_NORMAL;

			}
			// A negative mode such as -1, or any value at or above MASK's ordinal, is replaced
			// with NORMAL's ordinal, so the values() lookup below always stays within the enum.
			if ((mode < 0)
					|| mode >= (EnTCLMHEG5UserinputMode.EN_TCL_MHEG5_USERINPUT_MODE_MASK
							.ordinal())) {
				mode = EnTCLMHEG5UserinputMode.EN_TCL_MHEG5_USERINPUT_MODE_NORMAL
						.ordinal();
			}
		} catch (Exception e) {
			mode = EnTCLMHEG5UserinputMode.EN_TCL_MHEG5_USERINPUT_MODE_NORMAL
					.ordinal();
		}
		return EnTCLMHEG5UserinputMode.values()[mode];
	}

	public boolean isMHEG5Open() {
		try {
			boolean isMHEG5Open = false;
			if (dtvMHEG5Api != null) {
				isMHEG5Open = dtvMHEG5Api.isMHEG5Open();
			} else {
				return isMHEG5Open;
			}
			return isMHEG5Open;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Returns false both when the API is missing and when the call throws.
	 */
	public boolean keyHandler(int keycode) {
		try {
			boolean ret = false;
			if (dtvMHEG5Api != null) {
				ret = dtvMHEG5Api.keyHandler(keycode);
			} else {
				return ret;
			}
			return ret;
		} catch (Exception e) {
			return false;
		}

	}
}
