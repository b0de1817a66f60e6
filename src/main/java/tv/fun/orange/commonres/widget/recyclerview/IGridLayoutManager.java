/*
 * Lists what a grid layout manager must accept: page-scroll and bottom-reached listeners, plus the
 * padding and offsets that shape scrolling at the top and bottom.
 */
package tv.fun.orange.commonres.widget.recyclerview;

import android.view.View;

public interface IGridLayoutManager {

    void setOnPageScrollListener(OnPageScrollListener onPageScrollListener);

    void setOnBottomOutListener(OnBottomOut onBottomOutListener);

    void setScrollTopPadding(int topPadding);

    void setScrollTopOffset(int topSpace);

    void setScrollBottomOffset(int bottomSpace);

    interface OnPageScrollListener {
        void onPageScroll(int direction, int pageCount);
    }

    interface OnBottomOut {
        void onBottomOut(View view, int position);
    }
}
