/*
 * Feeds a recipe teaching page from either a picture-and-text response or a video response, chosen
 * by dataType: 1 means picture data, and anything else means video data. Both beans can be held at
 * once, and dataType decides which one is read. Every position uses the one viewType given with
 * the data, and WaterfallItemFactory builds the matching holder.
 */
package app.recipe;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import app.common.focus.recycler.BaseRecyclerAdapter;
import app.waterfall.holder.MediaViewHolder;

import tv.fun.orange.media.bean.foods.RecipeTeachImageBean;
import tv.fun.orange.media.bean.foods.RecipeTeachVideoBean;
import tv.fun.orange.waterfall.item.WaterfallItemFactory;

public class RecipeTeachAdapter extends BaseRecyclerAdapter<MediaViewHolder> {

    public RecipeTeachImageBean imageBean;
    public RecipeTeachVideoBean videoBean;
    public int viewType;
    public Activity activity;
    public int dataType;

    public RecipeTeachAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null for missing data or a position past the end, and that null is passed straight
     * to holder.bind.
     */
    public Object getItem(int position) {
        // dataType 1 表示图文数据，其余为视频数据
        if (dataType == 1) {
            if (imageBean == null
                    || imageBean.isEmptyData()
                    || position >= imageBean.getData().getItems().size())
                return null;
            return imageBean.getData().getItems().get(position);
        } else {
            if (videoBean == null
                    || videoBean.getData() == null
                    || position >= videoBean.getData().size())
                return null;
            return videoBean.getData().get(position);
        }
    }

    /**
     * Replacing the data also replaces viewType and dataType, then redraws the whole list.
     */
    public void setImageData(RecipeTeachImageBean teachBean, int viewType, int dataType) {
        Log.e("RecipeTeachImagesAdapte", "==setData==" + viewType);
        imageBean = teachBean;
        this.viewType = viewType;
        this.dataType = dataType;
        notifyDataSetChanged();
    }

    public void setVideoData(RecipeTeachVideoBean teachBean, int viewType, int dataType) {
        Log.e("RecipeTeachImagesAdapte", "==setData==" + viewType);
        this.videoBean = teachBean;
        this.viewType = viewType;
        this.dataType = dataType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataType == 1) {
            if (imageBean == null || imageBean.isEmptyData())
                return 0;
            return imageBean.getData().getItems().size();
        } else {
            if (videoBean == null || videoBean.getData() == null)
                return 0;
            return videoBean.getData().size();
        }
    }

    /**
     * One type for every row, because all rows come from the same data set.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public MediaViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        return WaterfallItemFactory.INSTANCE.getItem(activity, viewType, parent);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        Object obj = getItem(position);
        holder.bind(obj);
    }
}
