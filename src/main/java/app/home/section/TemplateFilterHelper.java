/*
 * Rebuilds the layout manager's two-row template filters from the adapter's sections. It forces
 * the adapter to recompute its indices and clears the old filters. Then, for each section whose
 * row object has template style general7, general9 or general26, it creates the matching filter
 * and anchors it at that section's first item position. Sections with any other style get no
 * filter.
 */
package app.home.section;

import android.funsupport.v7.widget.VerticalGridLayoutManager;
import android.util.Log;

import tv.fun.orange.base.bean.IWaterfallRowObject;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

/**
 * Registers two-row template filters on the waterfall layout manager
 * for the sections using the general7, general9 and general26 template styles.
 */

public class TemplateFilterHelper {
    
    public static void addTemplateFilters(SectionRecyclerAdapter<?, ?, ?> adapter, WaterfallLayoutManager layoutManager) {
        
        try {
            // The rebuild is forced so that positionForSection matches the current data before any
            // filter is placed.
            adapter.setupIndices(true);
            layoutManager.clearTwoRowsTemplateFilters();
            final int sectionCount = adapter.getSectionCount();    
            for (int i = 0; i < sectionCount; ++i) {
                VerticalGridLayoutManager.TwoRowsTemplateFilter filter = null;  
                // Each section's data must be an IWaterfallRowObject. A cast failure or a null row
                // ends up in the catch below, which logs the error and abandons the remaining
                // sections while keeping the filters already added.
                IWaterfallRowObject wrow = (IWaterfallRowObject) adapter.getDataForSection(i);  
                if("general7".equals(wrow.getTemplateStyle())){  
                    filter = new RowFilterGeneral7();  
                     
                } else if("general9".equals(wrow.getTemplateStyle())){  
                    filter = new RowFilterGeneral9();  
                     
                } else if("general26".equals(wrow.getTemplateStyle())){  
                    filter = new RowFilterGeneral26();  
                    
                }     
                if(filter != null) {  
                    // This is the position of the section's first item after any header, taken
                    // from the freshly built indices.
                    filter.setPosition(adapter.getPositionForSection(i));  
                    layoutManager.addTwoRowsTemplateFilter(filter);
                } 
            } 
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TemplateFilterHelper ", "addFilterForLayoutManager exception:" + e);
        }
        
    }
}
