/*
 * Collects one network's bouquet entries in document order; ParseHandler creates it empty and
 * appends each following BouquetData element.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class BouquetInfo {
    public final static String TAG_NAME = "BouquetInfo";
    public ArrayList<BouquetData> mBouquetData = null;
    
    
    public BouquetInfo() {
        mBouquetData = new ArrayList<BouquetData>();
    }

    public void addBouquetData(BouquetData data) {
        mBouquetData.add(data);
    }
    public ArrayList<BouquetData> getBouquetData() {
        return mBouquetData;
    }
}
