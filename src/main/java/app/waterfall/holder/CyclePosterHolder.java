/*
 * Shows a list of MediaExtend items as an auto-cycling pager with a page indicator inside one
 * waterfall row. bind hands the list to CyclePagerAdapter, which inflates a page per position and
 * binds it through a new InnerHolder. That InnerHolder picks a GIF, layered image or plain focus
 * poster, loads it, and stores itself as the page view's tag. The pager's page-change callback
 * moves the indicator, and openCurrentItem opens the item at the pager's current index.
 * markPendingRefresh and resetPendingRefresh reach each pager child through those tags to drop and
 * later reload its images, so every child must have been bound by the adapter first.
 */
package app.waterfall.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.common.device.StrategyConfig;
import app.common.focus.ItemAdapter;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;
import app.media.click.MediaClickHelper;
import tv.fun.orange.commonres.widget.CycleIndicator;
import tv.fun.orange.commonres.widget.CycleViewPager;
import tv.fun.orange.commonres.widget.MultiLayerImageView;
import tv.fun.orange.media.bean.MediaEffects;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

/**
 * 轮播图
 */
public class CyclePosterHolder extends MediaViewHolder {

    /**
     * Its current index picks the item that openCurrentItem opens, and its page changes drive the
     * indicator.
     */
    public CycleViewPager pager;
    public CyclePagerAdapter adapter;
    /**
     * Assigned after the page listener is registered; the listener reads this field through
     * getIndicator when a page is selected instead of capturing it at construction.
     */
    public CycleIndicator indicator;

    /**
     * Feeds the pager: createView inflates the page layout, and bindView binds the item at that
     * position through a fresh InnerHolder.
     */
    public static class CyclePagerAdapter extends ItemAdapter{

        public List<MediaExtend> items;
        public LayoutInflater inflater;
        /**
         * Page image size in pixels; while either one is 0 or less, bindView leaves the inflated
         * layout's own size.
         */
        public int itemWidth,itemHeight;
        /**
         * Outer row holder whose context every image load of the pages uses.
         */
        public MediaViewHolder owner;

        public CyclePagerAdapter(Context context, MediaViewHolder owner){
            inflater= LayoutInflater.from(context);
            this.owner=owner;
        }

        /**
         * Stores the list by reference; the caller must notify the adapter afterwards, as bind
         * does, before the pager sees the change.
         */
        public void setItems(List<MediaExtend> items){
            this.items=items;
        }

        @Override
        public void bindView(View view,int position){
            final MediaExtend extend=items.get(position);
            // A new InnerHolder is made on every bind and replaces the view's tag, so its loadMode
            // always starts at LOAD_MODE_NORMAL instead of keeping the mode of an item shown
            // earlier in this view.
            final InnerHolder holder=new InnerHolder(owner,view);
            if(itemWidth>0 && itemHeight>0){
                holder.setSize(itemWidth,itemHeight);
            }
            holder.bindData(extend);
        }

        @Override
        public int getCount(){
            // A null list counts as empty, so the pager and indicator see 0 pages before the first
            // bind.
            return items==null?0:items.size();
        }

        @Override
        public View createView(ViewGroup parent, int position){
            return inflater.inflate(R.layout.app_waterfall_item_cycle_poster_inner_layout,parent,false);
        }

    }

    /**
     * Binds one page view and keeps in loadMode which image path was used, so loadImages and
     * releaseImages later handle the same views that bindData filled.
     */
    public static class InnerHolder{
        public static final int LOAD_MODE_NORMAL =0;
        public static final int LOAD_MODE_MULTILAYER_IMAGE=1;
        public static final int LOAD_MODE_GIF=2;

        public MediaViewHolder owner;
        public ImageView poster;
        public MultiLayerImageView multiLayerImage;
        public TextView mainTitle;
        public TextView subTitle;
        public ImageView tagImage;
        public int loadMode=LOAD_MODE_NORMAL;

        public InnerHolder(MediaViewHolder owner,View view){
            this.owner=owner;
            poster=(ImageView)view.findViewById(R.id.poster);
            multiLayerImage=(MultiLayerImageView)view.findViewById(R.id.multilayer);
            mainTitle=(TextView)view.findViewById(R.id.maintitle);
            subTitle=(TextView)view.findViewById(R.id.subtitle);
            tagImage=(ImageView)view.findViewById(R.id.tag);
            // The tag is how markPendingRefresh and resetPendingRefresh get from a pager child
            // back to this holder.
            view.setTag(this);
        }

        /**
         * Gives the poster and the layered image the same size so the layers line up over the
         * poster.
         */
        public void setSize(int w,int h){
            ViewGroup.LayoutParams lp =poster.getLayoutParams();
            lp.width=w;
            lp.height=h;
            poster.setLayoutParams(lp);
            lp=multiLayerImage.getLayoutParams();
            lp.width=w;
            lp.height=h;
            multiLayerImage.setLayoutParams(lp);
        }

        public void bindData(MediaExtend extend){
            if(TextUtils.isEmpty(extend.getName())){
                mainTitle.setVisibility(View.GONE);
            }else{
                mainTitle.setVisibility(View.VISIBLE);
                mainTitle.setText(extend.getName());
            }
            subTitle.setText(extend.getAword());
            // A GIF wins over layers, but only on devices not flagged as low-hardware. For
            // example, effects holding both a gif and three layers load as a GIF on a normal
            // device and as layers on a low-hardware one. With no effects, or neither field
            // filled, the mode stays normal.
            if(extend.getEffects()!=null){
                if(!StrategyConfig.isLowHardwareDevice() && !TextUtils.isEmpty(extend.getEffects().gif)){
                    loadMode=LOAD_MODE_GIF;
                }else if(extend.getEffects().multilayer!=null && extend.getEffects().multilayer.size()>0){
                    loadMode=LOAD_MODE_MULTILAYER_IMAGE;
                }
            }
            // Hidden first, so only a layered item with at least two layers shows the overlay
            // view.
            multiLayerImage.setVisibility(View.GONE);
            if(loadMode==LOAD_MODE_MULTILAYER_IMAGE){
                final ArrayList<MediaEffects.Layer> layers=extend.getEffects().multilayer;
                // Layer 0 goes on the poster, layer 1 on the overlay's base and layer 2 on its
                // top. With exactly two layers, the top request is cancelled and its drawable
                // cleared so no image from an earlier bind stays on top. Layers past the third are
                // not drawn.
                ImageLoadUtils.loadImageSimple(owner.getContext(),poster,layers.get(0).url);
                if(layers.size()>1) {
                    multiLayerImage.setVisibility(View.VISIBLE);
                    multiLayerImage.setBaseLayerScaleType(layers.get(1).direction);
                    ImageLoadUtils.loadImageSimple(owner.getContext(), multiLayerImage.getBaseImageView(), layers.get(1).url);
                    if (layers.size() > 2) {
                        multiLayerImage.setTopLayerScaleType(layers.get(2).direction);
                        ImageLoadUtils.loadImageSimple(owner.getContext(), multiLayerImage.getTopImageView(), layers.get(2).url);
                    } else {
                        ImageLoadUtils.clearViewRequest(multiLayerImage.getTopImageView());
                        multiLayerImage.getTopImageView().setImageDrawable(null);
                    }
                }
            }else if(loadMode==LOAD_MODE_GIF){
                ImageLoadUtils.loadGifDefault(owner.getContext(),poster,extend.getEffects().gif);
            }else{
                // Normal mode shows the item's focus image URL on the poster.
                ImageLoadUtils.loadImageSimple(owner.getContext(),poster,extend.getFocus());
            }
            // The corner tag view is shown only when a tag URL exists and is hidden otherwise.
            if(!TextUtils.isEmpty(extend.getCorner_tag())) {
                ImageLoadUtils.loadImageDefault(owner.getContext(), tagImage, extend.getCorner_tag());
                tagImage.setVisibility(View.VISIBLE);
            }else tagImage.setVisibility(View.GONE);
        }

        /**
         * Reloads each view from the URL the loader last recorded for it, following loadMode, so
         * it restores what bindData showed without needing the item again. Views with no recorded
         * URL are skipped.
         */
        public void loadImages(){
            final String posterUrl= ImageLoadUtils.getLoadedUrl(poster);
            if(loadMode==LOAD_MODE_MULTILAYER_IMAGE){
                if(posterUrl!=null)ImageLoadUtils.loadImageSimple(owner.getContext(),poster,posterUrl);
                String str=ImageLoadUtils.getLoadedUrl(multiLayerImage.getBaseImageView());
                if(str!=null)ImageLoadUtils.loadImageSimple(owner.getContext(),multiLayerImage.getBaseImageView(),str);
                str=ImageLoadUtils.getLoadedUrl(multiLayerImage.getTopImageView());
                if(str!=null)ImageLoadUtils.loadImageSimple(owner.getContext(),multiLayerImage.getTopImageView(),str);
            }else if(loadMode==LOAD_MODE_GIF){
                if(posterUrl!=null)ImageLoadUtils.loadGifDefault(owner.getContext(),poster,posterUrl);
            }else{
                if(posterUrl!=null)ImageLoadUtils.loadImageSimple(owner.getContext(),poster,posterUrl);
            }
            final String tagUrl=ImageLoadUtils.getLoadedUrl(tagImage);
            if(tagUrl!=null)ImageLoadUtils.loadImageDefault(owner.getContext(),tagImage,tagUrl);
        }

        /**
         * A view is cleared and its request cancelled only when tryShowLoadedImage returns true.
         * The overlay layers are handled only in layered mode, which leaves the recorded URLs for
         * loadImages to use.
         */
        public void releaseImages(){
            if(poster!=null) {
                if(ImageLoadUtils.tryShowLoadedImage(poster)) {
                    poster.setImageDrawable(null);
                    ImageLoadUtils.clearViewRequest(poster);
                }
                if(loadMode==LOAD_MODE_MULTILAYER_IMAGE){
                    if(ImageLoadUtils.tryShowLoadedImage(multiLayerImage.getBaseImageView())) {
                        multiLayerImage.getBaseImageView().setImageDrawable(null);
                        ImageLoadUtils.clearViewRequest(multiLayerImage.getBaseImageView());
                    }
                    if(ImageLoadUtils.tryShowLoadedImage(multiLayerImage.getTopImageView())) {
                        multiLayerImage.getTopImageView().setImageDrawable(null);
                        ImageLoadUtils.clearViewRequest(multiLayerImage.getTopImageView());
                    }
                }
            }
            if(tagImage != null && ImageLoadUtils.tryShowLoadedImage(tagImage)) {
                tagImage.setImageDrawable(null);
                ImageLoadUtils.clearViewRequest(tagImage);
            }
        }
    }


    /**
     * Wires the pager, adapter and page listener once; bind supplies the items later.
     */
    public CyclePosterHolder(View itemView, int viewType) {
        super(itemView, viewType);
        pager = (CycleViewPager) rootView.findViewById(R.id.pager);
        adapter = new CyclePagerAdapter(rootView.getContext(),this);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new CycleViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getIndicator(CyclePosterHolder.this).setFocusIndex(position);
            }
        });
        indicator = (CycleIndicator) rootView.findViewById(R.id.indicator);
    }

    /**
     * Static accessor the anonymous page listener uses to reach this row's indicator.
     */
    public static CycleIndicator getIndicator(CyclePosterHolder holder){
        return holder.indicator;
    }

    /**
     * Opens the item at the pager's current index in the bound list. Nothing happens when no data
     * is bound or the list is empty, and the bound data must be an ArrayList for the cast to hold.
     */
    public void openCurrentItem(final Activity activity){
        if(getBoundData()!=null){
            List<MediaExtend> list = (ArrayList)getBoundData();
            if(list.size() > 0){
                MediaClickHelper.handleMediaClick(activity, list.get(pager.getCurIndex()));
            }
        }
    }

    @Override
    public boolean bind(Object data){
        // Items are swapped in only when the base bind returns true. A payload that is not a List
        // is logged and leaves the pager as it was.
        boolean b= super.bind(data);
        if(b){
            if (data instanceof List){
                @SuppressWarnings("unchecked")
                List<MediaExtend> listExtend = (ArrayList<MediaExtend>) data;
                adapter.setItems(listExtend);
                // The adapter is told the data is invalid before cycling restarts. The indicator
                // count is then taken from the adapter, so both agree on the number of pages.
                adapter.notifyDataSetInvalidated();
                pager.startAutoCycle();
                indicator.setCount(adapter.getCount());
            }else {
                Log.e("CyclePosterItem", "");
            }
        }
        return b;
    }

    @Override
    public void initBounds(){
        // Extra spacing right and below the row, in pixels read from dimension resources.
        bounds.right=DimenUtils.getDimensionPixelSize(R.dimen.dimen_14px);
        bounds.bottom = DimenUtils.getDimensionPixelSize(R.dimen.dimen_42px);

    }

    /**
     * Left empty, so outside size requests do not resize the pages; only the adapter's itemWidth
     * and itemHeight can do that.
     */
    @Override
    public void setItemSize(int w,int h){
    }

    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        // Every pager child is cast to its InnerHolder tag; an exception is caught and printed,
        // which also ends the loop for the remaining children.
        try {
            if(pager!=null) {
                final int count = pager.getChildCount();
                for (int i = 0; i < count; i++) {
                    ((InnerHolder) pager.getChildAt(i).getTag()).releaseImages();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        // Counterpart of markPendingRefresh: once the refresh is reset, each child reloads its
        // images from the URLs the loader recorded.
        try {
            if(pager!=null) {
                final int count = pager.getChildCount();
                for (int i = 0; i < count; i++) {
                    ((InnerHolder) pager.getChildAt(i).getTag()).loadImages();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
