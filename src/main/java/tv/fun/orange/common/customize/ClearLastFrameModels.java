/*
 * Ready-made list of two brand_model entries, added in the constructor. Being an ArrayList, a
 * contains lookup scans it in order.
 */
package tv.fun.orange.common.customize;

import java.util.ArrayList;

/**
 * Ordered list of brand_model strings; the same value may be added more than once.
 */
public final class ClearLastFrameModels extends ArrayList<String> {
    public ClearLastFrameModels() {
        add("Xiaomi_MiTV2-55");
        add("Droidlogic_x32a0");
    }
}
