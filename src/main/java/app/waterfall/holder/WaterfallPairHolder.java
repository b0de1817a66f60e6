/*
 * Shows two media items in one holder by building two child holders with WaterfallItemFactory and
 * adding their roots to its own LinearLayout. Clicks and focus are handled on the child roots;
 * selectedSlot (1 left, 2 right) records which child is meant and drives getBoundData, the click
 * report and the activity lookup. An activity from ActivityManager2 matching the slot, the source
 * type and the extra text can replace a child's media with one showing only the activity icon.
 * Refresh calls are forwarded to both children.
 */
package app.waterfall.holder;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import app.core.AppConfig;
import app.common.util.DimenUtils;
import app.nav.ActivityManager2;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.waterfall.R;
import tv.fun.orange.waterfall.item.WaterfallItemFactory;

/**
 * 两列的item
 */
public class WaterfallPairHolder extends MediaViewHolder {
    public Activity activity2;
    public Fragment fragment2;
    public MediaViewHolder leftCell, rightCell;
    /**
     * 1 means the left (first) child, 2 the right (second); click handlers and onClick overwrite
     * it before it is read.
     */
    public int selectedSlot = 1; //左边被选中
    public WaterfallPairHolder(View itemView, int viewType, Activity activity, Fragment fragment) {
        super(itemView, viewType);
        activity2 = activity;
        fragment2 = fragment;
        LinearLayout linearLayout = (LinearLayout) itemView;
        // The container itself takes no focus, so focus lands on the two child roots, whose
        // hasFocus checks pick the slot.
        linearLayout.setFocusable(false);
        linearLayout.setFocusableInTouchMode(false);
        //创建上下两个子视图
        if(activity != null) {
            // Both children are created with the same item type, using the activity when one is
            // given and otherwise the fragment.
            leftCell = WaterfallItemFactory.INSTANCE.getItem(activity2, 2016, linearLayout);
            rightCell = WaterfallItemFactory.INSTANCE.getItem(activity2, 2016, linearLayout);
        }else {
            leftCell = WaterfallItemFactory.INSTANCE.getItem(fragment2, 2016, linearLayout);
            rightCell = WaterfallItemFactory.INSTANCE.getItem(fragment2, 2016, linearLayout);
        }
        // The right offset of both children is cleared, overriding the 36px value their initBounds
        // sets.
        if (leftCell instanceof WaterfallCellHolder && rightCell instanceof WaterfallCellHolder) {
            ((WaterfallCellHolder) leftCell).setRightOffset(0);
            ((WaterfallCellHolder) rightCell).setRightOffset(0);
        }
        //每个子视图单独处理点击事件
        if(AppConfig.separateCellClick) {
            // In this mode each child reports its own slot directly to the item-click listener,
            // without the activity lookup that onClick performs.
            leftCell.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedSlot = 1;
                    getOnItemClickListener().onItemClick(v, WaterfallPairHolder.this, selectedSlot);
                }
            });
            rightCell.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedSlot = 2;
                    getOnItemClickListener().onItemClick(v, WaterfallPairHolder.this, selectedSlot);
                }
            });
        }else
        {
            // Both roots share this holder's onClick, which works out the slot from focus.
            leftCell.getRootView().setOnClickListener(this);
            rightCell.getRootView().setOnClickListener(this);
        }
        // Focus changes on either child go to this holder's focus handling.
        leftCell.getRootView().setOnFocusChangeListener(this);
        rightCell.getRootView().setOnFocusChangeListener(this);

        //左侧追加下边距尺寸
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)leftCell.getRootView().getLayoutParams();
        // Only the first child gets the extra bottom margin, which spaces it from the second. The
        // cast requires the child root's layout params to be margin params.
        lp.bottomMargin = DimenUtils.getPx(R.dimen.dimen_22px);

        // Adding order fixes the first child as slot 1 and the second as slot 2.
        linearLayout.addView(leftCell.getRootView());
        linearLayout.addView(rightCell.getRootView());
    }

    @Override
    public void markPendingRefresh() {
        super.markPendingRefresh();
        // Children release and reload their own images; this holder only adds the common
        // superclass handling.
        leftCell.markPendingRefresh();
        rightCell.markPendingRefresh();
    }

    @Override
    public void resetPendingRefresh() {
        super.resetPendingRefresh();
        leftCell.resetPendingRefresh();
        rightCell.resetPendingRefresh();
    }

    //获得两列中当前选中项的数据
    @Override
    public Object getBoundData() {
        // For a non-empty list, the child's data is returned: by selectedSlot when cells click
        // separately, otherwise by whichever child holds focus. An empty list, other data or no
        // matching slot or focus falls back to the superclass value.
        Object data = this.boundData;
        if (data instanceof List && ((List) data).size() > 0) {
            if (AppConfig.separateCellClick) {
                if (selectedSlot == 1)
                    return leftCell.getBoundData();
                else if (selectedSlot == 2)
                    return rightCell.getBoundData();
            } else {
                if (leftCell.getRootView().hasFocus())
                    return leftCell.getBoundData();
                else if (rightCell.getRootView().hasFocus())
                    return rightCell.getBoundData();
            }
        }
        return super.getBoundData();
    }

    @Override
    public void onClick(View v) {
        if (getOnItemClickListener() != null) {
            // The slot defaults to left and switches to right only when the right child holds
            // focus.
            selectedSlot = 1;
            if (rightCell != null && rightCell.getRootView().hasFocus())
                selectedSlot = 2;
            String activityId = getActivityId();
            // With no matching activity the normal item click runs; with one, only the activity
            // click report is sent and the item-click listener is not called.
            if (TextUtils.isEmpty(activityId)) {
                getOnItemClickListener().onItemClick(v, this, selectedSlot);
            } else {
                //运营活动上报
                ClickReportInfo info = new ClickReportInfo();
                // The report gets the slot as its address and the activity id as its content id.
                info.setIsHp("运营活动");
                info.setClickType("107");
                info.setAddr(selectedSlot + "");
                info.setContentId(activityId);
                ReportUtil.sendClickReport(info);
            }
        }
    }

    @Override
    public void initBounds() {
        bounds.right = DimenUtils.getPx(R.dimen.dimen_36px);
        bounds.bottom = baseUnitPx;
    }

    /**
     * 运营活动处理position。 左右两个都会处理
     */
    public String getActivityId()
    {
        List<IActivitiesBean> ary = ActivityManager2.getInstance().getActivities();
        // With no activities there is no id, and no activity is set as current.
        if(ary ==null || ary.size() ==0)
            return null;
        IActivitiesBean activitiesBean =null;
        // Source types 0 and 1 look up activity positions 3 and 4; source type 2 looks up
        // positions 1 and 2. Example: source type 2 with slot 2 searches position 2. Any other
        // source type finds nothing.
        if(getSourceType() ==0 || getSourceType() ==1) {
            if(selectedSlot == 1 && ary.size()>0) {
                activitiesBean = findActivity(ary,3);
                if(activitiesBean != null)
                    ActivityManager2.getInstance().setActivity(activitiesBean);
            }
            else if(selectedSlot == 2 && ary.size()>0) {
                activitiesBean = findActivity(ary,4);
                if(activitiesBean != null)
                    ActivityManager2.getInstance().setActivity(activitiesBean);
            }
        }
        else if(getSourceType() ==2)
        {
            if(selectedSlot == 1 && ary.size() > 0) {
                activitiesBean = findActivity(ary,1);
                if(activitiesBean != null)
                    ActivityManager2.getInstance().setActivity(activitiesBean);
            }
            else if(selectedSlot == 2 && ary.size() >0) {
                activitiesBean = findActivity(ary, 2);
                if(activitiesBean != null)
                    ActivityManager2.getInstance().setActivity(activitiesBean);
            }
        }

        // A found activity is also stored as current in ActivityManager2 before its id is
        // returned.
        return activitiesBean==null?null:activitiesBean.getId();
    }

    public IActivitiesBean findActivity(List<IActivitiesBean> ary, int position)
    {
        for(IActivitiesBean a: ary)
        {
            // The first activity whose position matches and whose tab type equals this holder's
            // extra text wins; later duplicates are ignored.
            if(a.getPosition() == position && TextUtils.equals(getExtraText(), a.getTabType()))
                return a;
        }
        return null;
    }

    @Override
    public boolean bind(Object o) {
        boolean flag = super.bind(o);
        if (!flag) {
            return flag;
        }
        // bindActivities may replace entries in the list and bind the children; the binding below
        // then uses the same, possibly replaced, entries.
        bindActivities(o);
        if (o != null && o instanceof List) {
            List<MediaExtend> list = (List)o;
            // An empty list binds neither child, and a one-item list leaves the right child with
            // its earlier data.
            if (list.size() > 0) {
                leftCell.bind(list.get(0));
                if (list.size() > 1) {
                    rightCell.bind(list.get(1));
                }
            }
        }

        return flag;
    }

    public boolean bindActivities(Object bounds)
    {
        // Returns false when there are no activities, and true otherwise, even if the data is not
        // a list or nothing matched.
        List<IActivitiesBean> ary = ActivityManager2.getInstance().getActivities();
        if(ary ==null || ary.size() ==0)
            return false;

        if(bounds instanceof List) {
            // Entries are replaced in the caller's list itself, so anyone holding it sees the
            // activity media afterwards.
            List<MediaExtend> list = (List<MediaExtend>) bounds;
            if (getSourceType() == 0 || getSourceType() ==1){
                //两列的位置3和4
                if(list.size()>0 && ary.size()>0) {
                    IActivitiesBean a = findActivity(ary, 3);
                    if(a!= null) {
                        // The replacement MediaExtend carries only the activity icon as its image,
                        // so the child shows the icon and the empty name hides its title.
                        MediaExtend m = new MediaExtend();
                        m.setImg(a.getIcon());
                        list.set(0, m);
                    }
                    leftCell.bind(list.get(0));
                }
                if(list.size()>1 && ary.size() >0) {
                    IActivitiesBean a= findActivity(ary, 4);
                    if(a!= null) {
                        MediaExtend m = new MediaExtend();
                        m.setImg(a.getIcon());
                        list.set(1, m);
                    }
                    rightCell.bind(list.get(1));
                }
            }
            if(getSourceType() == 2)
            {
                //两列的位置1和2
                if(list.size() >0 && ary.size()>0) {
                    IActivitiesBean a = findActivity(ary, 1);
                    if(a!= null) {
                        MediaExtend m = new MediaExtend();
                        m.setImg(a.getIcon());
                        list.set(0, m);
                    }
                    leftCell.bind(list.get(0));
                }
                if(list.size() >1 && ary.size()>0) {
                    IActivitiesBean a = findActivity(ary, 2);
                    if(a!= null) {
                        MediaExtend m = new MediaExtend();
                        m.setImg(a.getIcon());
                        list.set(1, m);
                    }
                    rightCell.bind(list.get(1));
                }
            }

        }
        // A list whose slots had no matching activity is still bound here unchanged, so true does
        // not mean anything was replaced.
        return true;
    }
}
