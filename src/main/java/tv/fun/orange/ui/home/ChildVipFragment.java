/*
 * Play-waterfall fragment created through newInstance, which stores a tab type and a blank-data
 * flag as fragment arguments. It changes focus blocking after the base setup and clears its root
 * background on exit.
 */
package tv.fun.orange.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import tv.fun.orange.base.bean.WaterfallDataObject;

public class ChildVipFragment extends BasePlayWaterfallFragment {
    /**
     * Use this factory instead of the bare constructor, so both values travel in the argument
     * bundle that the fragment framework keeps across recreation.
     */
    public static ChildVipFragment newInstance(String tabType, boolean useCommonBlankData) {
        Bundle bundle = new Bundle();
        bundle.putString("tab_type", tabType);
        bundle.putBoolean("use_common_blank_data", useCommonBlankData);
        ChildVipFragment fragment = new ChildVipFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns exactly what the base returns.
     */
    @Override
    public boolean onEnter(boolean showing, BaseFragment<WaterfallDataObject> oldFragment, boolean withAnimation) {
        if (!super.onEnter(showing, oldFragment, withAnimation)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onExit(boolean withAnimation) {
        super.onExit(withAnimation);

        // Clears the root background on exit; rootView is null-checked because the views may not
        // have been built.
        if (rootView != null) {
            rootView.setBackgroundDrawable(null);
        }
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);
    }

    @Override
    public void createRootView(LayoutInflater inflater) {
        super.createRootView(inflater);
        // Runs after the base setup and sets focus-out blocking again with FOCUS_RIGHT only.
        recyclerView.setBlockFocusOutDirections(View.FOCUS_RIGHT);
    }
}
