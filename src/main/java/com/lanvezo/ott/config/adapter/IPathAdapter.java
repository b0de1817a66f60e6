/*
 * Gives the path strings for the config, image, upgrade, data, power-on and loading locations.
 */
package com.lanvezo.ott.config.adapter;

/** Implemented by SysEnvAdapter. */
public interface IPathAdapter {

    String getConfigPath();

    String getImagePath();

    String getUpgradePath();

    String getDataPath();

    String getPowerOnPath();

    String getLoadingPath();
}
