/*
 * Callback with one method, onHanderAdded, that receives only an int id.
 */
package com.ralsadex.tvmanager.listener;

/**
 * Told by TManagerInner when a handler is added for the id it waits on.
 */
public interface THandlerAddCallback {
    void onHanderAdded(int id);
}
