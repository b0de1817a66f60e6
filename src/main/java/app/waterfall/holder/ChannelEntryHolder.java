/*
 * A media cell whose poster is one of six bundled drawables picked by the holder's source type,
 * with a corner tag and a title bound from MediaExtend. setItemSize sizes the poster and its light
 * overlay together, and bind fills these views only after the parent's bind succeeds.
 */
package app.waterfall.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.DimenUtils;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

/**
 * Poster cell that shows a local fixed drawable chosen by source type, not an image loaded over
 * the network.
 */
public class ChannelEntryHolder extends MediaViewHolder {

    public ImageView poster;
    public ImageView tag;
    public TextView title;
    public View light;

     /**
      * Indexes 0 to 5 map to recommend_fix_01 to _06, so source type 3 shows recommend_fix_04.
      */
     public static final int fixIcons[] = {
             R.drawable.recommend_fix_01,
             R.drawable.recommend_fix_02,
             R.drawable.recommend_fix_03,
             R.drawable.recommend_fix_04,
             R.drawable.recommend_fix_05,
             R.drawable.recommend_fix_06

    };

    public ChannelEntryHolder(View itemView, int viewType) {
        super(itemView, viewType);
        poster=(ImageView)rootView.findViewById(R.id.poster);
        tag=(ImageView)rootView.findViewById(R.id.tag);
        title=(TextView)rootView.findViewById(R.id.title);
        light=rootView.findViewById(R.id.light);
    }

    @Override
    public void setItemSize(int w,int h){
        // The light view gets the same size as the poster, so it covers the poster exactly.
        ViewGroup.LayoutParams lp=poster.getLayoutParams();
        lp.width=w;
        lp.height=h;
        poster.setLayoutParams(lp);
        lp=light.getLayoutParams();
        lp.width=w;
        lp.height=h;
        light.setLayoutParams(lp);
    }

    @Override
    public boolean bind(Object data){
        boolean b= super.bind(data);
        // Nothing here runs when the parent rejects the data or the data is not a MediaExtend; the
        // views then keep what they showed before.
        if(b){
            if(data instanceof MediaExtend){
                MediaExtend extend=(MediaExtend)data;
                bindCornerTag(tag, extend);

                // An empty or null name hides the title entirely instead of leaving a blank line.
                if(TextUtils.isEmpty(extend.getName())){
                    title.setVisibility(View.GONE);
                }else {
                    title.setVisibility(View.VISIBLE);

                    title.setText(extend.getName());
                }
                // A source type at or past the array length falls back to icon 0. A negative
                // source type passes this check and would index out of bounds.
                int index = 0;
                int srcType = getSourceType();
                if(srcType < fixIcons.length) {
                    index = srcType;
                }
                // For example, source type 6 is past the last index and shows recommend_fix_01.
                poster.setImageResource(fixIcons[index]);
            }
        }
        return b;
    }

    @Override
    public void initBounds(){
        // Only right and bottom are set; left and top keep whatever values bounds already holds.
        bounds.right=DimenUtils.getDimensionPixelSize(R.dimen.dimen_14px);
        bounds.bottom = DimenUtils.getDimensionPixelSize(R.dimen.dimen_60px);
    }
}
