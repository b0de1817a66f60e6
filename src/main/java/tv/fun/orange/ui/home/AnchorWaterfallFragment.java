/*
 * Waterfall fragment that passes the tab type "anchor" to CommonWaterfallFragment.
 */
package tv.fun.orange.ui.home;

/**
 * 主播瀑布流
 */
public class AnchorWaterfallFragment extends CommonWaterfallFragment {

    public AnchorWaterfallFragment() {
        super("anchor");
    }
}
