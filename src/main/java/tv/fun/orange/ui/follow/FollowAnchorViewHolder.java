/*
 * Shows one anchor in a follow list, switching between a not-followed layout and a followed layout
 * based on the bound item's subscription flag. bind must run before clicks matter, since it stores
 * the item and the anchor id that onClick and toggleSubscription read. Clicking either name opens
 * the anchor's page. Clicking the follow button flips the stored favorite, moves focus off the
 * button, and tells the registered listener the resulting state with the adapter position.
 */
package tv.fun.orange.ui.follow;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GlobalApplication;
import app.common.image.ImageLoadUtils;
import app.nav.PageRouter;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.AnchorUpdateObject;
import tv.fun.orange.storage.db.HandleDbManager;

/**
 * 关注主播viewHolder
 */
public class FollowAnchorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public Context context;
    public RelativeLayout unsubLayout; // 未关注布局
    public ImageView anchorIcon;
    public TextView anchorName;
    public Button subscribeButton; // 关注按钮
    public RelativeLayout subLayout; // 已关注布局
    public ImageView subIcon;
    public TextView subName;
    public String anchorId;

    public OnFollowAnchorClickListener clickListener;

    /**
     * Last item passed to bind. It is null until the first bind, and while null toggleSubscription
     * does nothing.
     */
    public AnchorUpdateObject.Data data;

    public FollowAnchorViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        unsubLayout = (RelativeLayout) itemView.findViewById(R.id.follow_anchor_unsub);
        anchorIcon = (ImageView) itemView.findViewById(R.id.follow_anchor_icon);
        anchorName = (TextView) itemView.findViewById(R.id.follow_anchor_name);
        subscribeButton = (Button) itemView.findViewById(R.id.follow_subscribe);
        subLayout = (RelativeLayout) itemView.findViewById(R.id.follow_anchor_sub);
        subIcon = (ImageView) itemView.findViewById(R.id.follow_anchor_sub_icon);
        subName = (TextView) itemView.findViewById(R.id.follow_anchor_sub_name);

        anchorName.setOnClickListener(this);
        subName.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
    }

    /**
     * Expects an AnchorUpdateObject.Data, so any other type throws ClassCastException. Afterwards
     * exactly one of the two layouts is visible, and only that layout's name and icon are filled;
     * the hidden one keeps whatever an earlier bind left. Appending "" turns a null name into the
     * text "null" rather than passing null.
     */
    public void bind(Object data) {
        this.data = (AnchorUpdateObject.Data) data;
        anchorId = this.data.getAnchor_id();
        unsubLayout.setVisibility(this.data.isSub() ? View.GONE : View.VISIBLE);
        subLayout.setVisibility(this.data.isSub() ? View.VISIBLE : View.GONE);
        if (!this.data.isSub()) {
            anchorName.setText(this.data.getName() + "");
            ImageLoadUtils.loadPlaceholder(context, anchorIcon, this.data.getIcon());
        } else {
            subName.setText(this.data.getName() + "");
            ImageLoadUtils.loadPlaceholder(context, subIcon, this.data.getIcon());
        }
    }

    /**
     * If the bound item is flagged as followed, removes the anchor from the "anchor" favorites;
     * otherwise adds it with its name, icon and the given enter value. The toast is chosen from
     * the same flag, which this method itself does not change.
     */
    public final void toggleSubscription(String enter) {
        if (data == null) {
            return;
        }

        if (data.isSub()) {
            HandleDbManager.getInstance().removeFavorite(data.getAnchor_id(), "anchor");
        } else {
            HandleDbManager.getInstance().addFavorite(data.getAnchor_id(), "anchor", data.getName(), data.getIcon(), enter);
        }

        if (data.isSub()) {
            GlobalApplication.getInstance().showToast(R.string.un_cancel_anchor_favorited);
        } else {
            GlobalApplication.getInstance().showToast(R.string.un_anchor_favorited);
        }
    }

    public void setOnFollowAnchorClickListener(OnFollowAnchorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.follow_anchor_name || v.getId() == R.id.follow_anchor_sub_name) {
            PageRouter.openAnchorPlayDefault(GlobalApplication.getApplication(), anchorId + "");
        } else if (v.getId() == R.id.follow_subscribe) {
            // "4" is forwarded as the enter value stored with a new favorite.
            toggleSubscription("4");
            anchorName.requestFocus();
            subName.requestFocus();
            if (clickListener != null) {
                // Sends the negation of the bound flag, which is the state the toggle just aimed
                // for; for example, an unfollowed item reports true.
                clickListener.onAnchorSubClick(getAdapterPosition(), !data.isSub());
            }
        }

    }

    // 关注主播回调
    public interface OnFollowAnchorClickListener {
        void onAnchorSubClick(int position, boolean isSub);
    }
}
