/*
 * Placeholder page for tabs without a matching fragment: its loading, refresh and playback hooks
 * do nothing, loadRefreshData reports false, and its view is the shared waterfall layout.
 */
package tv.fun.orange.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.fun.orange.R;

@SuppressLint({"NewApi", "ValidFragment"})
public class NullFragment extends BaseFragment{
    public NullFragment() {
        this("Null");
    }

    public NullFragment(String tabType) {
        this(tabType, null);
    }

    public NullFragment(String tabType, Class cls) {
        super(tabType, cls);
    }

    @Override
    public void createRootView(LayoutInflater inflater) {

    }

    @Override
    public boolean loadRefreshData(Object object) {
        return false;
    }

    @Override
    public void resetPullState() {

    }

    @Override
    public void stopToPlay() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own parameters are ignored and the
        // fragment system attaches the view.
        return inflater.inflate(R.layout.app_home_waterfall_fragment_layout, null);
    }

}
