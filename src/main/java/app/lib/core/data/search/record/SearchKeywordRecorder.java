/*
 * saveKeyword reads the JSON array stored under search_keywords, moves or inserts the keyword at
 * the front and trims the oldest entries before writing the list back. Empty keywords are ignored.
 */
package app.lib.core.data.search.record;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import app.prefs2.OrangePrefs;

/** Keeps the keywords the user searched, newest first and at most MAX_COUNT, in the app's preferences. */
public class SearchKeywordRecorder {
    public static final String KEY_KEYWORDS = "search_keywords";
    public static final int MAX_COUNT = 8;

    public static void saveKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> keywords = new ArrayList<>();
        String saved = OrangePrefs.getInstance().getString(KEY_KEYWORDS, null);
        if (!TextUtils.isEmpty(saved)) {
            keywords.addAll(JSON.parseArray(saved, String.class));
        }
        // Removing first keeps the list free of duplicates, using exact equality: saving b to [a,
        // b, c] gives [b, a, c].
        keywords.remove(keyword);
        keywords.add(0, keyword);
        // With nine entries after the insert, the last and oldest is dropped to keep eight.
        while (keywords.size() > MAX_COUNT) {
            keywords.remove(keywords.size() - 1);
        }
        OrangePrefs.getInstance().putString(KEY_KEYWORDS, JSON.toJSONString(keywords));
    }
}
