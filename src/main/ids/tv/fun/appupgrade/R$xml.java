/*
 * Holds the identifier of one XML resource, named filepaths.
 */
package tv.fun.appupgrade;

public final class R$xml {
    public static final int filepaths = 2131755008;
}
