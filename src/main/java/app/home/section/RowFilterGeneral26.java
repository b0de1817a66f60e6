/*
 * Two-row layout filter that passes 5 to its base filter and sorts positions by their offset from
 * getStartPostion(). Offsets 0 to 2 fall in the first row and offsets 3 and higher in the second.
 * Each second-row item spans 3, and index 1 is registered through setTwoRowsItemIndex.
 */
package app.home.section;

import android.funsupport.v7.widget.VerticalGridLayoutManager;

public class RowFilterGeneral26 extends
        VerticalGridLayoutManager.TwoRowsTemplateFilter {

    public RowFilterGeneral26() {
        super(5);
    }

    @Override
    public boolean inFirstRow(int position) {
        if (position - getStartPostion() <= 2) {
            return true;
        }
        return false;
    }

    @Override
    public boolean inSecondRow(int position) {
        if (position - getStartPostion() >= 3) {
            return true;
        }
        return false;
    }

    @Override
    public void initTwoRowsItemIndexs() {
        setTwoRowsItemIndex(1);
    }

    @Override
    public int getSpanIndexForSecondRow(int position) {
        int result = 0;
        // Switches on the value passed in, not on its offset: 3 gives span index 0, 4 gives 9, and
        // any other value gives 0.
        switch (position) {
            case 3:
                result = 0;
                break;
            case 4:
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
     * Two second-row items of span 3 give 6.
     */
    public int getTotalSpanSizeForSecondRow() {
        return 6;
    }
}
