/*
 * Skeletal tab adapter: subclasses must supply the tab count and a label per index, while data
 * binding and change notification do nothing and the optional name, tag, description and icon
 * lookups return null.
 */
package app.common.focus;

import tv.fun.orange.commonres.widget.ITabAdapter;

public abstract class BaseTabAdapter implements ITabAdapter {

    public abstract int getCount();

    public abstract String getTabLabel(int index);

    @Override
    public void setData(Object data) {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    public String getTabName(int index) {
        return null;
    }

    public String getTabTag(int index) {
        return null;
    }

    public String getTabDescription(int index) {
        return null;
    }

    public String getTabIconName(int index) {
        return null;
    }
}
