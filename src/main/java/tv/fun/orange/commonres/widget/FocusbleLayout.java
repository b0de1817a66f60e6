/*
 * Contract for layouts that expose a three-level focus state, turn-page and focus-moving flags,
 * and a view used as the focus image.
 */
package tv.fun.orange.commonres.widget;

import android.view.View;

public interface FocusbleLayout {

    enum FocusState {
        NONE,
        SELECTED,
        FOCUSED
    }

    void setFocusState(FocusState state);

    FocusState getFocusState();

    boolean isTurnPage();

    boolean isFocusMoving();

    View getFocusImage();
}
