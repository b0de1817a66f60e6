/*
 * Holds an int num and a string pTsName, both public and exposed through getters.
 */
package com.ralsadex.tvmanager.arib;

public class AribDeliveryInfo {
    public int num;
    public String pTsName;

    public int getNum() {
        return this.num;
    }

    public String getpTsName() {
        return this.pTsName;
    }
}
