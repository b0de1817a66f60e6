package tvos.tv.impl;

public class TVChipOpenLevelInner {
    public TVChipOpenDimensionInner getDimension() { return null; }
    public int getIndex() { return 0; }
    public boolean isBlock() { return false; }
    public void setBlockWithNoUpdate(boolean p0) { }
}
