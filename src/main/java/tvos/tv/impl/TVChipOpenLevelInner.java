/*
 * Holds one rating level: its index, its dimension and whether it is blocked.
 */
package tvos.tv.impl;

public class TVChipOpenLevelInner {
    private int mIndex;
    private TVChipOpenDimensionInner mDimension;
    private boolean mBlockWithNoUpdate;
    private boolean mBlock;
    public TVChipOpenDimensionInner getDimension() { return mDimension; }
    public int getIndex() { return mIndex; }
    public boolean isBlock() { return mBlock; }
    /**
     * Sets both block flags to the same value; isBlock reads mBlock.
     */
    public void setBlockWithNoUpdate(boolean value) { mBlockWithNoUpdate = value; mBlock = value; }
}
