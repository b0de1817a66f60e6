package com.lanvezo.ott.auth.callback;

import app.result.AuthResult;

public interface LoginCallBack {
	/**
	 * Called with the login result.
	 * 
	 * @param authResult
	 */
	void onResult(AuthResult authResult);
}
