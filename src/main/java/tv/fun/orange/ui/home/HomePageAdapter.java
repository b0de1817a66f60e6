/*
 * Supplies the home screen's pager with one fragment per tab, picking the fragment class from each
 * tab's action template and type, and using a placeholder page when nothing matches. setTabs fills
 * the tab list that getCount, getItem, getItemId and getPageTitle all read. Item ids come from
 * TabManager's per-type hash, so the tags built by makeFragmentName follow a tab's type rather
 * than its slot, and findFragmentAt and findFragmentByType rebuild those tags to look fragments up
 * in the FragmentManager. setPrimaryItem records the container and current fragment that those
 * lookups need, and instantiateItem hands the scroll layout and header view to every fragment it
 * returns.
 */
package tv.fun.orange.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.base.initdata.TabManager;
import tv.fun.orange.commonres.widget.TvScrollLayout;
import tv.fun.orange.ui.home.enjoy.NewEnjoyFragment;

public class HomePageAdapter extends FragmentPagerAdapter {
    /**
     * When true, destroyItem skips the base-class detach for a page whose tab TabManager reports
     * as selected.
     */
    public boolean destroyMarked;
    public List<HomeTabDataObject.TabData> tabs;
    public final FragmentManager fragmentManager;
    public Fragment primaryFragment;
    /**
     * Passed to setUseDefaultData in getItem, so it only affects fragments created after it is
     * set.
     */
    public boolean userVisible;
    public TvScrollLayout scrollLayout;
    public View headerView;
    public ViewGroup container;

    public HomePageAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * Calls FragmentPagerAdapter's private static tag builder by reflection so the tags match the
     * base class's own. If the call throws or returns null, the same form is built by hand: view 5
     * and id 42 give "android:switcher:5:42".
     */
    public static String makeFragmentName(int viewId, long id) {
        String ret = null;
        try {
            Method m = FragmentPagerAdapter.class.getDeclaredMethod("makeFragmentName", int.class, long.class);
            m.setAccessible(true);
            ret = (String) m.invoke(null, viewId, id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret == null ? "android:switcher:" + viewId + ":" + id : ret;
    }

    /**
     * 获取当前的Primary Fragment
     * @return Fragment
     */
    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    /**
     * 通过位置获取Fragment
     * @param pos 位置
     * @return Fragment
     */
    public Fragment findFragmentAt(int pos) {
        if (container == null) {
            return null;
        }
        // Uses getItemId, so the tag matches the id the base class used when it added the fragment
        // at this position; it returns null until setPrimaryItem has stored a container.
        final long itemId = getItemId(pos);
        String tag = makeFragmentName(container.getId(), itemId);
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * 通过Fragment的Type值来获取
     * @param type 对应的Fragment的Tab Type
     * @return Fragment
     */
    public Fragment findFragmentByType(String type) {
        if (container == null) {
            return null;
        }

        // Uses the type hash directly, so a tab whose hash is -1 is not found this way, because
        // getItemId gave that tab its position instead.
        final long itemId = TabManager.INSTANCE.getTypeHashCode(type);
        String tag = makeFragmentName(container.getId(), itemId);
        return fragmentManager.findFragmentByTag(tag);
    }

    public void setDestroyMarked(boolean marked) {
        destroyMarked = marked;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("HomePageAdapter", "destroyItem position:" + position);

        //增加删除判断
        boolean isSelected = false;
        if (object != null) {
            // The cast requires every page to be a BaseFragment, which getItem's return type
            // ensures.
            final String typeId = ((BaseFragment) object).getTabType();
            isSelected = TabManager.INSTANCE.isTabSelected(typeId);
        }

        // The normal detach runs unless marking is on and this page's tab is selected; in that
        // case the fragment is left in place.
        if (!destroyMarked || !isSelected) {
            super.destroyItem(container, position, object);
        } else {
            Log.d("HomePageAdapter", "destroyItem marked position:" + position);
        }
    }

    public void setPrimaryFragment(Fragment primaryFragment) {
        this.primaryFragment = primaryFragment;
    }

    public void setTabs(List<HomeTabDataObject.TabData> tabs) {
        // A null list throws here. The elements are copied into the adapter's own list.
        int size = tabs.size();
        //save tabs
        if (this.tabs == null) {
            this.tabs = new ArrayList<>(size);
        } else {
            this.tabs.clear();
        }

        for (int i = 0; i < size; i++) {
            this.tabs.add(tabs.get(i));
        }
    }

    public void setScrollLayout(TvScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("HomePageAdapter", "getItem position:" + position);

        BaseFragment retFragment = null;
        HomeTabDataObject.TabData tab = tabs.get(position);
        if (null != tab) {
            final String template = tab.getAction_template();
            // Templates are compared in order, the first eight ignoring case and the last three
            // exactly; an empty or unmatched template leaves retFragment null.
            if (!TextUtils.isEmpty(template)) {
                Log.d("HomePageAdapter", "getItem template:" + template + ", tab type:" + tab.getType());
                if ("complete".equalsIgnoreCase(template)) {
                    //频道详情
                    ChannelWaterfallFragment cwf = new ChannelWaterfallFragment();
                    retFragment = cwf;
                } else if ("recommend".equalsIgnoreCase(template)) {
                    //为你推荐
                    RecommendWaterfallFragment rc = new RecommendWaterfallFragment();
                    retFragment = rc;
                } else if ("anchor".equalsIgnoreCase(template)) {
                    //主播
                    retFragment = new AnchorWaterfallFragment();
                } else if ("my".equalsIgnoreCase(template)) {
                    //我的
                    retFragment = new SettingWaterfallFragment();
                } else if ("rank".equalsIgnoreCase(template)) {
                    //老的排行榜模板
                    retFragment = new RankWaterfallFragment();
                } else if ("channel".equalsIgnoreCase(template)) {
                    //换一换
                    BaseFragment retrieve = null;
                    // Only the anchor and rank types get a fragment here; any other type under
                    // this template ends with NullFragment.
                    if ("anchor".equals(tab.getType())) {
                        //主播换一换
                        retrieve = RetrieveWaterfallFragment.newInstance(tab.getType(), 9,
                                3008,
                                1,
                                3, false);
                    } else if ("rank".equals(tab.getType())) {
                        //新的排行榜模板
                        retrieve = NewRankFragment.newInstance(tab.getType());
                    }
                    retFragment = retrieve;
                } else if ("common".equalsIgnoreCase(template)) {
                    //视频瀑布流列表
                    BasePlayWaterfallFragment fragment = BasePlayWaterfallFragment.newInstance(tab.getType(), false);

                    //少儿VIP
                    if ("shaoervip".equalsIgnoreCase(tab.getType())) {
                        // The plain waterfall built above is replaced when the type matches one of
                        // these three, compared ignoring case.
                        fragment = ChildVipFragment.newInstance(tab.getType(), false);
                    }
                    //橙子电影推荐
                    if ("orangefilmrecommend".equalsIgnoreCase(tab.getType())) {
                        fragment = OrangeFilmFragment.newInstance(tab.getType(), false);
                    }

                    //橙子少儿VIP
                    if ("orangechildvip".equalsIgnoreCase(tab.getType())) {
                        fragment = ChildrenVipFragment.newInstance(tab.getType(), false);
                    }
                    retFragment = fragment;
                } else if ("retrieve".equalsIgnoreCase(template)) {
                    retFragment = AutoPlayFragment.newInstance(tab.getType());
                } else if ("news".equals(template)) {
                    // 新闻页
                    retFragment = NewsTabFragment.newInstance(tab.getType());
                } else if ("vertical_autoplay".equals(template)) {
                    retFragment = PrilaRiaFragment.newInstance(tab.getType());
                } else if ("enjoy".equals(template)) {
                    retFragment = NewEnjoyFragment.newInstance(tab.getType());
                }
            }
        }

        if (null == retFragment) {
            // The fallback for an empty or unknown template, so every tab still gets a page.
            retFragment = new NullFragment(tab.getType());
        }

        retFragment.setUseDefaultData(userVisible);
        return retFragment;
    }

    @Override
    public long getItemId(int position) {
        int hashCode = TabManager.INSTANCE.getTypeHashCode(tabs.get(position).getType());
        // A type-based id keeps a tab's fragment tag stable when tabs move, so the base class can
        // find the fragment again. A hash of -1 falls back to the position, e.g. such a tab at
        // slot 2 gets id 2.
        return hashCode != -1 ? hashCode : position;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Stored so that both find methods can build tags from the pager's view id.
        this.container = container;
        this.primaryFragment = (Fragment) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages on each data change;
        // instantiateItem then reuses any fragment still registered under the same id tag.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (tabs != null) {
            String language = Locale.getDefault().getLanguage();
            Log.i("HomePageAdapter", "getPageTitle, language:" + language);
            // English locales prefer the English name and fall back to the default name when it is
            // empty.
            if ("en".equalsIgnoreCase(language)) {
                if (TextUtils.isEmpty(tabs.get(position).getEng_name())) {
                    return tabs.get(position).getName();
                } else {
                    return tabs.get(position).getEng_name();
                }
            } else {
                return tabs.get(position).getName();
            }
        }
        return null;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("HomePageAdapter", "instantiateItem position:" + position);
        // Runs for both new and reused fragments, so the scroll layout and header view must be set
        // before pages are instantiated.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        if (null != scrollLayout) {
            fragment.setScrollLayout(scrollLayout);
        }
        if (null != headerView) {
            fragment.setAnchorView(headerView);
        }
        return fragment;
    }
}
