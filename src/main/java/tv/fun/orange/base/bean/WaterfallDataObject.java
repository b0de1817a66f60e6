/*
 * Models a waterfall page response made of a return code, a message, and data holding a background
 * config and a list of rows. Row access goes through isDataValid, so rows are exposed only when
 * the code is "200" and the rows list is non-null and non-empty. Otherwise getRowCount returns 0
 * and getRowData returns null. A lazily built shared blank object provides two placeholder rows
 * whose item lists are empty.
 */
package tv.fun.orange.base.bean;

import java.util.ArrayList;

public class WaterfallDataObject implements IWaterfallDataObject <WaterfallRowObject>, IRetrieveDataObject{
    public static class WaterfallData{
        public WaterfallConfig config;
        public ArrayList<WaterfallRowObject> rows;

        public WaterfallConfig getConfig() {
            return config;
        }

        public void setRows(ArrayList<WaterfallRowObject> rows) {
            this.rows = rows;
        }

        public ArrayList<WaterfallRowObject> getRows() {
            return rows;
        }

        public void setConfig(WaterfallConfig config) {
            this.config = config;
        }
    }
    public static class WaterfallConfig{
        public String bg_color;
        public String bg_img;

        public String getBg_color() {
            return bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }
    }
    public WaterfallData data;
    public String retCode;
    public String retMsg;
    /**
     * Built once on the first getCommonBlankObject call and reused afterwards, so every caller
     * gets the same instance and sees any change made to it.
     */
    public static WaterfallDataObject sCommonBlankObject;

    public static WaterfallDataObject getCommonBlankObject() {
        if(sCommonBlankObject == null){
            sCommonBlankObject = new WaterfallDataObject();
            // Code "200" plus the two rows added below make this object pass isDataValid, so
            // getRowCount on it returns 2.
            sCommonBlankObject.setRetCode("200");
            sCommonBlankObject.setData(new WaterfallData());
            ArrayList<WaterfallRowObject> rows = new ArrayList<>();
            WaterfallRowObject fixedSpaceRow1 = new WaterfallRowObject();
            fixedSpaceRow1.setStyle_template("fixed");
            // The 6 here and the 11 below are only initial capacities; both lists start empty, so
            // neither placeholder row holds any items.
            fixedSpaceRow1.setData(new ArrayList<>(6));
            rows.add(fixedSpaceRow1);
            WaterfallRowObject fixedSpaceRow2 = new WaterfallRowObject();
            fixedSpaceRow2.setStyle_template("general4");
            fixedSpaceRow2.setData(new ArrayList<>(11));
            rows.add(fixedSpaceRow2);
            sCommonBlankObject.getData().setRows(rows);
        }
        return sCommonBlankObject;
    }


    public WaterfallData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    @Override
    public int getRowCount() {
        // Any non-"200" code, null data, or null or empty rows list gives 0 here.
        if(isDataValid(null)){
            return getData().getRows().size();
        }else {
            return 0;
        }
    }

    @Override
    public WaterfallRowObject getRowData(int row) {
        if(isDataValid(null)){
            // When data is valid, a row outside 0 to size-1 makes ArrayList.get throw
            // IndexOutOfBoundsException instead of returning null.
            return getData().getRows().get(row);
        }else {
            return null;
        }
    }

    @Override
    public boolean isWatefall() {
        return true;
    }

    @Override
    public boolean isTabTypeMatch(String type) {
        return true;
    }

    @Override
    public boolean isDataValid(Object customerData) {
        // The argument is ignored. Putting the constant first means a null retCode yields false
        // rather than a NullPointerException.
        return "200".equals(getRetCode()) && getData() != null && getData().getRows() != null && getData().getRows().size() > 0;
    }

    public void setData(WaterfallData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

}
