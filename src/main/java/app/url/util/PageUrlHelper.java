/*
 * Rewrites the paging parameters of list URLs by plain string search, not by parsing the query.
 * withPageSize forces pz to 27. buildPageUrl sets either a 1-based pg page number or a from/to
 * window of 120 items per page.
 */
package app.url.util;

import java.util.HashMap;

/**
 * description：分页 URL 辅助类
 */
public class PageUrlHelper {

    public static final int LIKE_BLOCK_ID = -111;

    static {
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * Description: 将 pz 参数设为 27
     */
    public static String withPageSize(String baseUrl) {
        String urlP = "&pz=";
        StringBuilder b = new StringBuilder();
        // The parameter is found only when preceded by "&"; for example "a?x=1&pz=10&y=2" becomes
        // "a?x=1&pz=27&y=2", while a URL lacking it gets "&pz=27" appended.
        if (baseUrl.contains(urlP)) {
            int pos = baseUrl.indexOf(urlP) + urlP.length();
            b.append(baseUrl.substring(0, pos));
            String tmp = baseUrl.substring(pos);
            // The old value runs to the next "&" or to the end of the string.
            int paramPos = tmp.contains("&") ? tmp.indexOf("&") : tmp.length();
            b.append(27).append(tmp.substring(paramPos));
        } else {
            b.append(baseUrl).append(urlP).append(27);
        }

        return b.toString();
    }

    /**
     * Description: 拼接URL
     */
    public static String pageUrl(String baseUrl, int pageIndex) {
        return buildPageUrl(baseUrl, pageIndex, false);
    }

    /**
     * Description: 根据分页策略，拼接URL
     */
    public static String buildPageUrl(String baseUrl, int pageIndex, boolean paginationIsRange){
        String pageParamP = "pg";
        String pageSizeParamP = "pz";
        String fromParamP = "from";
        String toParamP = "to";
        // This ensures appended "&..." parameters follow a "?", e.g. "list" with page 0 becomes
        // "list?&pg=1&pz=120".
        if(!baseUrl.contains("?")) {
            baseUrl += "?";
        }
        if(paginationIsRange){
            // pageIndex is 0-based, so page 2 gives from 240 and to 360.
            int from = pageIndex * 120;
            int to = (pageIndex + 1)* 120;
            if(baseUrl.contains("&" + fromParamP + "=")) {
                int pos = baseUrl.indexOf("&" + fromParamP + "=");
                // Everything from "&from=" onward is cut, including any later parameters, before
                // the new window is appended.
                baseUrl = baseUrl.substring(0, pos);
                baseUrl += "&" + fromParamP+"=" + from + "&" + toParamP + "=" + to;
            } else{
                baseUrl +=  "&" + fromParamP +"=" + from + "&" + toParamP + "=" + to;
            }
        } else {
            if (baseUrl.contains("&" + pageParamP + "=")) {
                // Only the pg value is replaced, so with "?a=1&pg=3&pz=120" and pageIndex 4 the
                // URL becomes "?a=1&pg=5&pz=120".
                int pos = baseUrl.indexOf("&" + pageParamP + "=") + ("&" + pageParamP + "=").length();
                int endPos = baseUrl.indexOf("&", pos);
                String rest = endPos >= 0 ? baseUrl.substring(endPos) : "";
                baseUrl = baseUrl.substring(0, pos) + (pageIndex + 1) + rest;
            } else if (!baseUrl.contains(pageSizeParamP + "=")) {
                baseUrl += "&" + pageParamP + "=" + (pageIndex + 1) + "&" + pageSizeParamP + "=" + 120;
            } else {
                baseUrl += "&" + pageParamP + "=" + (pageIndex + 1);
            }
        }
        return baseUrl;
    }
}
