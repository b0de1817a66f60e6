/*
 * Two-row layout filter that passes 7 to its base filter and sorts positions by their offset from
 * getStartPostion(). Offsets 0 to 3 fall in the first row and offsets 4 and higher in the second.
 * Each second-row item spans 3, and index 0 is registered through setTwoRowsItemIndex.
 */
package app.home.section;

import android.funsupport.v7.widget.VerticalGridLayoutManager;

public class RowFilterGeneral7 extends
        VerticalGridLayoutManager.TwoRowsTemplateFilter {
    public RowFilterGeneral7() {
        super(7);
    }

    @Override
    public boolean inFirstRow(int position) {
        if (position - getStartPostion() <= 3) {
            return true;
        }
        return false;
    }

    @Override
    public boolean inSecondRow(int position) {
        if (position - getStartPostion() >= 4) {
            return true;
        }
        return false;
    }

    @Override
    public void initTwoRowsItemIndexs() {
        setTwoRowsItemIndex(0);
    }

    @Override
    public int getSpanIndexForSecondRow(int position) {
        int result = 0;
        // Keyed on the value passed in: 4, 5 and 6 give span indices 3, 6 and 9, and anything else
        // gives 0.
        switch (position) {
            case 4:
                result = 3;
                break;
            case 5:
                result = 6;
                break;
            case 6:
                result = 9;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public int getSpanSizeForSecondRow(int position) {
        return 3;
    }

    /**
     * Three second-row items of span 3 give 9.
     */
    public int getTotalSpanSizeForSecondRow() {
        return 9;
    }
}
