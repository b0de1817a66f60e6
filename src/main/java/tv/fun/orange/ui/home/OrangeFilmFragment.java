/*
 * A play waterfall page that refreshes on-screen items whose holders implement Refreshable each
 * time it is entered or resumed. After binding, it switches rows styled general18 to
 * general18_extend.
 */
package tv.fun.orange.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.waterfall.holder.MediaViewHolder;
import app.waterfall.holder.Refreshable;

import java.util.ArrayList;

import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;

public class OrangeFilmFragment extends BasePlayWaterfallFragment {

    /**
     * The tab type and blank-data flag go into the argument bundle rather than the constructor, so
     * they survive fragment re-creation.
     */
    public static OrangeFilmFragment newInstance(String type, boolean useCommonBlankData) {
        Bundle bundle = new Bundle();
        bundle.putString("tab_type",type);
        bundle.putBoolean("use_common_blank_data",useCommonBlankData);
        OrangeFilmFragment fragment = new OrangeFilmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onEnter(boolean fromTop, BaseFragment<WaterfallDataObject> lastFragment, boolean recoverySelectedView) {
        // The refresh runs before super.onEnter, so it happens even when entering fails and false
        // is returned.
        updateVisibleItems();
        if (!super.onEnter(fromTop, lastFragment, recoverySelectedView)) {
            return false;
        }
        return true;
    }

    @Override
    public void onExit(boolean toTop) {
        super.onExit(toTop);
    }

    public final void updateVisibleItems(){
       int f = layoutManager.findFirstVisiblePosition();
       int l = layoutManager.findLastVisibleItemPosition();
       // The last visible position is included by the "<=" bound, so that item is refreshed too.
       for (int i = f;i <= l;i++){
           // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
           // and null fails the instanceof check, so such positions are skipped.
           MediaViewHolder holder = (MediaViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
           if (holder instanceof Refreshable){
               ((Refreshable)holder).refresh();
           }
       }
    }

    @Override
    public void bindData(Object object) {
        super.bindData(object);
        // The rewrite happens after super.bindData has received the object and edits the same row
        // objects in place. A missing data object or a null row raises a NullPointerException that
        // is only printed.
        WaterfallDataObject waterfallData = (WaterfallDataObject) object;
        try {
            ArrayList<WaterfallRowObject> rows = waterfallData.getData().getRows();
            int childCount = rows != null ? rows.size() : 0;
            //style_template为general18的行改为general18_extend
            for (int i = 0; i < childCount; i++) {
                if("general18".equals(rows.get(i).getStyle_template())){
                    rows.get(i).setStyle_template("general18_extend");
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibleItems();
    }

    @Override
    public void createRootView(LayoutInflater inflater) {
        super.createRootView(inflater);
        //阻止焦点向右移出列表
        recyclerView.setBlockFocusOutDirections(View.FOCUS_RIGHT);
    }
}
