/*
 * Hosts one waterfall row as a horizontal MiddleRecyclerView of ScrollItemHolder cards, all of the
 * row's own item type. The constructor sets the spacing, a centering layout manager and the
 * adapter; bind passes the row's list, page name and position to the adapter and scrolls back to
 * the start. Clicks on cards are forwarded to the row's own click listener, and focus changes on
 * still cards drive their focus layout.
 */
package app.waterfall.scroll;

import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import app.common.util.DimenUtils;
import app.common.focus.CenteredLinearLayoutManagerBase;
import app.waterfall.holder.MediaViewHolder;

import java.util.ArrayList;

import tv.fun.orange.commonres.widget.MiddleRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.waterfall.R;

public class WaterfallRowHolder extends MediaViewHolder {

	public ScrollWaterfallAdapter listAdapter;
	/**
	 * The row's item type, read by the spacing decoration and by initBounds.
	 */
	public int viewType2;
	public MiddleRecyclerView listView;

	public WaterfallRowHolder(View rootView, int itemType) {
		super(rootView, itemType);
		viewType2 = itemType;
		listView = ((MiddleRecyclerView)this.rootView.findViewById(R.id.list_view));
		listView.setHasFixedSize(true);
		listView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Anchor cards get right, bottom and top gaps of 70, 56 and 16; the other types
				// get only a right gap of 14.
				if (viewType2 == ITEM_TYPE_SCROLL_ANCHOR) {
					outRect.right = DimenUtils.getDimenPx(R.dimen.dimen_70px);
					outRect.bottom = DimenUtils.getDimenPx(R.dimen.dimen_56px);
					outRect.top = DimenUtils.getDimenPx(R.dimen.dimen_16px);
				} else {
					outRect.right = DimenUtils.getDimenPx(R.dimen.dimen_14px);
				}
			}
		});

		CenteredLinearLayoutManagerBase mLayoutManager = new CenteredLinearLayoutManagerBase(rootView.getContext(), LinearLayout.HORIZONTAL, false);
		listView.setLayoutManager(mLayoutManager);
		listView.setLostFocusAtLastPos(false);

		listAdapter = new ScrollWaterfallAdapter(
				rootView.getContext(), itemType);
		listAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
			@Override
			public void onItemClick(View view, BaseViewHolder viewHolder, int position) {
				// The row's listener is looked up at click time, so a listener set after
				// construction still receives clicks; with none set, clicks are ignored.
				BaseViewHolder.OnItemClickListener itemClickListener = getOnItemClickListener();
				if (itemClickListener != null) {
					itemClickListener.onItemClick(view, viewHolder, position);
				}
			}
		});
		listAdapter.setOnFocusChangeListener(new BaseViewHolder.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, BaseViewHolder viewHolder, boolean hasFocus) {
                // Only still cards have the aword view and the title container that
                // updateFocusLayout touches.
                if(viewHolder.getItemViewType() == ITEM_TYPE_SCROLL_STILL) {
                    ScrollItemHolder holder = (ScrollItemHolder) viewHolder;
                    holder.updateFocusLayout(hasFocus);
                }
            }
        });
		listView.setAdapter(listAdapter);
	}

	@Override
	public void initBounds() {
		// The bottom bound differs per type (12, 35 or 56), and anchor rows also get a top bound
		// of 16, matching their card gaps.
		if(viewType2 == ITEM_TYPE_SCROLL_STILL){
			bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_12px);
		}else if(viewType2 == ITEM_TYPE_SCROLL_POSTER){
			bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_35px);
		}else if(viewType2 == ITEM_TYPE_SCROLL_ANCHOR){
			bounds.bottom = DimenUtils.getDimenPx(R.dimen.dimen_56px);
			bounds.top = DimenUtils.getDimenPx(R.dimen.dimen_16px);
		}
	}

	@Override
	public boolean bind(Object data) {
		if (!super.bind(data)) {
			return false;
		}

		// The unchecked cast needs the bound data to be an ArrayList of MediaExtend, because
		// ScrollItemHolder.bind casts each element; getPosition() becomes the adapter's
		// selectedIndex.
		listAdapter.setItems((ArrayList) this.boundData, getPageName(),getPosition());
		// A recycled row starts again at its first card.
		listView.scrollToPosition(0);
		listAdapter.notifyDataSetChanged();
		
		return true;
	}

}
