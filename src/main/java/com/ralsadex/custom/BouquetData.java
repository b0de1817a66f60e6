/*
 * Holds one bouquet's ID and name as the raw attribute strings from the network XML, null when an
 * attribute is absent.
 */
package com.ralsadex.custom;

public class BouquetData {
    public static final String TAG_NAME = "BouquetData";
    public String mBouquetID = null;
    public String mBouquetName = null;

    public BouquetData(String BouquetID, String BouquetName) {
        this.mBouquetID = BouquetID;
        this.mBouquetName = BouquetName;
    }

    public String getBouquetID() {
        return mBouquetID;
    }

    public String getBouquetName() {
        return mBouquetName;
    }

    /**
     * Prints only the ID, so lists and logs show a bouquet by its ID.
     */
    @Override
    public String toString() {
        return  getBouquetID();
    }
}
