/*
 * An empty class with no fields or methods; it serves only as a type.
 */
package com.ralsadex.tosapi.model;

public class ConfigValue {
}
