/*
 * The nested enum has no constants, and its getValue always returns zero.
 */
package com.ralsadex.tvmanager.vo;

public class TCLKeyMap {
    public static enum EnTCLKeyMap {
        ;
        public int getValue() { return 0; }
    }
}
