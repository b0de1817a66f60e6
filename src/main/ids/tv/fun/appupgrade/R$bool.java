/*
 * Holds the identifier of a single boolean resource, read through the resources API.
 */
package tv.fun.appupgrade;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
}
