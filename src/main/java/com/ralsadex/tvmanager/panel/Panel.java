/*
 * Interface declaring no methods; PanelImpl implements it.
 */
package com.ralsadex.tvmanager.panel;

public interface Panel {
}
