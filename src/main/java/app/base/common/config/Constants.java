/*
 * Holds one timeout constant; the private constructor keeps the class from being instantiated.
 */
package app.base.common.config;

/** Shared settings of the landing (start-up advert) page. */
public final class Constants {
    /** How long a step of the landing page may wait on the network before it times out, in ms. */
    public static final long TIME_OUT_DELAY = 10000;

    private Constants() {
    }
}
