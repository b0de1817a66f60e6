package tvos.tv.impl;

import tvos.tv.channel.rating.TVChipOpenDimension;
import java.util.List;
import tvos.tv.channel.rating.TVChipOpenLevel;

public class TVChipOpenDimensionInner extends TVChipOpenDimension {
    public TVChipOpenDimensionInner() {}
    public TVChipOpenDimensionInner(TVChipOpenRegionInner p0, int p1) {}
    public TVChipOpenRegionInner getRegion() { return null; }
    public int getIndex() { return 0; }
    public List<TVChipOpenLevel> getLevels() { return null; }
}
