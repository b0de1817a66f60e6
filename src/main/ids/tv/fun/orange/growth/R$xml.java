/*
 * Declares one int constant, filepaths, above every value in R$raw.
 */
package tv.fun.orange.growth;

public final class R$xml {
    public static final int filepaths = 2131755008;
}
