/*
 * Holds one public int array, which is null until a caller assigns it.
 */
package com.ralsadex.tvmanager.vo;

public class PanelProperty {
    public int[] aplarray;
}
