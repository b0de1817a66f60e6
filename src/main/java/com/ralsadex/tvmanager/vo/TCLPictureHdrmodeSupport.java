/*
 * Empty class with no fields or methods, so instances carry no state.
 */
package com.ralsadex.tvmanager.vo;

public class TCLPictureHdrmodeSupport {
}
