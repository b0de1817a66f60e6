package tv.fun.orange.media.ui;

import android.support.v4.app.Fragment;

/**
 * The base of the special topic screen's fragments.
 */
public class BaseFragment extends Fragment {
}
