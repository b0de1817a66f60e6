/*
 * Parameters for a page visit log entry, with integer codes for the kind of page visited and the
 * kind of content shown. PageVisitSender takes an instance and calls toParams on it.
 */
package app.qos;

/**
 * 页面访问日志
 *
 */
public class PageVisitLog extends BuildParameter {

    public void toParams() {
        throw null;
    }

    /* fields */

    public static final int PAGE_TYPE_HOME = 1;
    public static final int PAGE_TYPE_EPG = 2;
    public static final int PAGE_TYPE_PROGRAMME_DETAIL = 3;
    public static final int PAGE_TYPE_PLAY = 4;
    public static final int PAGE_TYPE_PRODUCT_LIST = 5;
    public static final int PAGE_TYPE_ORDER = 6;
    public static final int PAGE_TYPE_SEARCH = 7;
    public static final int PAGE_TYPE_RECORD = 8;
    /**
     * Other pages use 99, set apart from the consecutive codes 1 to 8.
     */
    public static final int PAGE_TYPE_OTHER = 99;

    public static final int CONTENT_TYPE_VIDEO = 1;
    public static final int CONTENT_TYPE_ALBUM = 2;
    public static final int CONTENT_TYPE_LIVE = 3;
    public static final int CONTENT_TYPE_JINGXUAN = 4;
    /**
     * Content kinds follow the same scheme: codes 1 to 4, with 99 for anything else.
     */
    public static final int CONTENT_TYPE_OTHER = 99;
}
