/*
 * Shows a centered dialog that lists the planting resources held by ResourceManager as TreeItem
 * cards and reports which one the user picks. onCreateView removes the title, styles the window
 * and inflates the layout, then initViews sets up the GrowthRecyclerView. That setup is a
 * MultiTypeAdapter with TreeItemAdapter registered for TreeItem, plus a spacing decoration. The
 * items are built once from the resources present at that moment. A click looks its item up in the
 * adapter by index, and an item in state 1 goes to the OnSelectTreeListener as its planting id
 * before the dialog closes.
 */
package tv.fun.orange.growth.dialog;

import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.core.GlobalApplication;
import client.app.lib.common.focus.layout.FocusLinearLayoutManager;
import app.growth.adapter.GrowthAdapter;
import app.growth.adapter.TreeItemAdapter;
import app.shared.core.growth.adapter.MultiTypeAdapter;
import app.growth.resource.ResourceManager;
import growth.model.TreeItem;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.commonres.dialog.BaseDialog;
import tv.fun.orange.commonres.widget.recyclerview.GrowthRecyclerView;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.bean.PlantingResource;

public class SelectTreeDialog extends BaseDialog {
    public GrowthRecyclerView treeList;
    public MultiTypeAdapter adapter;
    public OnSelectTreeListener listener;

    /**
     * 创建一份Dialog,请调用此方法
     */
    public static SelectTreeDialog newInstance() {
        SelectTreeDialog dialog = new SelectTreeDialog();
        Bundle bundle = new Bundle();
        // The key_cancelable flag travels in the fragment arguments, so it survives the fragment
        // being recreated.
        bundle.putBoolean("key_cancelable", true);
        dialog.setArguments(bundle);
        return dialog;
    }

    public final void initViews(View dialogView) {
        treeList = (GrowthRecyclerView) dialogView.findViewById(R.id.plant_tree_list);
        adapter = new MultiTypeAdapter();
        FocusLinearLayoutManager lm = new FocusLinearLayoutManager(getActivity(), 0, false);

        // The gap goes before every item except the first, and listOffset adds it to the
        // dimen_240px size so both page offsets use the same combined value.
        final int listItemMarginLeft = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_60px);
        int listOffset = GlobalApplication.getDimensionPixelSize2(R.dimen.dimen_240px) + listItemMarginLeft;

        treeList.setNeedRefreshNoScrap(true);
        treeList.setVerticalPageOffsets(listOffset, listOffset);
        treeList.setLayoutManager(lm);
        treeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first item, at position 0, gets no gap, and positions 1 and up get
                // listItemMarginLeft on the left. With three cards, the gaps sit between cards 1
                // and 2 and between 2 and 3. NO_POSITION (-1) also falls to the zero branch.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.set(listItemMarginLeft, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        adapter = new MultiTypeAdapter();
        GrowthAdapter treeAdapter = new TreeItemAdapter(getActivity());
        treeAdapter.setClickListener(new GrowthRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // The index is an adapter position, so the item comes from the same
                // MultiTypeAdapter that setItems fills below, and that adapter only ever receives
                // TreeItem objects.
                TreeItem item = (TreeItem) adapter.getItem(index);
                if (item != null) {
                    // Only state 1 counts as selectable: the listener gets the planting id and the
                    // dialog closes. Any other state shows a toast and leaves the dialog open.
                    if(1 == item.getState()){
                        if(null != listener) {
                            listener.onSelectTree(item.getPlanting().getId());
                        }

                        // dismissAllowingStateLoss lets the click close the dialog even after the
                        // host has saved its state, where a plain dismiss would throw.
                        dismissAllowingStateLoss();

                    }else{
                        GlobalApplication.getInstance().showToast(R.string.growth_mission_future_toast);
                    }
                }
            }
        });
        adapter.register(TreeItem.class, treeAdapter);
        treeList.setAdapter(adapter);

        List<PlantingResource> resources = ResourceManager.getInstance().getPlantingResources();
        // With no resources the list stays empty, and the TREE_UNKNOWN trailer is not added either.
        if (null != resources && resources.size() > 0) {
            List<TreeItem> treeItems = new ArrayList<>();

            for (PlantingResource plantingResource : resources) {
                TreeItem treeItem = new TreeItem();
                treeItem.setPlanting(plantingResource);
                treeItem.setState(TreeItem.TREE_ONLINE);
                treeItems.add(treeItem);
            }

            // One TREE_UNKNOWN card with no planting resource goes after the real ones, so 3
            // resources give 4 items.
            TreeItem treeItem = new TreeItem();
            treeItem.setState(TreeItem.TREE_UNKNOWN);
            treeItems.add(treeItem);

            adapter.setItems(treeItems);
        }
    }

    public void setOnSelectTreeListener(OnSelectTreeListener listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must run before the layout is inflated and attached, because window features cannot
        // be requested once content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.black_70);

        View dialogView = inflater.inflate(R.layout.dialog_select_tree, container, false);
        initViews(dialogView);
        return dialogView;
    }

    public interface OnSelectTreeListener {
        void onSelectTree(String id);
    }

}
