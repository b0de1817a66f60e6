package tvos.tv.impl;

public class TVChipOpenLevelInner {
    private TVChipOpenDimensionInner mDimension;
    private int mIndex;
    private boolean mBlock;
    private boolean mBlockWithNoUpdate;
    public TVChipOpenDimensionInner getDimension() { return mDimension; }
    public int getIndex() { return mIndex; }
    public boolean isBlock() { return mBlock; }
    public void setBlockWithNoUpdate(boolean value) { mBlockWithNoUpdate = value; }
}
