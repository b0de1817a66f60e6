/*
 * Shows the user's summary and mission list, first from whatever the mission manager already
 * holds. It then asks the manager to load the main page. When the resulting EventGetGrowthMainPage
 * arrives on the main thread, bind runs again with the refreshed data. The planting image and the
 * points-detail button route clicks through onClick.
 */
package tv.fun.orange.growth.mission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.growth.GrowthManager;
import app.nav.PageRouter;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.growth.R;
import tv.fun.orange.growth.event.EventGetGrowthMainPage;

/**
 * The growth home (/growth/growth_home, "from" tells the entry): the user's level and points from
 * the growth main page, the open missions, and the ways on to the planting screen and the
 * exchange records.
 */
@Route(path = "/growth/growth_home")
public class GrowthActivity extends BaseUMActivity implements View.OnClickListener {
    public int from;
    public TextView userText;
    public TextView missionsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to PAGE_GROWTH_FROM_OTHERS when the intent carries no entry value.
        from = getIntent().getIntExtra(PageRouter.PAGE_GROWTH_KEY_FROM, PageRouter.PAGE_GROWTH_FROM_OTHERS);
        setContentView(R.layout.activity_growth);
        userText = (TextView) findViewById(R.id.growth_user_name);
        missionsText = (TextView) findViewById(R.id.growth_mission_info_layout);
        findViewById(R.id.growth_plant_img).setOnClickListener(this);
        findViewById(R.id.growth_point_detail_btn).setOnClickListener(this);
        // The planting image takes the initial focus.
        findViewById(R.id.growth_plant_img).requestFocus();
        // Binding before the load shows any data already held. The event handler repeats the bind
        // once fresh data arrives.
        bind();
        GrowthManager.getInstance().getMissionManager().loadMainPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGrowthMainPage(EventGetGrowthMainPage event) {
        // Rebinds even when the event reports failure, redrawing whatever data the manager holds.
        bind();
    }

    public void bind() {
        UserInfo user = GrowthManager.getInstance().getMissionManager().getUserInfo();
        // With no user info yet, the user text keeps its previous content.
        if (user != null) {
            userText.setText(getString(R.string.growth_home_user, user.getNickName(), user.getLevel(), user.getPoints()));
        }
        StringBuilder sb = new StringBuilder();
        for (MissionInfo mission : GrowthManager.getInstance().getMissionManager().getVisibleMissions()) {
            // Each mission takes one line, with a check mark when isFinished is 1. Missions "A"
            // (finished) and "B" give "A  ✓\nB\n".
            sb.append(mission.getName()).append(mission.getIsFinished() == 1 ? "  ✓" : "").append('\n');
        }
        // trim removes the final newline, so the example above shows as "A  ✓\nB".
        missionsText.setText(sb.toString().trim());
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id. Any other view is ignored.
        if (v.getId() == R.id.growth_plant_img) {
            PageRouter.openPlanting(this);
        } else if (v.getId() == R.id.growth_point_detail_btn) {
            startActivity(new Intent(this, ExchangeRecordActivity.class));
        }
    }
}
