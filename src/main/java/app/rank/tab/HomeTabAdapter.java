/*
 * Adapts a list of home tab records to the base tab adapter: position lookups return fields of the
 * stored records, and setData replaces the list and reports whether tab names changed. Until data
 * is set, name and tag fall back to the base class, the label is null and the count is zero.
 */
package app.rank.tab;

import android.text.TextUtils;
import android.util.Log;

import app.common.focus.BaseTabAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.fun.orange.base.bean.HomeTabDataObject;

public class HomeTabAdapter extends BaseTabAdapter {
    public List<HomeTabDataObject.TabData> tabs;

    @Override
    public String getTabName(int position) {
        // Once tabs are set, the name is the record's icon_focus value and the tag below is its
        // icon value; position must be within the list.
        if (tabs != null) {
            return tabs.get(position).getIcon_focus();
        }
        return super.getTabName(position);
    }

    @Override
    public String getTabTag(int position) {
        if (tabs != null) {
            return tabs.get(position).getIcon();
        }
        return super.getTabTag(position);
    }

    @Override
    public String getTabLabel(int position) {
        if (tabs != null) {
            Locale locale = Locale.getDefault();
            String lang = locale.getLanguage();
            Log.i("HomeTabAdapter", "getTitle, language:" + lang);

            // In an English locale a non-empty English name wins; an empty one, or any other
            // language, falls back to the plain name.
            if ("en".equalsIgnoreCase(lang)) {
                if (!TextUtils.isEmpty(tabs.get(position).getEng_name())) {
                    return tabs.get(position).getEng_name();
                }

                return tabs.get(position).getName();
            } else {
                return tabs.get(position).getName();
            }
        }
        return null;
    }

    /**
     * Returns false only when the old list has the same size and every name matches in order, so
     * old A,B with new A,C gives true and a first call gives true; tabData must not be null.
     */
    public boolean replaceTabs(List<HomeTabDataObject.TabData> tabData) {
        boolean changed = true;
        int count = tabData.size();

        if (tabs == null) {
            tabs = new ArrayList<HomeTabDataObject.TabData>(count);
        } else {
            if (tabs.size() == count) {
                changed = false;
                for (int i = 0; i < count; ++i) {
                    if (!TextUtils.equals(tabs.get(i).getName(), tabData.get(i).getName())) {
                        changed = true;
                        break;
                    }
                }
            }
            // The existing list object is kept and refilled, so the caller's list is never stored.
            tabs.clear();
        }

        for (int i = 0; i < count; ++i) {
            tabs.add(tabData.get(i));
        }
        return changed;
    }

    /** Takes a list of tabs (HomeTabDataObject.TabData). */
    @Override
    public void setData(Object data) {
        replaceTabs((List<HomeTabDataObject.TabData>) data);
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }
}
