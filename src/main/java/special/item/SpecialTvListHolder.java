/*
 * Shows one entry of a media list as a text title whose colour reflects whether it is the selected
 * media and whether the list and the item have focus. bind stores the entry and adapter, then
 * applies the starting colours; the owner calls resetItem to recolour the row when focus changes.
 * The PlayerItemHolder status and icon hooks do nothing here.
 */
package special.item;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.partner.AppType;
import app.media.adapter.MediaListAdapter;

import tv.fun.orange.R;
import tv.fun.orange.commonres.holder.PlayerItemHolder;
import tv.fun.orange.media.bean.MediaExtend;

public class SpecialTvListHolder extends ItemViewHolder implements PlayerItemHolder{

    public TextView titleView;
    public MediaExtend item;
    /**
     * Adapter whose selectedMediaId decides whether this row counts as playing; it is set by bind.
     */
    public MediaListAdapter state;

    public int dimColor;
    public int normalColor;
    public int playingColor;


    public SpecialTvListHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.media_title);
        titleView.setHorizontalFadingEdgeEnabled(false);
        dimColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_50);
        normalColor = itemView.getContext().getResources().getColor(R.color.font_color_alpha_100);
        if(AppType.isOrangeChild()){
            playingColor = itemView.getResources().getColor(R.color.child_common_tv_lighting_color);
        }else {
            playingColor = itemView.getResources().getColor(R.color.news_special_playing_status_color);
        }
    }

    public void bind(MediaExtend playItem, MediaListAdapter state, int pos) {
        titleView.setText(playItem.getName());
        this.item = playItem;
        this.state = state;
        applyFocusColor(true, false);
    }

    /**
     * Selected rows use the playing colour unless both the list and the item are focused, in which
     * case they turn normal. Other rows are normal when the item is focused and dim otherwise.
     * bind passes (true, false), so a fresh row shows the playing colour if it is selected and dim
     * if not.
     */
    public void applyFocusColor(boolean largeFocused, boolean small) {
        Log.d("SpecialTvListHolder", "listFocus:" + largeFocused + ", itemFocus:" + small);
        int color = dimColor;
        if (isPlaying()) {
                color = small && largeFocused ? normalColor : playingColor;
        } else {
            color = small ? normalColor : dimColor;
        }
        titleView.setTextColor(color);
    }


    /**
     * Returns false before bind, for an entry without a media id, or when the adapter's selected
     * id differs.
     */
    public boolean isPlaying() {
        return item != null && !TextUtils.isEmpty(item.getMedia_id())
                && state != null && item.getMedia_id().equals(state.selectedMediaId);
    }

    @Override
    public void setItemPlayStatus() {
        //Nothing to do
    }

    @Override
    public void refreshPlayingIcon() {
        //Nothing to do
    }

    @Override
    public void resetItem(boolean largeFocused, boolean small) {
        applyFocusColor(largeFocused,small);
    }
}
