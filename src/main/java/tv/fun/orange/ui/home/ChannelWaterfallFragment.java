/*
 * Channel tab fragment built with the fixed tab type "complete" and two numeric arguments; its
 * data, binding, stop-play and pull-reset hooks all do nothing.
 */
package tv.fun.orange.ui.home;

public class ChannelWaterfallFragment extends BaseListFragment {

    public ChannelWaterfallFragment() {
        super("complete", 2012, 3);
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void bindData(Object data) {
    }

    @Override
    public void stopToPlay() {

    }

    @Override
    public void resetPullState() {
    }

}
