/*
 * A process-wide store of home-tab backgrounds keyed by tab type, reached through the static
 * instance. cacheTabBackgrounds fills objectCache from a HomeTabDataObject. resumeFragment and
 * pauseFragment look up a type and pass its value to the fragment's background methods. In both
 * maps the first value stored under a key wins, and later puts for that key are ignored.
 */
package app.home.cache;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.ui.home.BaseFragment;

public class TabBackgroundCache {
    public static TabBackgroundCache instance = new TabBackgroundCache();

    public static Drawable[] sDefaultDrawables = new Drawable[2];

    /**
     * Values are either a String from the tab data or an Integer resource id, so the fragment
     * methods that receive them get either type.
     */
    public HashMap<String, Object> objectCache = new HashMap<String, Object>();

    public HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();

    public static TabBackgroundCache getInstance() {
        return instance;
    }

    public TabBackgroundCache() {
        new ArrayList<Object>();
    }

    public void putDrawable(String type, Drawable drawable) {
        if (drawableCache == null) {
            return;
        }
        // An existing key keeps its first drawable even when a different one is offered.
        if (drawableCache.containsKey(type)) {
            return;
        }
        drawableCache.put(type, drawable);
    }

    public void putObject(String url, Object drawable) {
        // A null value can be stored here, and because the key then exists, it also blocks any
        // later value for that key.
        if (!objectCache.containsKey(url)) {
            objectCache.put(url, drawable);
        }
    }

    public HashMap<String, Drawable> getDrawableCache() {
        return drawableCache;
    }

    /**
     * Does nothing unless a non-null value is cached for the type. Otherwise it calls the
     * fragment's onBeforeExit and then changeBackground with that value.
     */
    public void resumeFragment(BaseFragment fragment, String type) {
        if (objectCache != null && objectCache.size() > 0) {
            if (objectCache.containsKey(type)) {
                Object obj = objectCache.get(type);
                if (obj != null) {
                    //执行动画
                    fragment.onBeforeExit();
                    fragment.changeBackground(obj);
                }
            }
        }
    }

    /**
     * Uses the same lookup as resumeFragment, but calls onAfterEnter and then changeBackgroundOut.
     */
    public void pauseFragment(BaseFragment fragment, String type) {
        if (objectCache != null && objectCache.size() > 0) {
            if (objectCache.containsKey(type)) {
                Object obj = objectCache.get(type);
                if (obj != null) {
                    //执行动画
                    fragment.onAfterEnter();
                    fragment.changeBackgroundOut(obj);
                }
            }
        }
    }

    //所有tab默认背景
    public void cacheTabBackgrounds(Object obj) {

        // Any other object, including null, is ignored.
        if (!(obj instanceof HomeTabDataObject)) {
            return;
        }

        // getData() and getItems() must both be non-null here.
        for (HomeTabDataObject.TabData tabData : ((HomeTabDataObject) obj).getData().getItems()) {

            // For "movievip", "shaoervip" and "newssss", an empty image string falls back to a
            // resource id; for example, a movievip tab with no bg_img stores
            // R.drawable.shape_fragment_movie_vip. Other types store the string even when it is
            // empty, and a tab with an empty type is skipped.
            if ("movievip".equals(tabData.getType())) {
                if (!TextUtils.isEmpty(tabData.getBg_img())) {
                    TabBackgroundCache.getInstance().putObject("movievip", tabData.getBg_img());
                } else {
                    TabBackgroundCache.getInstance().putObject("movievip", R.drawable.shape_fragment_movie_vip);
                }
            } else if ("shaoervip".equals(tabData.getType())) {
                if (!TextUtils.isEmpty(tabData.getBg_img())) {
                    TabBackgroundCache.getInstance().putObject("shaoervip", tabData.getBg_img());
                } else {
                    TabBackgroundCache.getInstance().putObject("shaoervip", R.drawable.bg_child_mode);
                }
            } else if ("newssss".equals(tabData.getType())) {
                if (!TextUtils.isEmpty(tabData.getBg_img())) {
                    TabBackgroundCache.getInstance().putObject("newssss", tabData.getBg_img());
                } else {
                    TabBackgroundCache.getInstance().putObject("newssss", R.drawable.news_tab_bg_shape);
                }
            } else {
                if (!TextUtils.isEmpty(tabData.getType())) {
                    TabBackgroundCache.getInstance().putObject(tabData.getType(), tabData.getBg_img());
                }
            }
        }
    }
}
