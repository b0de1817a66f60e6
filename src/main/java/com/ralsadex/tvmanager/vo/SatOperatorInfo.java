/*
 * Write-only bean holding an operator's name, id and network id, each stored unchecked by its
 * setter.
 */
package com.ralsadex.tvmanager.vo;

public class SatOperatorInfo {
    private String mName;
    private int mId;
    private int mNetworkId;
    public void setId(int value) { mId = value; }
    public void setNetworkId(int value) { mNetworkId = value; }
    public void setName(String value) { mName = value; }
}
