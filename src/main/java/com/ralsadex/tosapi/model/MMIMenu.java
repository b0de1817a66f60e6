package com.ralsadex.tosapi.model;

public class MMIMenu {
    private byte mItemNum;
    private String[] mItemList;
    private String mSubtitle;
    private String mBottom;
    private String mTitle;
    public void setMMIMenu(byte itemNum, String title, String subtitle, String bottom, String[] itemList) { mItemNum = itemNum; mTitle = title; mSubtitle = subtitle; mBottom = bottom; mItemList = itemList; }
    public byte getItemNum() { return mItemNum; }
    public String getSubtitle() { return mSubtitle; }
    public String getTitle() { return mTitle; }
    public String getBottom() { return mBottom; }
    public String[] getItemList() { return mItemList; }
}
