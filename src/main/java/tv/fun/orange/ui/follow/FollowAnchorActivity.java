/*
 * Reads a "noData" flag and a parcelable anchor list from the intent. With data it shows a heading
 * and a horizontal list backed by FollowAnchorAdapter; otherwise it shows a no-data heading and
 * hides the list.
 */
package tv.fun.orange.ui.follow;

import android.funsupport.v7.widget.RecyclerView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.follow.FollowAnchorAdapter;
import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.media.bean.AnchorUpdateObject;

/**
 * The followed anchors: the list handed in the intent ("list"), each row able to follow or
 * unfollow its anchor; with none handed ("noData" left true), the page says so.
 */
public class FollowAnchorActivity extends BaseUMActivity {
    public RecyclerView anchorList;
    public TextView headView;
    public FollowAnchorAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity; the layout is then never set.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_follow_anchor);
        headView = (TextView) findViewById(R.id.tv_follow_head);
        anchorList = (RecyclerView) findViewById(R.id.list_anchor);
        // Defaults to true, so an intent without the flag shows the empty state even when it
        // carries a list.
        boolean noData = getIntent().getBooleanExtra("noData", true);
        ArrayList<AnchorUpdateObject.Data> anchors = getIntent().getParcelableArrayListExtra("list");
        // A null or empty list also counts as no data, whatever the flag says.
        if (noData || anchors == null || anchors.isEmpty()) {
            headView.setText(R.string.no_anchor_data);
            anchorList.setVisibility(View.GONE);
            return;
        }
        headView.setText(R.string.all_favorite_anchor);
        anchorList.setLayoutManager(new FollowEnjoyLayoutManger(this, RecyclerView.HORIZONTAL, false));
        // The adapter is created only on this path, so it stays null when the empty state is
        // shown.
        adapter = new FollowAnchorAdapter(this, anchors);
        anchorList.setAdapter(adapter);
    }
}
