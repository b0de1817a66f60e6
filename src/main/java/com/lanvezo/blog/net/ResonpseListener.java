/*
 * Callback that receives either a response string or an exception.
 */
package com.lanvezo.blog.net;

public interface ResonpseListener {

	void onSuc(String response);
	
	void onFial(Exception e);
}
