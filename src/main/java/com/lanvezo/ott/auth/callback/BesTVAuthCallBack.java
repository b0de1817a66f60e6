package com.lanvezo.ott.auth.callback;

import app.result.AuthResult;

public interface BesTVAuthCallBack {
	/**
	 * Called with the authentication result.
	 * 
	 * @param authResult
	 */
	void onResult(AuthResult authResult);
}
