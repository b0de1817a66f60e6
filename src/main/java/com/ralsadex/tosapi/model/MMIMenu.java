/*
 * Holds one MMI menu, set in a single call: title, subtitle, bottom text and items.
 */
package com.ralsadex.tosapi.model;

public class MMIMenu {
    private String mTitle;
    private String[] mItemList;
    private String mBottom;
    private byte mItemNum;
    private String mSubtitle;
    /**
     * The array is kept as given, not copied, and itemNum is stored separately, so it is never
     * checked against the array's length.
     */
    public void setMMIMenu(byte itemNum, String title, String subtitle, String bottom, String[] itemList) { mItemNum = itemNum; mTitle = title; mSubtitle = subtitle; mBottom = bottom; mItemList = itemList; }
    public byte getItemNum() { return mItemNum; }
    public String getSubtitle() { return mSubtitle; }
    public String getTitle() { return mTitle; }
    public String getBottom() { return mBottom; }
    public String[] getItemList() { return mItemList; }
}
