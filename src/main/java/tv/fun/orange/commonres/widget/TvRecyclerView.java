/*
 * A RecyclerView for TV that moves in whole pages and draws one chosen child last, so that child
 * sits above its neighbours. Paging keeps pageIndex and turns a page difference times pageOffset
 * into a horizontal scroll distance. turnPage, jumpToPage and the scroll-state listener all report
 * to one OnTurnPageListener. A focused child such as TvTextView calls bringToFront here, which
 * records frontView and redraws, and getChildDrawingOrder then swaps that child into the last draw
 * slot. Key events are swallowed while a scroll is running.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import tv.fun.orange.commonres.holder.PlayerItemHolder;

/**
 * 支持翻页以及将焦点View置于最后绘制的RecyclerView
 */
public class TvRecyclerView extends RecyclerView implements BringtoFront {

    /**
     * 页面的偏移量
     */
    public int pageOffset;
    /**
     * 页面指示
     */
    public int pageIndex;
    /**
     * A single listener; setting another replaces it, and null is allowed because every call
     * checks for it.
     */
    public OnTurnPageListener turnPageListener;
    /**
     * Held until replaced, so a view that leaves the list simply stops matching any child in
     * getChildDrawingOrder.
     */
    public View frontView;
    /**
     * 存在预先提到最后去画的view
     */
    public int pendingDrawIndex = -1;


    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list itself takes no focus, so focus lands on item views. Clipping is off so scaled
        // items can draw past the padding and their bounds.
        this.setFocusable(false);
        this.setClipToPadding(false);
        this.setClipChildren(false);
        // Without this, getChildDrawingOrder is not consulted and frontView would draw in its
        // normal place.
        setChildrenDrawingOrderEnabled(true);
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(turnPageListener != null){
                    turnPageListener.onScrollStateChanged(recyclerView,newState);
                }
            }
        });
    }

    /**
     * 翻页并通知监听者
     */
    public void turnPage(boolean isRightDir) {
        Log.d("zmd", "scroll onTurnPage toRight:" + isRightDir);
        // Only the index changes here and nothing scrolls, so the caller or listener must move the
        // content; pageIndex has no bounds and can go negative.
        if (isRightDir) {
            pageIndex++;
        } else {
            pageIndex--;
        }
        if(turnPageListener != null){
            turnPageListener.onTurnPage(isRightDir);
        }
    }

    @Override
    public void bringToFront(View view) {
        this.frontView = view;
        invalidate();
    }

    public void refreshItemStatus() {
        int childCount = getChildCount();
        for(int i = 0; i < childCount; i++) {
            View child =  getChildAt(i);
            Object tagObject = child.getTag();
            if (tagObject != null) {
                // Any non-null tag must be a ViewHolder or the cast throws; only attached children
                // with a PlayerItemHolder tag are refreshed.
                ViewHolder viewHolder = (ViewHolder)tagObject;
                if (viewHolder instanceof PlayerItemHolder) {
                    ((PlayerItemHolder) viewHolder).setItemPlayStatus();
                }
            }
        }
    }

    /**
     * Brings the item at position into view and gives it focus once it is laid out; smooth
     * scrolls there instead of jumping.
     */
    public void requestFocusPosition(final int position, final boolean smooth) {
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
        // Posted so the scroll has been laid out first. If the item still has no holder, a smooth
        // scroll waits for idle, while a plain scroll gives focus to nothing.
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                } else if (smooth) {
                    addOnScrollListener(new OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == SCROLL_STATE_IDLE) {
                                // Removed on the first idle state so it fires once; if the item
                                // still has no holder then, no view gets focus.
                                recyclerView.removeOnScrollListener(this);
                                ViewHolder target = findViewHolderForAdapterPosition(position);
                                if (target != null) {
                                    target.itemView.requestFocus();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    public void resetPageIndex() {
        pageIndex = 0;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 滚动过程中不处理按键
        if(getScrollState() != SCROLL_STATE_IDLE){
            // Returning true marks the key as handled, so focus cannot move while content is still
            // sliding.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void scrollToPage(int position,int duration){
        if(getScrollState() != SCROLL_STATE_IDLE){
            // Distance is (target - pageIndex) * pageOffset; e.g. from page 1 to page 3 with
            // pageOffset 960 it moves 1920 px. During a running scroll it jumps at once instead of
            // starting a second smooth scroll.
            scrollBy((position -pageIndex)* pageOffset,0);
        }else{
            smoothScrollBy((position -pageIndex)* pageOffset ,0,duration);
        }
        // Set right away, before any smooth scroll ends, and no listener is told.
        pageIndex = position;
    }

    public void jumpToPage(int position,boolean needCallbackPage){
        int oldIndex = pageIndex;
        scrollBy((position -pageIndex)* pageOffset,0);
        pageIndex = position;
        if(needCallbackPage && turnPageListener != null){
            // Reports rightward only when the new index is larger, so jumping to the current page
            // reports false.
            turnPageListener.onTurnPage((position - oldIndex) > 0);
        }
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // 目前的view肯定要在前面
        if (getChildAt(i) == frontView && i != childCount - 1) {
            pendingDrawIndex = i;
            return childCount - 1;
        }
        if (i == childCount - 1 && pendingDrawIndex >= 0) {
            i = pendingDrawIndex;
            pendingDrawIndex = -1;
        }
        return i;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public void setOnTurnPageListener(OnTurnPageListener turnPageListener){
        this.turnPageListener = turnPageListener;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
        void onItemLostSelected(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface OnTurnPageListener{
        void onTurnPage(boolean rightDir);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }
}
