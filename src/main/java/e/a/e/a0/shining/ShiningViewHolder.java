/*
 * Displays one media item as an image plus a scrolling title, and opens the player when the item
 * is clicked. bind clears the recycled views, picks one image source by priority, then replaces
 * the focus and click listeners so they act on the item just bound. openPlayer starts
 * FlashVideoActivity with the item's media id.
 */
package e.a.e.a0.shining;

import android.content.Context;
import android.content.Intent;
import android.funsupport.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.image.ImageLoadUtils;
import app.core.GlobalApplication;

import tv.fun.orange.R;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.sxgdflashvideo.FlashVideoActivity;

public class ShiningViewHolder extends RecyclerView.ViewHolder {

    public View root;
    public RelativeLayout container;
    public ImageView horizontalPoster;//宽图
    public ImageView verticalPoster;//长图
    public TextView anchorTitle;//影名（当影名过长会跑马灯显示）

    public ShiningViewHolder(View itemView) {
        super(itemView);
        root = itemView;
        container = root.findViewById(R.id.shining_container);
        horizontalPoster = root.findViewById(R.id.shining_horizontal_poster);
        verticalPoster = root.findViewById(R.id.shining_vertical_poster);
        anchorTitle = root.findViewById(R.id.shining_anchor_title);
    }

    public void bind(MediaExtend extend){
        // Clearing first keeps a recycled row from showing the previous item's images or title
        // while the new images load.
        horizontalPoster.setImageBitmap(null);
        verticalPoster.setImageBitmap(null);
        anchorTitle.setText("");
        String still = extend.getStill();
        String img = extend.getImg();
        String poster = extend.getPoster();

        // Priority is still, then poster, then img. With only a poster, the wide view gets the
        // placeholder drawable as its background and the poster goes to the tall view; with none
        // of the three, only the title shows.
        if (!TextUtils.isEmpty(still)){
            ImageLoadUtils.loadImageWithPlaceholderSize(root.getContext(), horizontalPoster, still, R.drawable.sxgd_player_bg);
        }else if (!TextUtils.isEmpty(poster)) {
            horizontalPoster.setBackgroundDrawable(GlobalApplication.getApplication().getResources().getDrawable(R.drawable.sxgd_player_bg));
            ImageLoadUtils.loadImageDefault(root.getContext(), verticalPoster, poster);
        } else if(!TextUtils.isEmpty(img)){
            ImageLoadUtils.loadImageWithPlaceholderSize(root.getContext(), horizontalPoster, img, R.drawable.sxgd_player_bg);
        }
        anchorTitle.setText(extend.getName());
        container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // A TextView scrolls its marquee only while selected, so the title runs only
                    // on the focused row.
                    anchorTitle.setSelected(true);
                }else {
                    anchorTitle.setSelected(false);
                }
            }
        });
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer(extend);
            }
        });
    }

    public final void openPlayer(MediaExtend extend){
        Context context = root.getContext();
        Intent intent = new Intent(context, FlashVideoActivity.class);
        // The item id is passed under the extra key mediaId.
        intent.putExtra("mediaId",extend.getMedia_id());
        context.startActivity(intent);
    }

}
