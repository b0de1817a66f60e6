/*
 * Holds one rating dimension: its owning region, its index in that region and its list of levels,
 * which starts empty.
 */
package tvos.tv.impl;

import tvos.tv.channel.rating.TVChipOpenDimension;
import java.util.List;
import tvos.tv.channel.rating.TVChipOpenLevel;
import java.util.ArrayList;

public class TVChipOpenDimensionInner extends TVChipOpenDimension {
    private List<TVChipOpenLevel> mLevels;
    private TVChipOpenRegionInner mRegion;
    private int mIndex;
    public TVChipOpenDimensionInner(TVChipOpenRegionInner region, int index) {
        mRegion = region;
        mIndex = index;
        mLevels = new ArrayList<TVChipOpenLevel>();
    }
    public TVChipOpenRegionInner getRegion() { return mRegion; }
    public int getIndex() { return mIndex; }
    /**
     * Returns the live list, so callers add levels to the dimension through it.
     */
    public List<TVChipOpenLevel> getLevels() { return mLevels; }
}
