/*
 * Three copy-control levels, free, once and never, at ordinals 0, 1 and 2.
 */
package com.ralsadex.tvmanager.arib;

public enum EnCopyControl {
    EN_COPY_FREE,
    EN_COPY_ONCE,
    EN_COPY_NEVER;
}
