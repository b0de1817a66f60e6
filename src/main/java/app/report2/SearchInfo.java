/*
 * Builds search reports and hands them to ReportUtil.reportSearch. A static start mark times a
 * search: markStartTime sets it and takeElapsedMillis reads and clears it, so reportSearchElapsed
 * sends the time since the last mark. reportSearchResult sends a click on a result with ok fixed
 * to "1" and time "0". Getters turn null or empty values into "" before toContentValues packs them
 * under snake_case keys; the static methods after the marked comment only forward to these.
 */
package app.report2;

import android.content.ContentValues;
import android.text.TextUtils;

import app.core.GlobalApplication;
import app.core.util.DeviceUtil;
import tv.fun.orange.common.utils.FunDateTimer;

public class SearchInfo extends IndexHolder {
    public static final String OP_HOT_REC = "1";
    public static final String OP_WORD = "2";
    public static final String OP_SEARCH_RES = "3";
    public static final String OP_CLEAR_HISTORY = "4";
    public static final String OP_NONE = "0";

    /**
     * The report methods choose INPUT_NONE when the key is null or empty and INPUT_WORD otherwise;
     * for example, key "ab" gives "2".
     */
    public static final String INPUT_NONE = "1";
    public static final String INPUT_WORD = "2";

    public static final String ST_NONE = "2";
    public static final String ST_ERR_NET = "3";
    public static final String ST_ERR_SEARCH = "4";
    public static final String ST_GUESS_NONE = "5";
    public static final String ST_GUESS_OK = "6";
    public static final String ST_SUCCESS = "1";

    /**
     * These three initializers run for each new SearchInfo, so every report calls DeviceUtil again
     * for the channel, the Android id and the version name.
     */
    public String source = DeviceUtil.getUmengChannel();
    public String key;
    public String input;
    public String word;
    public String ok;
    public String validOper;
    public String floor;
    public String addr;
    public String contentId;
    public String anchorId;
    public String contentType;
    public String stime;
    public String androidId = DeviceUtil.getAndroidId(GlobalApplication.getApplication());
    public String integratVer = DeviceUtil.getVersionName();

    /**
     * Stays null until setCSource runs; reportSearchTimed never calls it, so those reports carry a
     * null c_source.
     */
    public String cSource;

    /**
     * One mark is shared by all searches, and any value below 0 means no mark. A second
     * markStartTime before the mark is read overwrites the first.
     */
    public static long lastStartTime = -1;

    public static void markStartTime(){
        lastStartTime = FunDateTimer.getCurrentTimeMillis();
    }


    // Returns the time since markStartTime() and clears the mark; 0 if none was set.
    public static long takeElapsedMillis(){
        // The finally block clears the mark after the difference is computed, so the returned
        // value uses the old mark. Example: a mark at 1000 ms and a call at 1450 ms returns 450;
        // an immediate second call returns 0.
        if(lastStartTime < 0){
            return 0;
        }else
            try{
                return FunDateTimer.getCurrentTimeMillis() - lastStartTime;
            }finally {
                lastStartTime = -1;
            }
    }

    /**
     * An Exception thrown while reporting is printed and not rethrown, so callers never have to
     * handle report failures.
     */
    public static void reportSearchTimed(String key, String ok, long elapsedTime, String word) {
        SearchInfo searchReportInfo = new SearchInfo();
        searchReportInfo.setKey(key);
        searchReportInfo.setWord(word);
        searchReportInfo.setInput(TextUtils.isEmpty(key) ? INPUT_NONE : INPUT_WORD);
        searchReportInfo.setOk(ok);
        // The elapsed milliseconds are sent as a decimal string; for example, 450 becomes "450".
        searchReportInfo.setStime(elapsedTime+"");
        try {
            ReportUtil.reportSearch(searchReportInfo);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    public static void reportSearchElapsed(String key, String ok, String word) {
        // Reads the elapsed time when called, so it uses up the mark.
        reportSearchTimed(key, ok, takeElapsedMillis(), word);
    }

    public static void reportSearchResult(String key, String validOper,
            String floor, int addr, String word, String contentId, String anchorId,
            String contentType, String cSource) {
        SearchInfo searchReportInfo = new SearchInfo();
        searchReportInfo.setKey(key);
        searchReportInfo.setInput(TextUtils.isEmpty(key) ? INPUT_NONE : INPUT_WORD);
        searchReportInfo.setOk("1");
        searchReportInfo.setStime("0");
        searchReportInfo.setValidOper(validOper);
        searchReportInfo.setFloor(floor);
        // The int position becomes its decimal string; for example, 3 becomes "3".
        searchReportInfo.setAddr(addr + "");
        searchReportInfo.setWord(word);


        searchReportInfo.setContentId(contentId);
        searchReportInfo.setAnchorId(anchorId);
        searchReportInfo.setContentType(contentType);
        searchReportInfo.setCSource(cSource);


        try {
            ReportUtil.reportSearch(searchReportInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Names that the search screen uses for the reports above.

    public static void reportRefresh() {
        // Starts the timer that getCurrentTime or reportSearchStatus later reads.
        markStartTime();
    }

    public static long getCurrentTime() {
        // Returns elapsed time, not a clock value, and clears the mark just as takeElapsedMillis
        // does.
        return takeElapsedMillis();
    }

    public static void reportSearchStatus(String key, String ok, String word) {
        reportSearchElapsed(key, ok, word);
    }

    public static void reportLoadStatus(String key, String ok, long elapsedTime, String word) {
        reportSearchTimed(key, ok, elapsedTime, word);
    }

    public static void reportItemClick(String key, String validOper, String floor, int addr, String word,
                                       String contentId, String anchorId, String contentType, String cSource) {
        reportSearchResult(key, validOper, floor, addr, word, contentId, anchorId, contentType, cSource);
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Only the exact string "17172" maps to "1"; null, empty or any other value maps to "0".
     */
    public void setCSource(String cSource) {
        this.cSource = TextUtils.isEmpty(cSource) ? "0" :
                ("17172".equals(cSource) ? "1" : "0");
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setValidOper(String validOper) {
        this.validOper = validOper;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        // cSource is not printed here, although toContentValues sends it.
        return "SearchReportInfo{" +
                "source='" + source + '\'' +
                ", key='" + key + '\'' +
                ", input='" + input + '\'' +
                ", word='" + word + '\'' +
                ", ok='" + ok + '\'' +
                ", valid_oper='" + validOper + '\'' +
                ", floor='" + floor + '\'' +
                ", addr='" + addr + '\'' +
                ", content_id='" + contentId + '\'' +
                ", anchor_id='" + anchorId + '\'' +
                ", content_type='" + contentType + '\'' +
                ", stime='" + stime + '\'' +
                ", android_id='" + androidId + '\'' +
                ", integrat_ver='" + integratVer + '\'' +
                '}';
    }

    /**
     * Puts fifteen keys, one per field. Every getter except getCSource maps null to "", so
     * c_source is the only value that can be stored as null.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("source", getSource());
        values.put("key", getKey());
        values.put("input", getInput());
        values.put("word", getWord());
        values.put("ok", getOk());
        values.put("valid_oper", getValidOper());
        values.put("floor", getFloor());
        values.put("addr", getAddr());
        values.put("content_id", getContentId());
        values.put("anchor_id", getAnchorId());
        values.put("content_type", getContentType());
        values.put("stime", getStime());
        values.put("android_id", getAndroidId());
        values.put("integrat_ver", getIntegratVer());
        values.put("c_source", getCSource());
        return values;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one becomes "".
     */
    public final String valueOrEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public String getAddr() {
        return valueOrEmpty(addr);
    }

    public String getAnchorId() {
        return valueOrEmpty(anchorId);
    }

    public String getAndroidId() {
        return valueOrEmpty(androidId);
    }

    public String getCSource() {
        return cSource;
    }


    public String getContentId() {
        return valueOrEmpty(contentId);
    }

    public String getContentType() {
        return valueOrEmpty(contentType);
    }

    public String getFloor() {
        return valueOrEmpty(floor);
    }

    public String getInput() {
        return valueOrEmpty(input);
    }

    public String getIntegratVer() {
        return valueOrEmpty(integratVer);
    }

    public String getKey() {
        return valueOrEmpty(key);
    }

    public String getOk() {
        return valueOrEmpty(ok);
    }

    public String getSource() {
        return valueOrEmpty(source);
    }

    public String getStime() {
        return valueOrEmpty(stime);
    }

    public String getValidOper() {
        return valueOrEmpty(validOper);
    }

    public String getWord() {
        return valueOrEmpty(word);
    }



}
