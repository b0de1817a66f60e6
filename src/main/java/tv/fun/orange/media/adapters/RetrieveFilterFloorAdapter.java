/*
 * Shows a vertical list of filter rows ("floors"), each holding its own horizontal
 * SiftMediaInnerAdapter of options for one ConfigBean. setFilterData must run first: it stores the
 * floor configs keyed by index, parses the current query URI and resets the map of per-floor
 * adapters. onBindViewHolder then builds a fresh inner adapter for the floor. It marks the option
 * whose field_value matches the URI's query parameter for the floor's type, or else the first
 * option, and records the adapter. Consecutive floors with the same type act as one merged filter:
 * the later one is indented and only one keeps a selection. appendQueryParams and
 * clearOtherFloorSelections reuse the parsed URI and the stored adapters.
 */
package tv.fun.orange.media.adapters;

import android.content.Context;
import android.funsupport.v7.widget.LinearLayoutManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.common.focus.recycler.BaseRecyclerAdapter;
import app.common.util.DimenUtils;
import app.media.adapter.SiftMediaInnerAdapter;

import java.util.HashMap;
import java.util.Set;

import tv.fun.orange.R;
import tv.fun.orange.commonres.widget.TvRecyclerView;
import tv.fun.orange.commonres.widget.recyclerview.BaseViewHolder;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.MediaFilterBean.DataBean.ConfigBean;

public class RetrieveFilterFloorAdapter extends BaseRecyclerAdapter<RetrieveFilterFloorAdapter.FloorViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public OnItemListClickListener clickListener;
    public SelectListener selectListener;
    /**
     * Floor index to config; onBindViewHolder looks floors up by adapter position, so keys are
     * expected to run from 0 to size-1.
     */
    public HashMap<Integer, ConfigBean> configs;
    /**
     * Filled by onBindViewHolder and replaced by an empty map on each setFilterData, so floors not
     * yet bound have no adapter here.
     */
    public HashMap<Integer, SiftMediaInnerAdapter> floorAdapters;

    /**
     * Parsed from the string given to setFilterData; queryNames holds its parameter names for
     * findSelectedIndex and appendQueryParams.
     */
    public Uri uri;
    public Set<String> queryNames;

    public RetrieveFilterFloorAdapter(Context context, OnItemListClickListener clickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    public interface OnItemListClickListener {
        void onItemClick(View view, int floor, int position);
    }


    @Override
    public FloorViewHolder doCreateViewHolder(ViewGroup parent, int type) {
        View v = inflater.inflate(R.layout.retrieve_list_sift_floor_layout, parent, false);
        FloorViewHolder floorViewHolder = new FloorViewHolder(v);
        v.setTag(floorViewHolder);
        return floorViewHolder;
    }

    @Override
    public void onBindViewHolder(FloorViewHolder holder, final int position) {
        // A new inner adapter is made on every bind, so selection state lasts only in the
        // ConfigBean flags written below.
        SiftMediaInnerAdapter floorAdapter = new SiftMediaInnerAdapter(context);
        boolean isMerge = false;

        // Floor 0 has no previous floor, so it is never merged.
        if (position > 0) {
            String type = configs.get(position).getType();
            if (type.equals(configs.get(position - 1).getType())) {
                isMerge = true;
                //与上一楼层同类型时，按上一楼层第一项名称的长度设置左边距
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.recyclerView.getLayoutParams();
                // The indent follows the previous floor's first item name: a name of 4 or more
                // characters gives 178px, while a 2-character or empty name gives 116px.
                String item_name = configs.get(position - 1).getItem().get(0).getField_name();
                if (!TextUtils.isEmpty(item_name) && item_name.length() > 3) {
                    layoutParams.leftMargin = DimenUtils.getDimenPx(R.dimen.dimen_178px);
                } else {
                    layoutParams.leftMargin = DimenUtils.getDimenPx(R.dimen.dimen_116px);
                }
                holder.recyclerView.setLayoutParams(layoutParams);
            }
        }

        int pos = findSelectedIndex(configs.get(position));
        floorAdapter.setHasStableIds(true);
        if (pos != -1) {
            // When a merged floor has a URI match, the previous floor's default first-item
            // selection is undone, so only one floor of that type shows as selected.
            if (isMerge) {
                configs.get(position - 1).setSelectedName("");
                configs.get(position - 1).getItem().get(0).setSelected(false);
            }
            configs.get(position).setSelectedName(configs.get(position).getItem().get(pos).getField_name());
            configs.get(position).getItem().get(pos).setSelected(true);
        } else {
            // A merged floor with no match stays unselected, because the previous floor of the
            // same type already holds the default.
            if (!isMerge) {
                //没有筛选项时默认选中第一项
                configs.get(position).setSelectedName(configs.get(position).getItem().get(0).getField_name());
                configs.get(position).getItem().get(0).setSelected(true);
            }
        }

        floorAdapter.setConfig(configs.get(position));
        holder.recyclerView.setAdapter(floorAdapter);
        floorAdapter.setItemClickListener(clickListener);
        // Wraps the inner item callbacks so that selectListener gets both this floor's index
        // (captured at bind time) and the item position.
        floorAdapter.setItemSelectedListener(new TvRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int itemPosition) {
                if (selectListener != null) {
                    selectListener.onItemSelected(view, position, itemPosition);
                }
            }

            @Override
            public void onItemLostSelected(View view, int itemPosition) {
                if (selectListener != null) {
                    selectListener.onItemLostSelected(view, position, itemPosition);
                }
            }
        });

        floorAdapter.setSelectedPosition(position);
        // Stored so getFloorAdapter and clearOtherFloorSelections can reach this floor's adapter
        // later.
        floorAdapters.put(position, floorAdapter);
        // Runs after setAdapter and installs a new horizontal LinearLayoutManager on every bind.
        holder.configureLayout();
    }

    /**
     * Both callbacks throw a NullPointerException unless overridden, so an instance passed to
     * setSelectListener needs overrides of both.
     */
    public static class SelectListener {
        public volatile int position = -1;
        public volatile View view;

        public void onItemSelected(View view, int floorIndex, int position) {
            throw null;
        }

        public void onItemLostSelected(View view, int floorIndex, int position) {
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        // Before setFilterData there is no data, so the list shows no rows.
        return configs == null ? 0 : configs.size();
    }


    /**
     * 外面获取每楼层的 {@link SiftMediaInnerAdapter}
     */
    public SiftMediaInnerAdapter getFloorAdapter(int floor) {
        // Checks the index against the number of stored adapters: with 3 floors bound, floor 3
        // returns null. A floor missing from the map also yields null through get.
        if (floor >= floorAdapters.size()) {
            return null;
        }
        return floorAdapters.get(floor);
    }

    //筛选选项参数
    public void setFilterData(String uri, HashMap<Integer, ConfigBean> data) {

        // The map is kept as given, so selection flags written during binding land in the caller's
        // ConfigBeans.
        this.configs = data;
        floorAdapters = new HashMap<>();
        this.uri = Uri.parse(uri);
        queryNames = this.uri.getQueryParameterNames();
        notifyDataSetChanged();
    }

    public class FloorViewHolder extends BaseViewHolder {
        public RecyclerViewExt recyclerView;

        public FloorViewHolder(View itemView) {
            super(itemView);
            this.recyclerView = (RecyclerViewExt) itemView.findViewById(R.id.recyclerExt);
        }

        public final void configureLayout() {
            if (recyclerView != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                //阻挡横向焦点移动出recycleview
                recyclerView.setBlockFocusOutDirections(View.FOCUS_LEFT, View.FOCUS_RIGHT);
                recyclerView.setAnimation(null);
            }
        }

    }

    //获取当前楼层有没有刷选对象
    public final int findSelectedIndex(ConfigBean config) {
        // Returns -1 when there is no parsed URI or config, or when the URI has no parameter named
        // by the floor's type.
        if (queryNames == null || config == null || !queryNames.contains(config.getType())) {
            return -1;
        }
        String uriParams = uri.getQueryParameter(config.getType());

        if (config.getItem() != null) {
            int count = config.getItem().size();
            for (int i = 0; i < count; i++) {
                ConfigBean.ItemBean item = config.getItem().get(i);
                // An empty parameter never matches, and the first matching item wins. For example,
                // "?area=2" with field_values ["1","2"] returns 1.
                if (!TextUtils.isEmpty(uriParams) && uriParams.equals(item.getField_value())) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    //补上原uri中有而筛选参数中没有的字段
    public String appendQueryParams(String uriStr) {
        // The suffix is appended only after the loop ends, so any exception, such as queryNames
        // still being null, returns uriStr unchanged.
        try {
            StringBuilder sb = new StringBuilder();
            for (String key : queryNames) {
                if (!uriStr.contains(key)) {
                    //表示筛选列表没有这个字段
                    sb.append("&").append(key).append("=").append(uri.getQueryParameter(key));
                }
            }
            uriStr += sb.toString();
        } catch (Exception e) {
        }
        return uriStr;
    }

    //清除其他楼层选中item
    public void clearOtherFloorSelections(int currentFloor){
        try {
            String floorType = configs.get(currentFloor).getType();
            for (int i = 0; i < configs.size(); i++) {
                if (i != currentFloor && configs.get(i).getType().equals(floorType)) {
                        Log.e("SiftMediaAdapter", "==清除其他楼层选中item==");
                    SiftMediaInnerAdapter.SiftMediaInnerHolder holder = floorAdapters.get(i).getCurrentHolder();
                    if (holder != null) {
                        holder.selectItem(false, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
