/*
 * A grid of channel toggles: each click selects or deselects a tab and forwards it to the add or
 * delete callback. It keeps the net change made in this session in mAdd and mDel: removing a tab
 * that was added earlier in the session cancels that add instead of recording a delete, and the
 * reverse also holds. New selections stop at a limit, and the limit listener is told instead.
 */
package tv.fun.orange.ui.home.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import app.tabs.select.TabSelectViewHolder;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.base.bean.HomeTabDataObject;

public class TabManagerLayout extends SelectLayout {
    public static final String TAG = "TabManagerView";
    public int mSelectLimit;
    public List<String> mSelected = new ArrayList<>();
    /**
     * Tab types added and deleted relative to the state on opening; a type appears in at most one
     * of the two lists.
     */
    public List<String> mAdd = new ArrayList<>();
    public List<String> mDel = new ArrayList<>();
    public onAddCallback mAddCallback;
    public onDeleteCallback mDeleteCallback;
    public TabSelectListener mSelectListener;

    public TabManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<String> getAddTabs() {
        return mAdd;
    }

    public List<String> getDelTabs() {
        return mDel;
    }

    public List<String> getSelectedTabs() {
        return mSelected;
    }

    @Override
    public void onClick(View view) {
        // Every child's tag must be a TabSelectViewHolder; a holder that isn't focusable can't be
        // toggled.
        TabSelectViewHolder holder = (TabSelectViewHolder) view.getTag();
        if (!holder.isFocusable()) {
            Toast.makeText(getContext(), "该栏目不可取消", Toast.LENGTH_SHORT).show();
            return;
        }
        int childCount = getChildCount();
        boolean isSelected = holder.isSelected();
        if (isSelected) {
            holder.setSelected(false);
            if (mAdd.contains(holder.getTabType())) {
                mAdd.remove(holder.getTabType());
            } else {
                mDel.add(holder.getTabType());
            }
            if (mDeleteCallback != null) {
                mDeleteCallback.onDelete(holder.getTab());
            }
            return;
        }

        // Counts the selected children on each click. With a limit of 50, the 51st selection is
        // refused because 50 >= 50.
        int selectCount = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            TabSelectViewHolder tabHolder = (TabSelectViewHolder)child.getTag();
            if (tabHolder.isSelected()) {
                ++selectCount;
            }
        }

        if (selectCount >= mSelectLimit) {
            if (mSelectListener != null) {
                mSelectListener.arriveSelectLimit();
            }
        } else {
            holder.setSelected(true);
            if (mDel.contains(holder.getTabType())) {
                mDel.remove(holder.getTabType());
            } else {
                mAdd.add(holder.getTabType());
            }
            if (mAddCallback != null) {
                mAddCallback.onAdd(holder.getTab());
            }
        }
    }

    public void setOnAddCallback(onAddCallback callback) {
        mAddCallback = callback;
    }

    public void setOnDeleteCallback(onDeleteCallback callback) {
        mDeleteCallback = callback;
    }

    public void setSelectLimit(int limit, TabSelectListener listener) {
        mSelectLimit = limit;
        mSelectListener = listener;
    }

    public interface TabSelectListener {
        public void arriveSelectLimit();
    }

    public interface onAddCallback {
        public void onAdd(HomeTabDataObject.TabData tabType);
    }

    public interface onDeleteCallback {
        public void onDelete(HomeTabDataObject.TabData tabType);
    }
}
