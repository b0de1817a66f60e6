/*
 * A TvRecyclerView that remembers which of its direct children last held focus and gives focus
 * back to it when focus re-enters the list. Until the list holds focus, both addFocusables
 * overloads offer only the list itself.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class FocusRecordRecycleView extends TvRecyclerView {
    public View focusView;

    public View getSelectedView() {
        return focusView;
    }

    public FocusRecordRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the list itself be picked as a focus target.
        this.setFocusable(true);
    }

    @Override
    public void addFocusables(ArrayList<View> outFocusables, int focusableMode) {
        if (!this.hasFocus()) {
            outFocusables.add(this);
        } else {
            super.addFocusables(outFocusables, focusableMode);
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!this.hasFocus()) {
            views.add(this);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {

        // The remembered child is used only while it is still attached as a child; otherwise
        // normal descendant focus applies.
        if (focusView != null && indexOfChild(focusView) != -1) {
            return focusView.requestFocus();

        }


        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Records the direct child that contains the focus, not the focused view inside it.
        if (child != focusView) {
            focusView = child;
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public void scrollToPosition(final int position) {
        super.scrollToPosition(position);

        // look the view up once the scroll has been laid out
        post(new Runnable() {
            @Override
            public void run() {
                // If the item at position is not laid out yet, the remembered view stays as it
                // was. Focus moves to the new view only when the list already has focus.
                final View view = getLayoutManager().findViewByPosition(position);
                if (null == view) {
                    return;
                }
                focusView = view;

                if (hasFocus()) {
                    focusView.requestFocus();
                }
            }
        });
    }

    public void setFocusView(View focusView) {
        this.focusView = focusView;
    }
}
