/*
 * Shows the names of a list of MediaExtend entries in a RecyclerView, using a header layout at
 * position 0 and right after headerPosition, and a plain item layout elsewhere. Each holder stores
 * its item as the view's tag in bind, and its click and focus callbacks read that tag back to
 * report the item and adapter position to the shared OnItemListener. Header layouts contain a
 * clear button, which stays hidden unless the bound entry's name matches one fixed title. In the
 * child app variant, holders swap drawables, colours and sizes at construction.
 */
package app.search.ui;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.common.focus.ScaleAnimators;
import app.partner.AppType;
import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.ui.search.SearchViewHolderFactory;

public class GuessLikeAdapter extends RecyclerView.Adapter<GuessLikeAdapter.GuessLikeViewHolder> {
    public static final int HEADER = 1;
    public static final int NORMALE = 2;
    public List<MediaExtend> items;
    public SearchViewHolderFactory.OnItemListener itemListener;
    public LayoutInflater mInflater;
    public boolean selectFirst = true;
    /**
     * With the default -1, position headerPosition + 1 is 0, so only the first row uses the header
     * layout.
     */
    public int headerPosition = -1;

    public static final class GuessLikeViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener {
        public Button clearButton;
        public RelativeLayout contentLayout;
        public SearchViewHolderFactory.OnItemListener listener;
        public TextView nameView;
        public RelativeLayout relativeLayout;

        public GuessLikeViewHolder(View itemView) {
            super(itemView);
            // Only the header layout contains this button, so its presence is how a holder tells
            // which layout it holds; clearButton stays null for item rows.
            if (itemView.findViewById(R.id.clear_history_search) != null) {
                this.clearButton = (Button) itemView.findViewById(R.id.clear_history_search);
                this.clearButton.setOnClickListener(this);
                this.contentLayout = (RelativeLayout) itemView.findViewById(R.id.search_content);
                if (AppType.isOrangeChild()) {
                    ViewGroup.LayoutParams lp;
                    this.clearButton.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_search_clear_history));
                    lp = this.contentLayout.getLayoutParams();
                    lp.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_500px);
                    this.contentLayout.setLayoutParams(lp);
                }
            }
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.relativeLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_search_item);
            // Child restyling of the name and row applies only to item rows, since header rows
            // kept a non-null clearButton.
            if (AppType.isOrangeChild() && this.clearButton == null) {
                this.nameView.setTextColor(ContextCompat.getColorStateList(GlobalApplication.getApplication(), R.color.app_tv_tab_font_child_color));
                this.nameView.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.child_guess_like_focus));
                ViewGroup.LayoutParams lp2 = this.relativeLayout.getLayoutParams();
                lp2.width = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_500px);
                lp2.height = GlobalApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_80px);
                this.relativeLayout.setLayoutParams(lp2);
            }
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
        }

        public void bindExtend(MediaExtend extend) {
            if (this.itemView != null) {
                this.itemView.setTag(extend);
            }
        }

        public void setListener(SearchViewHolderFactory.OnItemListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (this.listener != null) {
                // The item comes from the view tag set by bindExtend, not from the adapter's list.
                this.listener.onItemClick(v, (MediaExtend) v.getTag(), getAdapterPosition());
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Scales the view up or back on every focus change, before the listener is told.
            ScaleAnimators.scaleNormal(v, hasFocus);
            if (hasFocus && this.listener != null) {
                this.listener.onItemSelected(v, (MediaExtend) v.getTag(), getAdapterPosition());
            }
            if (!hasFocus && this.listener != null) {
                this.listener.onItemNoSelected(v, getAdapterPosition());
            }
        }
    }

    public GuessLikeAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Holders are reused, so each bind first clears the selected state and resets header rows to a
     * hidden clear button and a 32px top margin before applying position-specific changes.
     */
    @Override
    public void onBindViewHolder(GuessLikeViewHolder holder, int position) {
        if (holder != null) {
            holder.itemView.setSelected(false);
            holder.setListener(this.itemListener);
            if (holder.clearButton != null) {
                holder.clearButton.setVisibility(8);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
                lp.topMargin = DimenUtils.getDimensionPixelSize(R.dimen.dimen_32px);
                holder.contentLayout.setLayoutParams(lp);
            }
        }
        // The first row gets no top margin, overriding the reset above.
        if (position == 0 && holder.contentLayout != null) {
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            lp2.topMargin = 0;
            holder.contentLayout.setLayoutParams(lp2);
        }
        if (this.items != null && this.items.size() != 0 && position < this.items.size()) {
            MediaExtend item = this.items.get(position);
            holder.nameView.setText(item.getName());
            // Marks position 1 selected only on the first bind of that row after selectFirst is
            // set; setSelectFirst(true) re-arms it.
            if (position == 1 && this.selectFirst) {
                holder.itemView.setSelected(true);
                this.selectFirst = false;
            }
            // Shows the clear button only on header rows whose name equals the fixed history
            // title.
            if (!(holder.clearButton == null || !item.getName().equals("历史搜索"))) {
                holder.clearButton.setVisibility(0);
            }
            holder.bindExtend(item);
        }
    }

    @Override
    public GuessLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // View type 2 (NORMALE) inflates an item row; any other type, in practice 1 (HEADER),
        // inflates the header layout.
        if (NORMALE == viewType) {
            itemView = this.mInflater.inflate(R.layout.guess_like_item, parent, false);
        } else {
            itemView = this.mInflater.inflate(R.layout.guess_like_header, parent, false);
        }
        return new GuessLikeViewHolder(itemView);
    }

    public void setSelectFirst(boolean selectFirst) {
        this.selectFirst = selectFirst;
    }

    public void setHeaderPosition(int position) {
        this.headerPosition = position;
    }

    /**
     * Swaps the list and redraws everything; a null list shows no rows.
     */
    public void setData(List<MediaExtend> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemListener(SearchViewHolderFactory.OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns HEADER for the first row and for the row after headerPosition, NORMALE
        // otherwise.
        if (position == 0 || position == this.headerPosition + 1) {
            return 1;
        }
        return 2;
    }
}
