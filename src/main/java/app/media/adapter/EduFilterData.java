/*
 * Wraps one second-level filter menu and exposes its rows. getRowOptions builds a new list for a
 * row: first a synthetic option that carries only the row's name, as a title entry, then the row's
 * real options.
 */
package app.media.adapter;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.media.bean.EduFilterObject;

public class EduFilterData {

    /**
     * 二级筛选菜单数据
     */
    public EduFilterObject.FilterData data;

    /**
     * 获取筛选菜单分类（行）的数量
     */
    public int getRowCount()
    {
        return (data != null && data.getItems() != null) ? data.getItems().size() : 0;
    }

    /**
     * 获取行的菜单项数据，第一项为以行名称作为标题的菜单项
     */
    public List<EduFilterObject.FilterOption> getRowOptions(int position)
    {
        // Returns null, not an empty list, when no data has been set.
        if (data == null || data.getItems() == null)return null;

        // The position is not range-checked, so it must be within 0 to getRowCount() minus 1.
        EduFilterObject.FilterRow row = data.getItems().get(position);
        if (row != null && row.getItems() != null && row.getItems().size() > 0)
        {
            // Example: a row named "Grade" with options A and B yields a list of size 3, holding
            // an option named "Grade", then A, then B.
            EduFilterObject.FilterOption titleMenu = new EduFilterObject.FilterOption();
            titleMenu.setName(row.getName());
            List<EduFilterObject.FilterOption> rowItems = new ArrayList<>();
            rowItems.add(titleMenu);
            rowItems.addAll(row.getItems());
            return rowItems;
        }

        // A null row, or a row with a null or empty option list, also gives null, so callers must
        // check for null.
        return null;
    }

    public void setData(EduFilterObject.FilterData data)
    {
        this.data = data;
    }
}
