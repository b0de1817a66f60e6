/*
 * Ready-made set holding one brand string, added in the constructor. Being a public HashSet, it
 * can take more entries at run time.
 */
package tv.fun.orange.common.customize;

import java.util.HashSet;

/**
 * Set of brand strings; membership is the only use a HashSet allows, so order and duplicates don't
 * matter.
 */
public final class HideFavButtonChannels extends HashSet<String> {
    public HideFavButtonChannels() {
        add("huazhu_orange");
    }
}
