/*
 * Holds the portal host and the background-list path, and joins them into a request URL carrying
 * the shared query parameters.
 */
package app.net.url;

public class CommonUrls {

    // 橙子主站地址
    public static final String ORANGE_HOST = "http://media.portal.example";

    // 背景列表
    public static final String commonBgUrl = "/tool/background";

    public static String buildBackgroundUrl() {
        StringBuffer sb = new StringBuffer();
        // The joined URL has no query yet, so UrlBuilder starts its parameters with '?'.
        sb.append(ORANGE_HOST).append(commonBgUrl);
        return UrlBuilder.appendCommonParams(sb.toString());
    }
}
