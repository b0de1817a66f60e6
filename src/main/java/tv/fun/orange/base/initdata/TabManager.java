/*
 * Keeps the home screen's tab state in a singleton whose stateful methods lock on it. init loads
 * the full tab list from a local file. updateLocalAllTabData replaces that list from a server
 * answer and rewrites the file. The shown tabs are worked out on each call from a comma-separated
 * string in OrangePrefs, checked against the full list, with fallbacks, and the default focused
 * tab is derived from them. Tab pages are cached as JSON files named by a prefix plus the type.
 * The page loaded during start is held in memory with its JSON's hash until clearInitTabPageData.
 */
package tv.fun.orange.base.initdata;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.GlobalApplication;
import app.core.util.FileUtil;
import app.prefs2.OrangePrefs;
import tv.fun.orange.base.bean.HomeTabDataObject;
import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.media.bean.IJsonDataObject;

/**
 * The home screen's tabs: the full list that the server sends (kept in a local file), the tabs the
 * user shows (kept in the prefs), the default focused tab, and each tab page's last JSON.
 */
public enum TabManager {
    INSTANCE;

    public static final String TAG = "TabManager";
    public static final String ALL_TABS_FILE = "home_all_tabs";
    /**
     * A page's file name is this prefix plus its type, so type movie uses home_tab_page_movie.
     */
    public static final String TAB_PAGE_FILE = "home_tab_page_";
    /**
     * Holds the chosen types in order, joined by commas, such as "movie,tv,search".
     */
    public static final String KEY_USER_TABS = "home_user_tabs";
    public static final String KEY_USER_CHANGED = "home_user_tabs_changed";
    public static final String KEY_DEFAULT_TAB = "home_default_focused_tab";
    public static final String SEARCH_TYPE = "search";

    /**
     * Replaced as a whole, never changed in place, and handed out only as copies.
     */
    private List<HomeTabDataObject.TabData> allTabs = new ArrayList<>();
    private String allTabsJson;
    private IJsonDataObject initTabPageData;
    /**
     * The String hashCode of the JSON kept with initTabPageData, or 0 when there is none.
     */
    private int initTabPageDataJsonHashCode;
    private WaterfallDataObject defaultTabPageDataObject;

    /** Reads the tab list saved by the last load. */
    public synchronized void init() {
        allTabsJson = FileUtil.loadJsonFromLocalFile(ALL_TABS_FILE);
        // parseTabs returns an empty list whenever parsing throws or finds no items, so allTabs is
        // never null.
        allTabs = parseTabs(allTabsJson);
        Log.d(TAG, "init, tabs:" + allTabs.size());
    }

    private static List<HomeTabDataObject.TabData> parseTabs(String json) {
        try {
            HomeTabDataObject object = JSON.parseObject(json, HomeTabDataObject.class);
            if (object != null && object.getData() != null && object.getData().getItems() != null) {
                // A copy, so the parsed object's list and allTabs are not shared.
                return new ArrayList<>(object.getData().getItems());
            }
        } catch (Exception e) {
            Log.e(TAG, "parse tabs failed: " + e);
        }
        return new ArrayList<>();
    }

    /** Keeps the server's tab list; returns how many of its tabs are new. */
    public synchronized int updateLocalAllTabData(String json, List<HomeTabDataObject.TabData> items) {
        int added = 0;
        // New tabs are counted against the old list before it is replaced. With old [a,b] and new
        // [b,c,d], the result is 2. On first load, every tab counts as new.
        for (HomeTabDataObject.TabData tab : items) {
            if (getTabDataByType(tab.getType()) == null) {
                added++;
            }
        }
        allTabs = new ArrayList<>(items);
        allTabsJson = json;
        // Memory is updated before the file, so a failed write still leaves this run using the new
        // list.
        FileUtil.writeInternalFile(ALL_TABS_FILE, json);
        return added;
    }

    public synchronized List<HomeTabDataObject.TabData> getAllTabDataList() {
        return new ArrayList<>(allTabs);
    }

    public synchronized String getAllTabDataJson() {
        return allTabsJson;
    }

    public synchronized HomeTabDataObject.TabData getTabDataByType(String type) {
        for (HomeTabDataObject.TabData tab : allTabs) {
            if (TextUtils.equals(tab.getType(), type)) {
                return tab;
            }
        }
        return null;
    }

    /** The shown tab types in order: the user's choice, else the server's default (is_default or locked) tabs, else all. */
    public synchronized List<String> getDisplayedTabs() {
        List<String> types = new ArrayList<>();
        String saved = OrangePrefs.getInstance().getString(KEY_USER_TABS);
        if (!TextUtils.isEmpty(saved)) {
            // Saved types that are no longer in the full list are dropped. Saved "a,x,b" with x
            // gone gives [a,b].
            for (String type : saved.split(",")) {
                if (getTabDataByType(type) != null) {
                    types.add(type);
                }
            }
        }
        if (types.isEmpty()) {
            for (HomeTabDataObject.TabData tab : allTabs) {
                // First fallback: tabs whose is_default or is_off flag equals 1.
                if (tab.getIs_default() == 1 || tab.getIs_off() == 1) {
                    types.add(tab.getType());
                }
            }
        }
        if (types.isEmpty()) {
            // Last fallback: every tab, in server order. This is empty only when the full list is
            // empty.
            for (HomeTabDataObject.TabData tab : allTabs) {
                types.add(tab.getType());
            }
        }
        return types;
    }

    public synchronized List<HomeTabDataObject.TabData> getDisplayedTabData() {
        List<HomeTabDataObject.TabData> tabs = new ArrayList<>();
        for (String type : getDisplayedTabs()) {
            // Each type came from the full list under the same lock, so the lookup is never null
            // here.
            tabs.add(getTabDataByType(type));
        }
        return tabs;
    }

    public boolean isTabSelected(String type) {
        // Not locked itself, but getDisplayedTabs is.
        return getDisplayedTabs().contains(type);
    }

    /** True when the user's saved choice puts the search page first. */
    public boolean showSearchPage() {
        String saved = OrangePrefs.getInstance().getString(KEY_USER_TABS);
        // Checks the saved string as it stands, without filtering it against the full list.
        // Nothing saved gives false.
        return saved != null && Arrays.asList(saved.split(",")).indexOf(SEARCH_TYPE) == 0;
    }

    /** Saves the chosen tabs; false when they are the ones already shown. */
    public synchronized boolean saveUserTabSelection(List<HomeTabDataObject.TabData> tabs) {
        StringBuilder types = new StringBuilder();
        for (HomeTabDataObject.TabData tab : tabs) {
            // Joins the types with commas and no leading comma.
            types.append(types.length() > 0 ? "," : "").append(tab.getType());
        }
        String value = types.toString();
        // Compares against the saved string, not the derived list. If nothing was saved, saving
        // the fallback set still returns true.
        if (value.equals(OrangePrefs.getInstance().getString(KEY_USER_TABS))) {
            return false;
        }
        OrangePrefs.getInstance().putString(KEY_USER_TABS, value);
        return true;
    }

    public void userChangeTabSelection() {
        OrangePrefs.getInstance().putBoolean(KEY_USER_CHANGED, true);
    }

    /** Shows the tab if the user's choice left it out, so a tab that is opened directly is on the bar. */
    public synchronized void checkTabAndPullIfNotChosen(String type) {
        String saved = OrangePrefs.getInstance().getString(KEY_USER_TABS);
        // Only changes an existing user choice, and adds the type at the end. Without a saved
        // choice, the fallbacks decide.
        if (!TextUtils.isEmpty(saved) && getTabDataByType(type) != null && !isTabSelected(type)) {
            OrangePrefs.getInstance().putString(KEY_USER_TABS, saved + "," + type);
        }
    }

    /** The tab focused at start: the one set by changeDefaultFocusedTab, else the server's is_default_tab, else the first shown. */
    public synchronized String getDefaultFocusedTab() {
        List<String> displayed = getDisplayedTabs();
        String saved = OrangePrefs.getInstance().getString(KEY_DEFAULT_TAB);
        // A saved tab that is no longer shown is ignored rather than cleared.
        if (!TextUtils.isEmpty(saved) && displayed.contains(saved)) {
            return saved;
        }
        for (String type : displayed) {
            // Displayed types all exist in the full list, so this lookup never returns null.
            if (getTabDataByType(type).getIs_default_tab() == 1) {
                return type;
            }
        }
        // null only when there are no tabs at all.
        return displayed.isEmpty() ? null : displayed.get(0);
    }

    public void changeDefaultFocusedTab(String type) {
        OrangePrefs.getInstance().putString(KEY_DEFAULT_TAB, type);
    }

    /** The id of a tab type; -1 for no type. */
    public int getTypeHashCode(String type) {
        // Uses String.hashCode, so equal types always give equal ids.
        return type == null ? -1 : type.hashCode();
    }

    /** Saves (or, for null, deletes) the tab page's last JSON. */
    public void saveTabPageJsonLocal(String type, String json) {
        if (json == null) {
            // A null JSON removes the cached page rather than saving an empty one.
            GlobalApplication.getApplication().deleteFile(TAB_PAGE_FILE + type);
        } else {
            FileUtil.writeInternalFile(TAB_PAGE_FILE + type, json);
        }
    }

    /** The tab page's last saved JSON, or null. */
    public String getDefaultTabPageData(String type) {
        // A null type returns null without touching any file.
        return type == null ? null : FileUtil.loadJsonFromLocalFile(TAB_PAGE_FILE + type);
    }

    public WaterfallDataObject parseDefaultTabPageDataObject(String type, String json) {
        try {
            // Parse errors are logged and give null, the same as missing JSON.
            return json == null ? null : JSON.parseObject(json, WaterfallDataObject.class);
        } catch (Exception e) {
            Log.e(TAG, "parse tab page " + type + " failed: " + e);
            return null;
        }
    }

    public synchronized void setDefaultTabPageDataObject(WaterfallDataObject object) {
        defaultTabPageDataObject = object;
    }

    public synchronized WaterfallDataObject getDefaultTabPageDataObject() {
        return defaultTabPageDataObject;
    }

    /** Drops the parsed default page, whose saved JSON turned out unusable. */
    public synchronized void resetDefaultPageJson() {
        defaultTabPageDataObject = null;
    }

    /** Keeps the default tab's page that was loaded during start, for its fragment, and saves its JSON. */
    public synchronized void saveInitTabPageData(String type, IJsonDataObject object, String json) {
        initTabPageData = object;
        // The hash of a null JSON is stored as 0, and that JSON also deletes the page's file.
        initTabPageDataJsonHashCode = json == null ? 0 : json.hashCode();
        saveTabPageJsonLocal(type, json);
    }

    public synchronized IJsonDataObject getInitTabPageData() {
        return initTabPageData;
    }

    public synchronized int getInitTabPageDataJsonHashCode() {
        return initTabPageDataJsonHashCode;
    }

    public synchronized void clearInitTabPageData() {
        // Resets both together, so the hash never describes a page that is gone.
        initTabPageData = null;
        initTabPageDataJsonHashCode = 0;
    }
}
