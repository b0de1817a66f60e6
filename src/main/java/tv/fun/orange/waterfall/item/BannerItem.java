/*
 * Binds a looping banner pager: bind hands a list of MediaExtend to the inner adapter, refreshes
 * it, and starts auto-scroll on a later main-thread pass. Each page holder chooses its artwork
 * from the item's effects: a GIF, up to three stacked layers, or the plain image. A click checks
 * the network, saves settings, fills the shared ClickReportInfo instance and then hands the item
 * to MediaClickHelper. The adapter passes each page its position, the banner tag and the owning
 * page name, and the click report uses them.
 */
package tv.fun.orange.waterfall.item;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.common.image.ImageLoadUtils;
import app.core.util.DeviceUtil;
import app.media.click.MediaClickHelper;
import app.report2.ClickReportInfo;
import app.report2.SettingsStore;
import app.waterfall.holder.MediaViewHolder;

import java.util.ArrayList;

import tv.fun.orange.commonres.widget.CircleViewPager;
import tv.fun.orange.commonres.widget.MultiLayerImageView;
import tv.fun.orange.media.bean.MediaEffects;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.waterfall.R;

public class BannerItem extends MediaViewHolder {

    public CircleViewPager pager;

    public ImagePagerAdapter adapter;
    public String bannerTag;

    public BannerItem(View itemView, int viewType) {
        super(itemView, viewType);
        // rootView comes from the base holder; the adapter keeps a reference to the pager it
        // drives.
        pager = (CircleViewPager) rootView.findViewById(R.id.pager);
        pager.setPageMargin(DimenUtils.getPixelSize(R.dimen.dimen_45px));
        adapter = new ImagePagerAdapter(itemView.getContext(), pager);
        pager.setAdapter(adapter);
    }

    @Override
    public void initBounds() {
        bounds.right = 0;
        // Only right and bottom are set; the other bounds keep whatever the base holder gave them.
        bounds.bottom = DimenUtils.getPixelSize(R.dimen.dimen_60px);
    }

    @Override
    public boolean bind(Object data) {
        boolean ok = super.bind(data);

        if (ok) {
            adapter.setMediaList((ArrayList<MediaExtend>) boundData);
            adapter.setPageTag(bannerTag);
            adapter.notifyDataSetChanged();
            // Posting delays auto-scroll until the main thread has handled the pending adapter
            // refresh.
            pager.post(new Runnable() {
                @Override
                public void run() {
                    pager.startAutoScroll();
                }
            });
        }
        return ok;
    }

    /**
     * Feeds the circular pager: getRealCount returns the list size, or 0 for a null list. bindView
     * indexes the list directly, so positions must stay below that count.
     */
    public class ImagePagerAdapter extends CircleViewPager.Adapter<BannerViewHolder> {
        public ArrayList<MediaExtend> mediaList;
        public String pageTag;

        public ImagePagerAdapter(Context context, ViewPager viewPager) {
            super(context, viewPager);
        }

        public void setMediaList(ArrayList<MediaExtend> mediaList) {
            this.mediaList = mediaList;
        }

        public void setPageTag(String pageTag) {
            this.pageTag = pageTag;
        }

        @Override
        public void bindView(BannerViewHolder holder, int position) {
            holder.setData(mediaList.get(position));
            holder.position = position;
            holder.sourceTag = pageTag;
            // Each page records the outer holder's page name, later reported as floor1.
            holder.extra = BannerItem.this.getPageName();
        }

        @Override
        public int getRealCount() {
            return mediaList == null ? 0 : mediaList.size();
        }

        @Override
        public BannerViewHolder createView(ViewGroup parent) {
            View view = getInflater().inflate(R.layout.waterfall_item_banner_inner_layout, parent, false);
            return new BannerViewHolder(view);
        }
    }


    public static class BannerViewHolder extends CircleViewPager.ViewHolder implements View.OnClickListener {

        public int position;
        public String extra;
        public String sourceTag;

        public ImageView imageView;
        public MultiLayerImageView multiLayerImageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The click listener is attached only if the inflated view is focusable at
            // construction time.
            if (itemView.isFocusable()) {
                itemView.setOnClickListener(this);
            }
            imageView = (ImageView) itemView.findViewById(R.id.image);
            multiLayerImageView = (MultiLayerImageView) itemView.findViewById(R.id.multilayer);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);

            MediaExtend mediaExtend = (MediaExtend) data;
            boolean isMultiLayer = false;
            boolean isFrameGif = false;
            if (mediaExtend.getEffects() != null) {
                if (!DeviceUtil.isChipType338Or358() && !TextUtils.isEmpty(mediaExtend.getEffects().gif)) {
                    isFrameGif = true;
                } else if (mediaExtend.getEffects().multilayer != null
                        && mediaExtend.getEffects().multilayer.size() > 0) {
                    isMultiLayer = true;
                }
            }

            // The overlay is hidden and cleared unless there are at least 3 layers. With exactly 2
            // it is cleared here, then shown again below with only the base layer, so a recycled
            // view keeps no stale top layer.
            if (!isMultiLayer || mediaExtend.getEffects().multilayer.size() < 3) {
                multiLayerImageView.setVisibility(View.GONE);
                multiLayerImageView.getBaseImageView().setImageDrawable(null);
                multiLayerImageView.getTopImageView().setImageDrawable(null);
            }

            if (isMultiLayer) {
                ArrayList<MediaEffects.Layer> list = mediaExtend.getEffects().multilayer;
                // Layer 0 goes into the main image, 1 into the base layer and 2 into the top
                // layer; layers after index 2 are not used.
                ImageLoadUtils.loadAppImage(list.get(0).url, imageView);
                if (list.size() > 1) {
                    multiLayerImageView.setVisibility(View.VISIBLE);
                    multiLayerImageView.setBaseLayerScaleType(list.get(1).direction);
                    ImageLoadUtils.loadAppImage(list.get(1).url, multiLayerImageView.getBaseImageView());
                    if (list.size() > 2) {
                        multiLayerImageView.setTopLayerScaleType(list.get(2).direction);
                        ImageLoadUtils.loadAppImage(list.get(2).url, multiLayerImageView.getTopImageView());
                    }
                }
            } else if (isFrameGif) {
                ImageLoadUtils.loadGifDefault(GlobalApplication.getApplication(), imageView, mediaExtend.getEffects().gif);
            } else {
                ImageLoadUtils.loadAppImage(mediaExtend.getImg(), imageView);
            }
        }

        @Override
        public void onClick(View v) {
            Log.d("BannerItem", "onItemClick view:" + v + ", position:" + position);

            // Without a network connection it only shows a toast, and nothing is reported or
            // opened.
            if (!DeviceUtil.isNetworkAvailable()) {
                GlobalApplication.getInstance().showToast(R.string.networkdisconnect);
                return;
            }

            SettingsStore.getInstance().saveFullSettings();

            // 填充ClickReportInfo
            ClickReportInfo.getInstance().setCategory("1");
            ClickReportInfo.getInstance().setSourceTag(sourceTag);
            // The address is "0_" plus the page position; position 2 gives "0_2".
            ClickReportInfo.getInstance().setAddr("0_" + String.valueOf(position));
            // The unused fields are cleared on purpose, because the report object is a shared
            // instance and would otherwise keep values from an earlier click.
            ClickReportInfo.getInstance().setMediaId(null);
            ClickReportInfo.getInstance().setPlayType("7");
            ClickReportInfo.getInstance().setContentId(null);
            ClickReportInfo.getInstance().setTag(null);
            ClickReportInfo.getInstance().setFloor1(extra);
            ClickReportInfo.getInstance().setVideo(null);
            ClickReportInfo.getInstance().setPayType(null);
            ClickReportInfo.getInstance().setExtra(null);

            MediaClickHelper.doMediaClick(getItemView().getContext(), (MediaExtend) getData(), 3);
        }
    }


}
