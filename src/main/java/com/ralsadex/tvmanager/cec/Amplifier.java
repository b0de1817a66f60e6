/*
 * Interface declaring no methods; AmplifierImpl implements it.
 */
package com.ralsadex.tvmanager.cec;

public interface Amplifier {
}
