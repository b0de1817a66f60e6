package tvos.tv.impl;

import tvos.tv.channel.rating.TVChipOpenDimension;
import java.util.List;
import tvos.tv.channel.rating.TVChipOpenLevel;

public class TVChipOpenDimensionInner extends TVChipOpenDimension {
    private int mIndex;
    private TVChipOpenRegionInner mRegion;
    private List<TVChipOpenLevel> mLevels;
    public TVChipOpenDimensionInner() {}
    public TVChipOpenDimensionInner(TVChipOpenRegionInner p0, int p1) {}
    public TVChipOpenRegionInner getRegion() { return mRegion; }
    public int getIndex() { return mIndex; }
    public List<TVChipOpenLevel> getLevels() { return mLevels; }
}
