/*
 * Rewrites a list URL so it requests one page of results, either as an item range or as a page
 * number. The page index is 0-based on input; range mode spans RETRIEVE_NET_PAGE_SIZE items per
 * page and page mode writes index + 1.
 */
package app.media.list;

import java.util.HashMap;

public class PagedUrlBuilder {
    public static final int LIKE_BLOCK_ID = -111;
    public static final int RETRIEVE_NET_PAGE_SIZE = 120;

    static {
        new HashMap<>();
        new HashMap<>();
    }

    public static String buildPagedUrl(String target, int index) {
        return buildUrl(target, index, false);
    }

    // Sets either an item range (from/to) or a 1-based page number ("pg") on the url.
    public static String buildUrl(String target, int index, boolean hasRangeFormat) {
        // A URL without a query string gets a bare "?", so appended parameters read as "?&pg=1".
        if (!target.contains("?")) {
            target = target + "?";
        }
        if (hasRangeFormat) {
            // For index 2 this gives from=240 and to=360.
            int start = RETRIEVE_NET_PAGE_SIZE * index;
            int end = RETRIEVE_NET_PAGE_SIZE * (index + 1);
            StringBuilder stringBuilder;
            // An existing range replaces everything from "&from=" onward, so any parameters after
            // it are dropped too.
            if (target.contains("&from=")) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(target.substring(0, target.indexOf("&from=")));
                stringBuilder.append("&from=");
                stringBuilder.append(start);
                stringBuilder.append("&to=");
                stringBuilder.append(end);
                target = stringBuilder.toString();
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(target);
                stringBuilder.append("&from=");
                stringBuilder.append(start);
                stringBuilder.append("&to=");
                stringBuilder.append(end);
                target = stringBuilder.toString();
            }
            return target;
        }
        if (target.contains("&pg=")) {
            // Skips the four characters of "&pg=" so front ends right before the old number; the
            // next "&" marks where the old value stops.
            int pgIndex = target.indexOf("&pg=") + 4;
            String front = target.substring(0, pgIndex);
            int pgEndIndex = target.indexOf("&", pgIndex);
            StringBuilder stringBuilder2;
            // Example: "list?a=1&pg=3&b=2" with index 4 keeps "&b=2" and becomes
            // "list?a=1&pg=5&b=2"; with no later "&" the URL simply ends at the new number.
            if (pgEndIndex < 0) {
                stringBuilder2 = new StringBuilder();
                stringBuilder2.append(front);
                stringBuilder2.append(index + 1);
                target = stringBuilder2.toString();
            } else {
                stringBuilder2 = new StringBuilder();
                stringBuilder2.append(front);
                stringBuilder2.append(index + 1);
                stringBuilder2.append(target.substring(pgEndIndex, target.length()));
                target = stringBuilder2.toString();
            }
        } else {
            StringBuilder stringBuilder3;
            stringBuilder3 = new StringBuilder();
            stringBuilder3.append(target);
            stringBuilder3.append("&pg=");
            stringBuilder3.append(index + 1);
            target = stringBuilder3.toString();
        }
        return target;
    }
}
