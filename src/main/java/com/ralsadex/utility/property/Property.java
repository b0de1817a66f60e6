/*
 * Marker interface with no methods, implemented by the singleton in this package.
 */
package com.ralsadex.utility.property;

public interface Property {
}
