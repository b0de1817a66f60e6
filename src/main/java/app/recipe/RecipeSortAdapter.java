/*
 * Flattens a recipe category response into one list for a RecyclerView. Each category with
 * sub-tags adds a title row, copied from the category with view type VIEW_TYPE_TITLE, followed by
 * its sub-tag rows; categories without sub-tags are left out. The title view type selects the
 * title layout, and any other value selects the recipe card layout. Two lookups map an id either
 * to a flat row position or to the index of its category in the raw response.
 */
package app.recipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.focus.recycler.BaseRecyclerAdapter;
import app.common.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.media.bean.foods.RecipeBaseItemsBean;
import tv.fun.orange.media.bean.foods.RecipeSortDetailListBean;

public class RecipeSortAdapter extends BaseRecyclerAdapter<RecipeSortAdapter.TitleHolder> {

    public static final int VIEW_TYPE_TITLE = 1;
    public static final int VIEW_TYPE_RECIPE = 2;

    /**
     * Stays null until setData succeeds, and then getItemCount reports 0.
     */
    public List<RecipeBaseItemsBean> recipeItems = null;

    public RecipeSortDetailListBean sortDetail;

    public LayoutInflater inflater;

    public RecipeSortAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public TitleHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE) {
            View view = inflater.inflate(R.layout.search_detail_title_item, parent, false);
            return new TitleHolder(view);
        } else {
            View view = inflater.inflate(R.layout.recipe_item_view, parent, false);
            return new RecipeItemHolder(view);
        }
    }

    /**
     * Returns a flat row position, and title rows carry their category id, so a category id can
     * match its title row. Example: categories A(10; subs 11, 12), B(20; none), C(30; sub 31) give
     * rows [10, 11, 12, 30, 31], so id 31 gives 4.
     */
    public int getPositionById(int aId) {
        if (recipeItems == null) {
            return -1;
        }
        for (int i = 0; i < recipeItems.size(); i++) {
            RecipeBaseItemsBean item = recipeItems.get(i);
            int id = item.getId();
            if (aId == id) {
                return i;
            }
        }
        return -1;
    }

    public List<RecipeBaseItemsBean> getRecipeItems() {
        return recipeItems;
    }

    //获取id所在的分类
    public int getSortPosition(int aId) {
        if (sortDetail == null) {
            return -1;
        }
        try {
            // A null data object or item list throws here and ends the search with -1.
            List<RecipeSortDetailListBean.DataBean.ItemsBean> dataBeans = sortDetail.getData().getItems();
            for (int i = 0; i < dataBeans.size(); i++) {
                RecipeSortDetailListBean.DataBean.ItemsBean item = dataBeans.get(i);
                if (aId == item.getId()) {
                    return i;
                }
                List<RecipeBaseItemsBean> subTags = item.getSubTags();
                if (subTags == null) {
                    continue;
                }
                for (RecipeBaseItemsBean tag : subTags) {
                    if (aId == tag.getId()) {
                        return i;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;

    }


    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        if (recipeItems != null && position < recipeItems.size())
            holder.bind(recipeItems.get(position));
    }

    //设置数据
    public void setData(RecipeSortDetailListBean recipeSortDetailListBean) {
        if (recipeSortDetailListBean == null || recipeSortDetailListBean.isEmptyData())
            return;
        this.sortDetail = recipeSortDetailListBean;
        recipeItems = new ArrayList<>();
        List<RecipeSortDetailListBean.DataBean.ItemsBean> dataBeans = recipeSortDetailListBean.getData().getItems();
        for (int i = 0; i < dataBeans.size(); i++) {
            RecipeSortDetailListBean.DataBean.ItemsBean dataBean = dataBeans.get(i);
            if (dataBean == null)
                return;
            List<RecipeBaseItemsBean> recipeBaseItemsBeans = dataBean.getSubTags();
            if (recipeBaseItemsBeans == null || recipeBaseItemsBeans.size() <= 0) {
                //如果sub为空则不处理
                continue;
            }
            RecipeBaseItemsBean recipeBaseItemsBean = new RecipeBaseItemsBean();
            //复制一份item的作为title
            copyItemToBean(recipeBaseItemsBean, dataBean);
            //将title放入第一个位置
            recipeItems.add(recipeBaseItemsBean);
            //将子分类的数据放入
            recipeItems.addAll(recipeBaseItemsBeans);
        }
    }

    /**
     * Marking the copy VIEW_TYPE_TITLE is what makes getItemViewType pick the title layout for it.
     */
    public final void copyItemToBean(RecipeBaseItemsBean bean, RecipeSortDetailListBean.DataBean.ItemsBean item) {
        bean.setId(item.getId());
        bean.setIcon(item.getIcon());
        bean.setAction_template(item.getAction_template());
        bean.setName(item.getName());
        bean.setViewType(VIEW_TYPE_TITLE);
    }

    public static class RecipeItemHolder extends TitleHolder {

        public final ImageView imageView;
        public final TextView titleView;

        public RecipeItemHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(this);
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
            this.titleView = (TextView) itemView.findViewById(R.id.title);
        }

        @Override
        public void bind(RecipeBaseItemsBean bean) {
            titleView.setText("");
            imageView.setImageDrawable(null);
            titleView.setText("" + bean.getName());
            ImageLoadUtils.loadAppImageWithType(bean.getIcon(), imageView, 11);
        }
    }

    public static class TitleHolder extends BaseViewHolder {

        public TitleHolder(View itemView) {
            super(itemView);
        }

        /**
         * Casts the root view, so the title layout's root must be a TextView. The "" prefix turns
         * a null name into the text "null" instead of passing null.
         */
        public void bind(RecipeBaseItemsBean bean) {
            TextView textView = (TextView) itemView;
            textView.setText("" + bean.getName());
        }
    }


    @Override
    public int getItemCount() {
        return recipeItems == null ? 0 : recipeItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (recipeItems == null) {
            return 0;
        }
        return recipeItems.get(position).getViewType();

    }
}
