/*
 * Three callback interfaces keyed by a focus direction; TvLinearLayout uses the gain listener and
 * StretchLayout the lost listener, whose returned view it ignores.
 */
package tv.fun.orange.commonres.widget;

import android.view.View;

public interface TvFocusListener {
    public interface OnFocusGainListener {
        public void onFocusGain(int direction);
    }

    public interface OnTriggerBoundaryListener {
        public boolean onTriggerBoundary(int direction);
    }

    public interface OnFocusLostListener {
        public View onFocusLost(int direction);
    }
}
