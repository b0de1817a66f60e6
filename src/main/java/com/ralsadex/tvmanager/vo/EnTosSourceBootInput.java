/*
 * No constants are declared, so values() returns a zero-length array.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTosSourceBootInput {
    ;
}
