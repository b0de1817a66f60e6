/*
 * Collects the string rules the media screens share. Static predicates sort vip types, media types
 * and action templates, comparing against fixed literals. getReportId builds on the template
 * groups to choose which MediaExtend id a report uses. The paged-url helpers strip, read and
 * rebuild the pg and pz query parameters, so one list keeps one key whatever page is loaded. mtype
 * and pageUrl are mutable statics shared by every caller.
 */
package tv.fun.orange.media.constants;

import android.text.TextUtils;

import tv.fun.orange.media.bean.MediaExtend;

/**
 * Media page kinds, action templates, vip types, media types and paged list urls.
 */
public class MediaConstant {

    /** The kind of page that shows a media list. */
    public enum PageType {
        HOME,
        CHANNEL,
        COMMON,
        HISTORY
    }

    /** Page number and page size parameters of a list url ("&pg=1&pz=60"). */
    public static final String PARAM_PAGE = "pg";
    /**
     * buildPageUrl always writes both page parameters, and removePageParam always removes both.
     */
    public static final String PARAM_PAGE_SIZE = "pz";

    /** The media type of the topic page shown last. */
    public static String mtype;
    /** The url of the list page loaded last. */
    public static String pageUrl;

    /**
     * Overwrites the one shared static; the last page to call this wins for every reader.
     */
    public static void setMtype(String mtype) {
        MediaConstant.mtype = mtype;
    }

    /**
     * Same shared-static rule as setMtype: a later list page replaces the url stored here.
     */
    public static void savePageUrl(String url) {
        pageUrl = url;
    }

    // ---- vip types of a media ----

    /** Free to play: no vip type or "free". */
    public static boolean isFreeVipType(String vipType) {
        // TextUtils.isEmpty covers both null and "", and the comparison ignores case, so "FREE"
        // also counts as free.
        return TextUtils.isEmpty(vipType) || "free".equalsIgnoreCase(vipType);
    }

    /** Playable with a membership ("vip"). */
    public static boolean isVipType(String vipType) {
        // The literal is on the left of every comparison here, so a null vip type gives false
        // instead of throwing.
        return "vip".equalsIgnoreCase(vipType);
    }

    /** Paid one by one ("vod"), on top of a membership. */
    public static boolean isPayType(String vipType) {
        return "vod".equalsIgnoreCase(vipType);
    }

    /** Playable with a Youku membership. */
    public static boolean isYoukuVipType(String vipType) {
        return "youkuvip".equalsIgnoreCase(vipType);
    }

    // ---- media types (mtype) ----

    public static boolean isChildType(String mtype) {
        return "children".equalsIgnoreCase(mtype);
    }

    /** Long media types, whose episodes play in order, so the player shows no play mode. */
    public static boolean isPlayModeHiddenType(String mtype) {
        // Matching ignores case; any other or null mtype gives false, so the play mode is shown.
        return "movie".equalsIgnoreCase(mtype) || "tv".equalsIgnoreCase(mtype)
                || "cartoon".equalsIgnoreCase(mtype) || "variety".equalsIgnoreCase(mtype);
    }

    /** Variety shows group their episodes by date, not by number. */
    public static boolean isSpecialEpisodeType(String episodeGroupDesc) {
        // Unlike the other checks this one is case sensitive: "Variety" gives false.
        return "variety".equals(episodeGroupDesc);
    }

    /** Series show "all n" or "updated to n" after the name; movies and unknown counts do not. */
    public static boolean showsEpisodeInfo(String upinfo, String mtype) {
        // Example: upinfo "12" with mtype "tv" gives true; upinfo "0" or mtype "Movie" gives
        // false.
        return !TextUtils.isEmpty(upinfo) && !"0".equals(upinfo) && !"movie".equalsIgnoreCase(mtype);
    }

    // ---- action templates ----

    /** A long media (film, series), from a list, play history or favourites. */
    public static boolean isMediaTemplate(String template) {
        // The long-media templates include the history and favourite forms, so all three entry
        // points count as long media everywhere isPlayAction and isCollectTemplate are used.
        return "mplay".equalsIgnoreCase(template) || "hmedia".equalsIgnoreCase(template)
                || "fmedia".equalsIgnoreCase(template) || "mplay_youku".equalsIgnoreCase(template)
                || "mplay_bestv".equalsIgnoreCase(template);
    }

    /** A single short video. */
    public static boolean isVideoTemplate(String template) {
        return "vplay".equalsIgnoreCase(template) || "vplay_youku".equalsIgnoreCase(template);
    }

    /**
     * Live templates are kept apart from isPlayAction, so they do not open the media menu.
     */
    public static boolean isLiveTemplate(String template) {
        return "lplay".equalsIgnoreCase(template) || "carousel".equalsIgnoreCase(template);
    }

    /** Anything that plays: a long media or a short video; these open the media menu. */
    public static boolean isPlayAction(String template) {
        // getReportId checks this group first, so a template in it always reports the media id.
        return isMediaTemplate(template) || isVideoTemplate(template);
    }

    /** A topic of short videos ("vtopic"), also from favourites ("fvtopic"). */
    public static boolean isSpecialTemplate(String template) {
        return "vtopic".equalsIgnoreCase(template) || "fvtopic".equalsIgnoreCase(template);
    }

    /** A media topic ("mtopic", or "mextopic"), opened from a list, from play history ("h" before it) or from favourites ("f"). */
    public static boolean isMediaTopicTemplate(String template) {
        return "mtopic".equalsIgnoreCase(template) || "hmtopic".equalsIgnoreCase(template)
                || "fmtopic".equalsIgnoreCase(template) || "mextopic".equalsIgnoreCase(template)
                || "hmextopic".equalsIgnoreCase(template) || "fmextopic".equalsIgnoreCase(template);
    }

    /** Any topic that opens the topic list page. */
    public static boolean isTopicTemplate(String template) {
        // Covers the short-video topics and every media-topic form, including the history and
        // favourite prefixes.
        return isSpecialTemplate(template) || isMediaTopicTemplate(template);
    }

    public static boolean isRetrievalTemplate(String template) {
        return "retrieve".equalsIgnoreCase(template);
    }

    /** Favourites of long media and media topics are collected; short videos are liked. */
    public static boolean isCollectTemplate(String template) {
        // Short-video templates and short-video topics fall outside both groups, so they are never
        // collected.
        return isMediaTemplate(template) || isMediaTopicTemplate(template);
    }

    /** Vip purchase entries. */
    public static boolean isVipOnlyAction(String template) {
        return "vippay".equalsIgnoreCase(template) || "child_app_member".equalsIgnoreCase(template);
    }

    /** The vip record entry that offers a free trial. */
    public static boolean isFreeTrialAction(String template) {
        return "viprecord".equalsIgnoreCase(template);
    }

    /**
     * The id that a template acts on, as play reports name it: the media id of media and videos,
     * the topic id of topics, the tag id of tag topics, the anchor id of anchors; "" for others.
     */
    public static String getReportId(String template, MediaExtend extend) {
        // A null extend gives "" before any template is looked at.
        if (extend == null) {
            return "";
        }
        String id = null;
        // The branches are tried in this order, and the first group a template matches decides
        // which id field is read.
        if (isPlayAction(template)) {
            id = extend.getMedia_id();
        } else if (isTopicTemplate(template) || "mtopic_youku".equalsIgnoreCase(template)) {
            id = extend.getTopic_id();
        } else if ("tagtopic".equalsIgnoreCase(template)) {
            id = extend.getTag_id();
        } else if ("anchor".equalsIgnoreCase(template)) {
            // String.valueOf never returns null, so an anchor always reports some text.
            id = String.valueOf(extend.getAnchor_id());
        }
        // A template in no group, or an id field that is null, gives "" and never null.
        return id == null ? "" : id;
    }

    // ---- paged list urls ----

    /** The url with its page parameters set to the given page (from 1) and size. */
    public static String buildPageUrl(String url, int page, int pageSize) {
        // Example: "list?id=3&pg=2&pz=20" with page 3 and size 60 strips to "list?id=3", then
        // gives "list?id=3&pg=3&pz=60"; "list?pg=2" strips to "list", then gives
        // "list?pg=3&pz=60".
        String base = removePageParam(url);
        // A null url gives null. An empty url is passed through by removePageParam, so it becomes
        // "?pg=…&pz=…".
        if (base == null) {
            return null;
        }
        return base + (base.contains("?") ? "&" : "?") + PARAM_PAGE + "=" + page + "&" + PARAM_PAGE_SIZE + "=" + pageSize;
    }

    /** The page number in the url; 1 when it names none. */
    public static int getPageIndex(String url) {
        String value = getParam(url, PARAM_PAGE);
        try {
            // A missing pg gives 1. A value that does not parse, such as "pg=abc", also falls to
            // 1, while "pg=0" or a negative value is returned as is.
            return value == null ? 1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The url without its page parameters: the key of a list whatever page is loaded. */
    public static String removePageParam(String url) {
        // Null or "" comes back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Only the text after the first '?' is treated as the query.
        int q = url.indexOf('?');
        if (q < 0) {
            return url;
        }
        // The builder starts with the path and its '?', and kept pairs are appended after it.
        StringBuilder sb = new StringBuilder(url.substring(0, q + 1));
        boolean first = true;
        for (String pair : url.substring(q + 1).split("&")) {
            // A pair with no '=' uses the whole pair as its name, so a bare "pg" flag is removed
            // too.
            String name = pair.contains("=") ? pair.substring(0, pair.indexOf('=')) : pair;
            // Empty pairs, left by "&&" or a trailing '&', are dropped along with the page
            // parameters.
            if (pair.isEmpty() || PARAM_PAGE.equals(name) || PARAM_PAGE_SIZE.equals(name)) {
                continue;
            }
            if (!first) {
                sb.append('&');
            }
            sb.append(pair);
            first = false;
        }
        // When no pair is kept, the '?' goes too. Example: "list?pg=2&pz=60" gives "list", and
        // "list?id=3&pg=2" gives "list?id=3".
        return first ? url.substring(0, q) : sb.toString();
    }

    private static String getParam(String url, String name) {
        // Returns null for an empty url or one without a query, so getPageIndex falls to page 1.
        if (TextUtils.isEmpty(url) || url.indexOf('?') < 0) {
            return null;
        }
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            // Matching on name plus "=" keeps "pgx=5" from being read as pg; the first matching
            // pair wins when a name repeats.
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }
}
