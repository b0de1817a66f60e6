/*
 * A home-screen waterfall fragment that gets its tab type through the arguments bundle.
 * newInstance stores the tab type under "tab_type", and onCreate copies it into the inherited
 * tabType field. The fragment turns blankMode off and always reports play tab position 0.
 */
package tv.fun.orange.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

public class PrilaRiaFragment extends BasePlayWaterfallFragment {

    public PrilaRiaFragment() {
        blankMode = false;
        Log.d("PrilaRiaFragment", "PrilaRiaFragment: ");
    }

    public static PrilaRiaFragment newInstance(String tabType) {
        Bundle args = new Bundle();
        Log.i("PrilaRiaFragment", "tab_type:" + tabType);
        args.putString("tab_type", tabType);
        PrilaRiaFragment fragment = new PrilaRiaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getArguments();
        if (bd != null) {
            // When the key is absent, tabType keeps whatever value the base class gave it.
            if (bd.containsKey("tab_type")) {
                tabType = bd.getString("tab_type");
            }
            Log.d("PrilaRiaFragment", "onCreate [TabType:" + tabType + "] after set args");
        }
    }

    @Override
    public int getPlayTabPosition() {
        return 0;
    }
}
