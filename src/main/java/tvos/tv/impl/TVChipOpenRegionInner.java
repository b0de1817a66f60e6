package tvos.tv.impl;

import tvos.tv.channel.rating.TVChipOpenRegion;

public class TVChipOpenRegionInner extends TVChipOpenRegion {
    public TVChipOpenRegionInner() {}
    public TVChipOpenRegionInner(int p0) {}
    public int getDimensionCount() { return 0; }
    public void addDimension(TVChipOpenDimensionInner p0) { }
    public static int getIndex() { return 0; }
}
