/*
 * Shows two image tiles from the first two children of a MediaExtend and opens the matching child
 * when a tile is clicked. bind loads the images before calling the base bind. onClick reads the
 * boundData set by that base bind.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.media.click.MediaClickHelper;
import app.report2.ClickReportInfo;
import tv.fun.orange.commonres.widget.TvRelativeLayout;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class HistoryPairHolder extends MediaViewHolder {

    public ImageView image1,image2;

    public HistoryPairHolder(View itemView, int viewType) {
        super(itemView, viewType);
        image1 = (ImageView)itemView.findViewById(R.id.img_item_1);
        TvRelativeLayout container_1 = (TvRelativeLayout) itemView.findViewById(R.id.item_container_1);
        container_1.setOnClickListener(this);
        image2 = (ImageView) itemView.findViewById(R.id.history_entry);
        TvRelativeLayout container_2 = (TvRelativeLayout)itemView.findViewById(R.id.history_container);
        container_2.setOnClickListener(this);
    }

    @Override
    public boolean bind(Object data){
        // Images load only when there are exactly two children; any other count leaves the
        // previous images in place. A child without an image falls back to the parent's still, so
        // an empty first image shows getStill on tile 1.
        if(data instanceof MediaExtend) {
            MediaExtend extend = (MediaExtend) data;
            if(extend.getItems() != null) {
                if (extend.getItems().size() == 2) {
                    String url = extend.getItems().get(0).getImg();
                    if (TextUtils.isEmpty(url)) {
                        url = extend.getStill();
                    }
                    ImageLoadUtils.loadAppImage(url, image1);
                    url = extend.getItems().get(1).getImg();
                    if (TextUtils.isEmpty(url)) {
                        url = extend.getStill();
                    }
                    ImageLoadUtils.loadAppImage(url, image2);
                }
            }
        }
        return super.bind(data);
    }

    @Override
    public void initBounds(){
        bounds.right= DimenUtils.getDimensionPixelSize(R.dimen.dimen_36px);
        bounds.bottom=DimenUtils.getDimensionPixelSize(R.dimen.dimen_40px);
    }

    @Override
    public void onClick(View v) {
        // The floor is recorded for click reporting before any check, so it is set even when the
        // click is then ignored.
        ClickReportInfo.getInstance().setFloor(getPageName());
        // A click on a tile whose item is missing from the bound list is ignored.
        if(!(boundData instanceof MediaExtend) || ((MediaExtend)boundData).getItems() == null) {
            return;
        }
        // Tile 1 maps to child 0 and tile 2 to child 1. The size checks let a one-child list still
        // open its first child.
        if(v.getId() == R.id.item_container_1) {
            if (((MediaExtend)boundData).getItems().size() < 1) {
                return;
            }
            MediaExtend item = ((MediaExtend)boundData).getItems().get(0);
            MediaClickHelper.handleMediaClick(v.getContext(), item);
        }
        else if(v.getId() == R.id.history_container) {
            if (((MediaExtend)boundData).getItems().size() < 2) {
                return;
            }
            MediaExtend item = ((MediaExtend)boundData).getItems().get(1);
            MediaClickHelper.handleMediaClick(v.getContext(), item);
        }
    }

}
