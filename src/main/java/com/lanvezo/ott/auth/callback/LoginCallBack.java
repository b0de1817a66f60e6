package com.lanvezo.ott.auth.callback;

import sdk.core.auth.result.AuthResult;

public interface LoginCallBack {
	/**
	 * Called with the login result.
	 * 
	 * @param authResult
	 */
	void onResult(AuthResult authResult);
}
