/*
 * Wraps an enum that has no constants; its getValue returns 0.
 */
package com.ralsadex.tvmanager.vo;

public class DtvPvrMediaPlaySpeed {
    public static enum EnTCLPvrMediaPlaySpeed {
        ;
        public int getValue() { return 0; }
    }
}
