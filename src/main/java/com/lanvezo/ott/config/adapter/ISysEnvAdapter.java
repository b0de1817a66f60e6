/*
 * Reports the device environment as strings: config switch, product and terminal identity, serial
 * numbers, firmware and OS versions, and network addresses.
 */
package com.lanvezo.ott.config.adapter;

/** Implemented by SysEnvAdapter2. */
public interface ISysEnvAdapter {

    String getConfigSwitch();

    String getCpCode();

    String getProductModel();

    String getSN();

    String getGdSN();

    String getTerminalType();

    String getFirmwareVersion();

    String getOEMName();

    String getIPAddress();

    String getBIPAddress();

    String getStbID();

    String getMac();

    String getOSVersion();
}
