/*
 * Extends a generic waterfall section adapter so that rows whose template style is
 * "education_history" take their item count, span size, view type and bound items from the row's
 * local data. Every other row is handed on to the superclass. Each override looks up the row
 * through the data field, which setData fills after passing the same object to the superclass, so
 * setData must run before the other methods. A missing row gives a count, span and view type of 0,
 * and binding is skipped.
 */
package app.media.adapter;

import android.app.Activity;

import app.rank.tab.WaterfallSectionAdapter;
import app.waterfall.holder.MediaViewHolder;

import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.media.bean.MediaExtend;

/**
 * 瀑布流Adapter，额外处理education_history样式的行
 */
public class EducationHistoryAdapter extends WaterfallSectionAdapter<WaterfallDataObject, WaterfallRowObject, MediaExtend>
{
    public static final String EDUCATION_HISTORY = "education_history";

    /**
     * A cast copy of the object last given to setData; each override reads rows from it.
     */
    public WaterfallDataObject data;

    public EducationHistoryAdapter(Activity act, Class<WaterfallDataObject> dataClass, Class<MediaExtend> entityClass)
    {
        super(act, dataClass, entityClass);
    }

    @Override
    public int getItemCountForSection(int section)
    {
        WaterfallRowObject rowObj = data.getRowData(section);
        if(rowObj == null){
            return 0;
        }
        if (EDUCATION_HISTORY.equals(rowObj.getTemplateStyle()))
        {
            // History rows are sized by their local data, so positions passed to
            // onBindItemViewHolder index that same list.
            return rowObj.getLocalData().size();
        }
        return super.getItemCountForSection(section);
    }

    @Override
    public int getSectionItemSpanSize(int section, int position)
    {
        WaterfallRowObject rowObj = data.getRowData(section);
        if(rowObj == null){
            return 0;
        }
        if (EDUCATION_HISTORY.equals(rowObj.getTemplateStyle()))
        {
            // Each item in a history row takes a span size of 3.
            return 3;
        }
        return super.getSectionItemSpanSize(section, position);
    }

    @Override
    public int getSectionItemViewType(int section, int position)
    {
        WaterfallRowObject rowObj = data.getRowData(section);
        if(rowObj == null){
            return 0;
        }
        if (EDUCATION_HISTORY.equals(rowObj.getTemplateStyle()))
        {
            // All history items share the fixed view type 5008, whatever their position.
            return 5008;
        }
        return super.getSectionItemViewType(section, position);
    }

    @Override
    public void setData(Object data)
    {
        super.setData(data);
        // The superclass receives the object first; the cast throws ClassCastException if it is
        // not a WaterfallDataObject.
        this.data = (WaterfallDataObject)data;
    }

    @Override
    public void onBindItemViewHolder(MediaViewHolder holder, int section, int position)
    {
        WaterfallRowObject rowObj = data.getRowData(section);
        if(rowObj == null){
            return;
        }
        if (EDUCATION_HISTORY.equals(rowObj.getTemplateStyle()))
        {
            // The row name is passed to the holder as its page name after binding the local item
            // at this position.
            holder.bind(rowObj.getLocalData().get(position));
            holder.setPageName(rowObj.getRowName());
            return;
        }
        super.onBindItemViewHolder(holder, section, position);
    }
}
