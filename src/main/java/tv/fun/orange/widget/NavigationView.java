/*
 * Top navigation bar with home, search and subscribe entries plus a message switcher, inflated
 * from a layout by the two-argument constructor. Clicks open the home page, the search screen or
 * the followed-anchor screen, and the last two also send a click report. An EventBus subscriber
 * stores updated-anchor data and shows a badge on the subscribe entry; on click, the stored list
 * goes to the anchor screen and the badge is cleared. Key dispatch and focusSearch keep focus from
 * leaving the bar in chosen directions.
 */
package tv.fun.orange.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import org.greenrobot.eventbus.Subscribe;

import app.common.device.StrategyConfig;
import app.core.GlobalApplication;
import app.lock.LockState;
import app.nav.PageRouter;
import app.report2.ReportUtil;
import app.ui.animation.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.event.AnchorUpdateEvent;
import tv.fun.orange.media.bean.AnchorUpdateObject;
import tv.fun.orange.ui.follow.FollowAnchorActivity;
import tv.fun.orange.ui.home.TopMessageManager;
import tv.fun.orange.ui.search.NewSearchActivity;

public class NavigationView extends LinearLayout implements View.OnClickListener {
    public static String TAG = NavigationView.class.getSimpleName();
    public View mSearchEntry;
    public View mSubscribeEntry;
    public View mHomeEntry;
    public View mSubscribeUpdateTag;
    public View mSubscribeText;
    public ViewSwitcher messageCenterSwitcher;
    public TopMessageManager msgManger = null;
    /**
     * Directions in which focus may not leave the bar; null until setBlockFocusOutDirections is
     * called.
     */
    public int[] mBlockFocusOutDirection;
    /**
     * Latest anchor update list from the event, passed to the anchor screen on a subscribe click.
     */
    public ArrayList<AnchorUpdateObject.Data> listUpdateAnchor;

    public NavigationView(Context context) {
        // This constructor does not inflate the layout, so the view fields stay null.
        super(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.activity_home_top_container, this);
        mSearchEntry = content.findViewById(R.id.search_entry);
        mSubscribeEntry = content.findViewById(R.id.subscribe_entry);
        mSubscribeUpdateTag = content.findViewById(R.id.subscribe_update_tag);
        mSubscribeText = content.findViewById(R.id.subscribe_text);
        mHomeEntry = content.findViewById(R.id.home_entry);
        mHomeEntry.setVisibility(VISIBLE);
        messageCenterSwitcher = (ViewSwitcher) content.findViewById(R.id.top_message_switcher);
        // The manager is built on the switcher, and its message list decides key handling in
        // dispatchKeyEvent.
        msgManger = TopMessageManager.createInstance(messageCenterSwitcher);

        mHomeEntry.setOnClickListener(this);
        mSearchEntry.setOnClickListener(this);
        mSubscribeEntry.setOnClickListener(this);

        // Search is hidden while LockState reports locked. Subscribe and the message switcher are
        // hidden together when StrategyConfig says to hide the favourite button.
        if (LockState.getInstance().isLocked()) {
            mSearchEntry.setVisibility(GONE);
        }

        if (StrategyConfig.hideFavButton()) {
            mSubscribeEntry.setVisibility(GONE);
            messageCenterSwitcher.setVisibility(GONE);
        }
    }

    private void setListUpdateAnchor(ArrayList<AnchorUpdateObject.Data> listUpdateAnchor) {
        this.listUpdateAnchor = listUpdateAnchor;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows a right-key press when focus is on the message switcher (if there are messages)
        // or on the subscribe entry (if there are none), so the press goes no further from those
        // views. Every other event goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (msgManger.getMessages().size() > 0) {
                if (messageCenterSwitcher.hasFocus()) return true;
            } else {
                if (mSubscribeEntry.hasFocus()) return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 重写此方法，拦截往指定方向移动的焦点
     */
    @Override
    public View focusSearch(View v, int direction) {
        // Keeps focus on v when the default search would move it, in a blocked direction, to a
        // view outside this bar. Moves inside the bar and moves in other directions are left
        // alone.
        View result = super.focusSearch(v, direction);
        return result != null && ViewUtils.contains(direction, mBlockFocusOutDirection) && !ViewUtils.isDescendant(result, this)
                ? v : result;
    }

    /**
     * 设置盖住焦点移动的方向
     */
    public void setBlockFocusOutDirections(int... directions) {
        // The varargs array is stored as given and replaces any earlier setting.
        mBlockFocusOutDirection = directions;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorHasUpdate(AnchorUpdateEvent event) {
        // Only events reporting hasUpdate are stored. The mSubscribeText check skips views built
        // without the layout.
        if (mSubscribeText != null && event.hasUpdate()) {
            Log.d(TAG, "anchor set data");
            setListUpdateAnchor(event.getAnchorData());
            mSubscribeUpdateTag.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_entry) {
            PageRouter.openHomeReset(getContext(), true);
        } else if (v.getId() == R.id.search_entry) {
            // The intent starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK
            // is set.
            Intent intent = new Intent(GlobalApplication.getApplication(), NewSearchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalApplication.getApplication().startActivity(intent);
            ReportUtil.clickReportByResId(null, R.string.search, "7", null, null, null);
        } else if (v.getId() == R.id.subscribe_entry) {
            Intent intent = new Intent(GlobalApplication.getApplication(), FollowAnchorActivity.class);
            // The list and noData extras go only with a non-empty list; index 2 is always sent.
            if (listUpdateAnchor != null && listUpdateAnchor.size() > 0) {
                intent.putExtra("noData", false);
                intent.putParcelableArrayListExtra("list", listUpdateAnchor);
            }
            intent.putExtra("index", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalApplication.getApplication().startActivity(intent);
            // Opening the anchor screen clears the update badge but keeps the stored list.
            mSubscribeUpdateTag.setVisibility(GONE);
            ReportUtil.clickReportByResId(null, R.string.anchor_favorite, "63", null, null, null);
        }
    }
}
