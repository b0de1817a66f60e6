/*
 * Three copy-control values, ordered from allow through once to forbid.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLCopyControl {

    EN_TCL_COPY_ALLOW,
    EN_TCL_COPY_ONCE,
    EN_TCL_COPY_FORBID

}
