/*
 * A waterfall-page fragment whose extra work is keeping the card at adapter position 0 current
 * when the VIP account state changes. It registers with the default EventBus in onCreateView and
 * unregisters in onDestroyView, so login, logout and payment-finished events only reach it while
 * its view exists. Each event schedules the same 200 ms delayed reset on that card. Leaving the
 * page also clears the root view background.
 */
package tv.fun.orange.ui.home;

import android.funsupport.v7.widget.RecyclerView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.Subscribe;

import app.waterfall.holder.MediaCardHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.mediavip.event.LoginEvent;
import tv.fun.orange.mediavip.event.LogoutEvent;
import tv.fun.orange.mediavip.event.PayEndEvent;

/**
 * 儿童VIP
 */
public class ChildrenVipFragment extends BasePlayWaterfallFragment {

    /**
     * Builds the fragment through a Bundle under the keys "tab_type" and "use_common_blank_data",
     * so the values survive fragment recreation by the framework.
     */
    public static ChildrenVipFragment newInstance(String tab_type, boolean use_common_blank_data) {
        Bundle args = new Bundle();
        args.putString("tab_type", tab_type);
        args.putBoolean("use_common_blank_data", use_common_blank_data);
        ChildrenVipFragment fragment = new ChildrenVipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns whatever the base class returns, since both branches mirror it.
     */
    @Override
    public boolean onEnter(boolean forward, BaseFragment<WaterfallDataObject> fromFragment, boolean isForwardOrBackWheelPlayer) {
        if (!super.onEnter(forward, fromFragment, isForwardOrBackWheelPlayer)) {
            return false;
        }
        return true;
    }

    @Override
    public void onExit(boolean isForwardOrBackWheelPlayer) {
        super.onExit(isForwardOrBackWheelPlayer);
        // rootView can still be null if the view was never created or has already been torn down.
        if (rootView != null) {
            rootView.setBackgroundDrawable(null);
        }
    }

    @Override
    public void bindData(Object object) {
        super.bindData(object);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again when the view is recreated, and EventBus throws if the same
        // subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration above, so no delayed task is queued on a recyclerView whose
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        Log.e("ChildrenVipFragment", "log in event received");
        // After 200 ms, findViewHolderForAdapterPosition(0) returns null when position 0 has no
        // bound holder, so the reset is skipped if that card is off screen or not yet laid out.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // force update first item on login event
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                if (holder instanceof MediaCardHolder) {
                    ((MediaCardHolder) holder).resetPendingRefresh();
                }
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        Log.e("ChildrenVipFragment", "log out event received");
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // force update first item on logout event
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                if (holder instanceof MediaCardHolder) {
                    ((MediaCardHolder) holder).resetPendingRefresh();
                }
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEndEvent event) {
        Log.e("ChildrenVipFragment", "pay end received");
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // force update first item on pay end event
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                if (holder instanceof MediaCardHolder) {
                    ((MediaCardHolder) holder).resetPendingRefresh();
                }
            }
        }, 200);
    }
}
