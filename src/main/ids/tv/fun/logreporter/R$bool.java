/*
 * Holds one generated boolean resource identifier used for resource lookups.
 */
package tv.fun.logreporter;

public final class R$bool
{

    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    public R$bool()
    {
    }
}
