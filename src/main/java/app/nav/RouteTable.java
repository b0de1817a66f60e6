/*
 * Builds ARouter route groups from the ROUTES rows and registers them before ARouter starts. init
 * runs at most once: it loads each row's class by name, uses the row's first path segment as its
 * group, and collects the metas per group in table order. Then ARouter's own group and every built
 * group are added, and ARouter.init runs last. Rows whose class cannot be loaded are skipped, so
 * their paths get no route. The third column must be a Boolean, since init casts it.
 */
package app.nav;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's @Route table, handed to ARouter group by group (ARouter.addRouteGroup), so navigation
 * works without ARouter's scan of the app's dex files for generated route classes.
 */
public class RouteTable {
    public static final String TAG = "RouteTable";

    /** path, class, true for a screen (false: a provider service). */
    public static final Object[][] ROUTES = {
            {"/business/act_utils", "activity.ActivityUtilsProvider", false},
            {"/growth/growth_presenter", "app.growth.presenter.OrangeGrowthPresenter", false},
            {"/advert/url_bean", "app.ad.url.UrlBeanAdvert", false},
            {PageRouter.PLAY_LOCK_SERVICE, "app.lock.play.PlayLockServiceImpl", false},
            {PageRouter.TIME_LOCK_SERVICE, "app.lock.TimeLockWrapper", false},
            {PageRouter.PAGE_PSD_MANAGER_ENTRY, "tv.fun.orangeLock.timeLock.TimeLockPsdManagerActivity", true},
            {PageRouter.PAGE_LOCK_SETTING, "tv.fun.orangeLock.timeLock.TimeLockSettingActivity", true},
            {"/media/detail_knowledge", "tv.fun.orange.ui.detail.DetailPageActivity", true},
            {"/media/detail", "tv.fun.orange.ui.detail.common.CommonPlayActivity", true},
            {"/media/detail_bestv", "tv.fun.orange.ui.bestvPage.BestvDetailPageActivity", true},
            {"/media/video_play", "tv.fun.orange.ui.special.VideoPlayerActivity", true},
            {"/media/youku_video_play", "tv.fun.orange.ui.special.YoukuVideoPlayActivity", true},
            {"/media/anchor_play", "tv.fun.orange.ui.special.AnchorPlayerActivity", true},
            {"/media/special_player", "tv.fun.orange.ui.special.SpecialPlayerActivity", true},
            {"/media/vertical_group", "tv.fun.orange.ui.verticalPlayer.VerticalGroupPlayerActivity", true},
            {"/media/favorite", "tv.fun.orange.ui.favorite.FavoriteActivity", true},
            {"/mediavip/account_detail", "tv.fun.orange.mediavip.login.ui.AccountDetailActivity", true},
            {"/media/special", "tv.fun.orange.media.ui.SpecialActivity", true},
            {"/media/retrieve", "tv.fun.orange.media.ui.RetrieveActivity", true},
            {"/media/recipe_detail", "tv.fun.orange.foods.ui.RecipeDetailActivity", true},
            {"/media/recipe_list", "tv.fun.orange.foods.ui.RecipeListActivity", true},
            {"/media/foods", "tv.fun.orange.foods.ui.FoodsActivity", true},
            {"/funActivity/funact", "tv.fun.funactivity.FunActivity", false},
            {PageRouter.PAGE_PATH_VIP_ORDER_LIST, "app.account.order.OrderListActivity", true},
            {PageRouter.PAGE_PATH_ACT_WEBVIEW, "tv.fun.orange.base.WebViewActivity", true},
            {PageRouter.PAGE_PATH_NEWSHOME, "tv.fun.orange.ui.news.NewsHomeActivity", true},
            {PageRouter.PAGE_PATH_MEDIA_VERTICAL_PLAY, "tv.fun.orange.ui.leiniao.PortraitPlayActivity", true},
            {PageRouter.PAGE_PATH_ACT_ORANGE_HOME, "tv.fun.orange.ui.home.HomeActivity", true},
            {PageRouter.PAGE_GROWTH_PLANT, "tv.fun.orange.growth.planting.PlantingActivity", true},
            {PageRouter.PAGE_GROWTH_HOME, "tv.fun.orange.growth.mission.GrowthActivity", true},
    };

    /**
     * Set before any work, so a failed or partial init is not retried by later calls.
     */
    public static volatile boolean initialized;

    /**
     * Hands the table and ARouter's own services group to ARouter's route store, then starts
     * ARouter once; a class that is not there is left out.
     */
    public static synchronized void init(Application application) {
        // A null application returns without setting the flag, so a later call that has one still
        // runs.
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        // LinkedHashMap keeps the groups in the order their first row appears, which is also the
        // order they are registered.
        Map<String, List<RouteMeta>> groups = new LinkedHashMap<>();
        for (Object[] route : ROUTES) {
            String path = (String) route[0];
            Class<?> target;
            try {
                // Catching Throwable also skips rows whose class fails to link or initialise, not
                // only ones that are absent.
                target = Class.forName((String) route[1]);
            } catch (Throwable e) {
                Log.w(TAG, "no class for " + path + ": " + route[1]);
                continue;
            }
            // Example: "/media/detail" gives indexOf('/', 1) = 6, so the group is "media". A path
            // with no second slash would make indexOf return -1 and substring throw.
            String group = path.substring(1, path.indexOf('/', 1));
            // true makes an ACTIVITY route; false makes a PROVIDER, which ARouter navigation
            // returns as a service object instead of starting a screen.
            RouteType type = (Boolean) route[2] ? RouteType.ACTIVITY : RouteType.PROVIDER;
            List<RouteMeta> metas = groups.get(group);
            if (metas == null) {
                metas = new ArrayList<>();
                groups.put(group, metas);
            }
            // -1 and Integer.MIN_VALUE fill the priority and extra arguments, as ARouter's
            // generated groups do for a route that sets neither.
            metas.add(RouteMeta.build(type, target, path, group, -1, Integer.MIN_VALUE));
        }
        try {
            // ARouter's interceptor and autowired services, which its start looks up by route
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            for (Map.Entry<String, List<RouteMeta>> entry : groups.entrySet()) {
                // Each group's list is captured by its IRouteGroup, whose loadInto puts the metas
                // into ARouter's route map keyed by path. A later row with the same path replaces
                // an earlier one.
                final List<RouteMeta> metas = entry.getValue();
                LogisticsCenter.addRouteGroupDynamic(entry.getKey(), new IRouteGroup() {
                    @Override
                    public void loadInto(Map<String, RouteMeta> atlas) {
                        for (RouteMeta meta : metas) {
                            atlas.put(meta.getPath(), meta);
                        }
                    }
                });
            }
            // Runs last, so ARouter starts with every group in place; an exception from
            // registration or start is only logged, and initialized stays true.
            ARouter.init(application);
        } catch (Exception e) {
            Log.w(TAG, "ARouter init: " + e);
        }
    }
}
