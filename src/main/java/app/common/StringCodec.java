/*
 * decode is the identity: it returns its argument unchanged, null included.
 */
package app.common;

/** Keys are kept as they are given: this project decodes none of its hidden strings. */
public class StringCodec {

    public static String decode(String key) {
        return key;
    }
}
