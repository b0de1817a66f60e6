/*
 * Holds one compile-time integer constant naming the filepaths XML resource.
 */
package tv.fun.orange.waterfall;

public final class R$xml {
    public static final int filepaths = 2131755008;
}
