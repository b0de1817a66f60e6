/*
 * A callback interface with a single method for the login event.
 */
package com.lanvezo.ott.proxy.authen;

/** Told once the OTT account has logged in. */
public interface IAuthenListener {

    void onOssLogined();
}
