/*
 * Exposes one integer resource ID, filepaths, as a compile-time constant.
 */
package tv.fun.orange.base;

public final class R$xml {
    public static final int filepaths = 2131755008;
}
