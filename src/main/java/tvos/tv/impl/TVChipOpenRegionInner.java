/*
 * Holds one rating region with its index and its dimensions, which addDimension appends in call
 * order to a public list.
 */
package tvos.tv.impl;

import tvos.tv.channel.rating.TVChipOpenRegion;
import java.util.List;
import java.util.ArrayList;

public class TVChipOpenRegionInner extends TVChipOpenRegion {
    private int mDimensionCount;
    private int mIndex;
    /**
     * Public and final: the list itself cannot be replaced, but its contents can be changed
     * directly.
     */
    public final List<TVChipOpenDimensionInner> mDimensions = new ArrayList<TVChipOpenDimensionInner>();
    public TVChipOpenRegionInner(int index) { mIndex = index; }
    public int getDimensionCount() { return mDimensionCount; }
    public void addDimension(TVChipOpenDimensionInner dimension) { mDimensions.add(dimension); }
    public int getIndex() { return mIndex; }
}
