/*
 * Shows search results as a mixed RecyclerView list of SearchBean entries, mapping each entry's
 * style_template string to a view type and each type to a span size on a WaterfallLayoutManager.
 * Holders come from SearchViewHolderFactory and share one item listener and one more-click
 * callback. A "more" entry at moreButtonPosition reveals results held back in pendingBeans:
 * clicking it focuses a nearby row and moves the next batch into the visible list. setData,
 * setMoreButtonPosition and setPendingItems must all be called before that click does anything,
 * since the pending list starts null.
 */
package app.search.ui;

import android.content.Context;
import android.funsupport.v7.widget.GridLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.partner.AppType;
import tv.fun.orange.bean.SearchBean;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.ui.search.SearchViewHolderFactory;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchViewHolderFactory.BaseViewHolder2> {
    public static final String HOT_SEARCH_ANCHOR_LIST = "hot_search_anchor_list";
    public static final String SEARCH_RESULT_ITEM_END = "search_result_item_end";
    public static final String SEARCH_RESULT_LONG_VIDEO = "search_result_long_video";
    public static final String SEARCH_RESULT_LONG_VIDEO_MORE = "search_result_long_video_more";
    public static final String SEARCH_RESULT_TITLE = "search_result_title";
    public static final String SEARCH_RESULT_VIDEO = "search_result_video";
    public static final String TAG = "NewSearchAdapter";
    public SearchViewHolderFactory.OnItemListener itemListener;
    public LayoutInflater mInflater;
    /**
     * Focuses the row at src - 1 first, then inserts the next batch.
     */
    public SearchViewHolderFactory.OnItemMoreClick moreClick = new SearchViewHolderFactory.OnItemMoreClick() {
        @Override
        public void refreshMore(int src) {
            SearchResultAdapter.this.focusItem(src);
            SearchResultAdapter.this.appendMoreItems();
        }
    };
    public int moreButtonPosition = -1;
    public List<SearchBean> pendingBeans;
    public RecyclerViewExt recyclerView;
    public List<SearchBean> searchBeans;

    // Moves up to 12 pending results in front of the "more" button; the button is removed once nothing is pending.
    public void appendMoreItems() {
        // Example: button at 10 with 15 pending inserts 12 rows at 10 to 21 and shifts the button
        // to 22, leaving 3; the next click inserts 3 at 22 to 24, drops the button now at 25, and
        // notifies the insert of 3 at 22 and the removal at 25.
        int position = this.moreButtonPosition;
        // Does nothing while no pending list is set or it is empty, or when moreButtonPosition is
        // not below the list size.
        if (this.searchBeans.size() > this.moreButtonPosition && this.pendingBeans != null && this.pendingBeans.size() > 0) {
            int count = 0;
            this.pendingBeans.size();
            int i = 0;
            while (i < 12) {
                if (this.pendingBeans.size() > 0) {
                    // Each taken item goes in at the button's old index plus i, which pushes the
                    // button one slot down, so moreButtonPosition is bumped to keep pointing at
                    // it.
                    this.searchBeans.add(position + i, this.pendingBeans.get(0));
                    this.pendingBeans.remove(0);
                    this.moreButtonPosition++;
                    count++;
                    if (this.pendingBeans.size() == 0) {
                        // Once the last pending item is moved, the button entry itself is removed;
                        // its removal is notified after the insertions.
                        this.searchBeans.remove(this.moreButtonPosition);
                        break;
                    }
                } else {
                    this.searchBeans.remove(this.moreButtonPosition);
                    break;
                }
                i++;
            }
            Log.e(TAG, "start is " + position + " ! count is " + count + "!  MORE_BUTTON_ITEM is" + this.moreButtonPosition);
            // Insertions are reported first, so the removal index already counts the rows just
            // inserted.
            notifyItemRangeInserted(position, count);
            if (this.pendingBeans.size() == 0) {
                notifyItemRemoved(this.moreButtonPosition);
            }
        }
    }

    public SearchResultAdapter(Context mContext) {
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(SearchViewHolderFactory.BaseViewHolder2 holder, int position) {
        if (this.searchBeans != null) {
            SearchBean searchBean = this.searchBeans.get(position);
            if (searchBean != null) {
                holder.bindData(searchBean);
                holder.setItemListener(this.itemListener);
                holder.setMoreClickListener(this.moreClick);
            }
        }
    }

    @Override
    public SearchViewHolderFactory.BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return SearchViewHolderFactory.createViewHolder(this.mInflater, viewType, parent, this.itemListener);
    }

    /**
     * Requests focus on the row at foucsItem - 1 only when that row currently has a view laid out;
     * otherwise nothing happens.
     */
    public void focusItem(int foucsItem) {
        if (this.recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            int target = foucsItem - 1;
            View targetView = layoutManager.findViewByPosition(target);
            if (targetView != null) {
                targetView.setFocusable(true);
                targetView.requestFocus();
            }
        }
    }

    public void setMoreButtonPosition(int position) {
        this.moreButtonPosition = position;
    }

    public void setPendingItems(List<SearchBean> pendings) {
        this.pendingBeans = pendings;
    }

    public void setOnItemListener(SearchViewHolderFactory.OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return this.searchBeans != null ? this.searchBeans.size() : 0;
    }

    /**
     * Unknown templates fall back to type 0, the title type.
     */
    @Override
    public int getItemViewType(int position) {
        String str = this.searchBeans.get(position).getStyle_template();
        switch (str) {
            case SEARCH_RESULT_TITLE:
                return 0;
            case HOT_SEARCH_ANCHOR_LIST:
                return 1;
            case SEARCH_RESULT_LONG_VIDEO:
                return 3;
            case SEARCH_RESULT_LONG_VIDEO_MORE:
                return 7;
            case SEARCH_RESULT_VIDEO:
                return 2;
            case SEARCH_RESULT_ITEM_END:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Keeps the RecyclerView for focusItem, which must be a RecyclerViewExt or the cast throws.
     * The span lookup is installed only if a WaterfallLayoutManager is already set at attach time.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = (RecyclerViewExt) recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof WaterfallLayoutManager) {
            ((WaterfallLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Titles and types 7 and 8 take 60 spans, type 1 takes 12, type 2 takes 20 so
                    // three fill a title's width, type 3 takes 30 or 15 in the child app variant,
                    // and any other type 0.
                    int tempType = SearchResultAdapter.this.getItemViewType(position);
                    if (tempType == 0) {
                        return 60;
                    }
                    if (tempType == 1) {
                        return 12;
                    }
                    if (tempType == 2) {
                        return 20;
                    }
                    if (tempType != 3) {
                        return (tempType == 7 || tempType == 8) ? 60 : 0;
                    } else {
                        if (AppType.isOrangeChild()) {
                            return 15;
                        }
                        return 30;
                    }
                }
            });
        }
    }

    /**
     * Replaces the whole list and redraws; pending items and the button position are set
     * separately and are not reset here.
     */
    public void setData(List<SearchBean> data) {
        this.searchBeans = data;
        notifyDataSetChanged();
    }
}
