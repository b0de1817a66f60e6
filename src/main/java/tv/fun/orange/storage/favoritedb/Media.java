/*
 * Static helpers for play-history JSON that comes from two sources. They read the operation_time
 * of each entry in an "items" or "data" array, select the entries whose operation_time equals
 * given times, and copy one history object into a MediaExtend. A caller can gather times into a
 * list with collectOperationTimes or collectItemTimes, order them largest first with
 * MediaComparator, and pass that list to one of the three selection methods. The output of those
 * methods follows the order of the list. Each selection method returns a JSON string of the form
 * {"data":[...]}, and no state is kept between calls.
 */
package tv.fun.orange.storage.favoritedb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.fun.orange.media.bean.MediaExtend;

public class Media {

    // API json parse

    /**
     * 按时间列表依次在两个数据源的items中查找operation_time相同的条目,
     * 每个时间只取第一个匹配项, 结果放入data
     */
    public static String matchItemsByTime(final String hisAuth, final String hisTxv, final List<Integer> timeList) {
        // The wrapper gets its "data" key only after every time has been processed. If either
        // input fails to parse or an entry lacks operation_time, the JSONException is caught and
        // the method returns "{}".
        final JSONArray matched = new JSONArray();
        final JSONObject finalMatched = new JSONObject();
        try {
            final JSONArray auth = new JSONObject(hisAuth).getJSONArray("items");
            final JSONArray txv = new JSONObject(hisTxv).getJSONArray("items");
            final List<JSONArray> jsonArrayList = new ArrayList<>();
            jsonArrayList.add(auth);
            jsonArrayList.add(txv);
            // For each time, auth is searched before txv, and the search stops at the first hit.
            // At most one entry is emitted per time, and auth wins a tie. For example, time 100
            // present in both sources yields only the auth entry.
            for (final Integer time : timeList) {
                for (final JSONArray array : jsonArrayList) {
                    boolean find = false;
                    for (int i = 0, size = array.length(); i < size; i++) {
                        final int operationTime = array.getJSONObject(i).getInt("operation_time");
                        // getInt returns a primitive, so time is unboxed and compared by value. A
                        // null in timeList throws NullPointerException, which the JSONException
                        // handler does not catch.
                        if (time == operationTime) {
                            // Matched entries stay in the source arrays, so a time repeated in
                            // timeList emits the same entry again.
                            matched.put(array.getJSONObject(i));
                            find = true;
                            break;
                        }
                    }
                    if (find) {
                        break;
                    }
                }
            }
            finalMatched.put("data", matched);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return finalMatched.toString();
    }

    /**
     * 合并两个数据源的items, 按时间列表取出operation_time相同的全部条目, 结果放入data
     */
    public static String extractItemsByTime(final String hisAuth, final String hisTxv, final List<Integer> timeList) {
        final JSONArray matched = new JSONArray();
        final JSONObject finalMatched = new JSONObject();
        try {
            final JSONArray auth = new JSONObject(hisAuth).getJSONArray("items");
            final JSONArray txv = new JSONObject(hisTxv).getJSONArray("items");
            // Both sources are flattened into one mutable list, auth first, so that matched
            // entries can be removed as they are taken.
            final List<JSONObject> jsonObjectList = new ArrayList<>();
            for (int i = 0, sizeAuth = auth.length(); i < sizeAuth; i++) {
                jsonObjectList.add(auth.getJSONObject(i));
            }
            for (int i = 0, sizeTxv = txv.length(); i < sizeTxv; i++) {
                jsonObjectList.add(txv.getJSONObject(i));
            }

            // Every entry with the current time is emitted, in list order, and then removed, so a
            // repeated time emits nothing the second time. Example: times [300, 200], auth {200},
            // txv {300, 200} gives [txv 300, auth 200, txv 200].
            for (final Integer time : timeList) {
                final Iterator<JSONObject> iterator = jsonObjectList.iterator();
                while (iterator.hasNext()) {
                    final JSONObject jsonObject = iterator.next();
                    if (time == jsonObject.getInt("operation_time")) {
                        matched.put(jsonObject);
                        iterator.remove();
                    }
                }
            }

            finalMatched.put("data", matched);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return finalMatched.toString();
    }

    /**
     * Reads the "items" array (type 1), appends its times to the caller's list and returns that
     * same list.
     */
    public static List<Integer> collectItemTimes(final String itemString, final List<Integer> operationTimes) {
        collectOperationTimes(1, itemString, operationTimes);
        return operationTimes;
    }

    /**
     * Appends in place and returns the passed list. A null itemString leaves the list unchanged.
     * If parsing fails partway, the times added before the failure remain.
     */
    public static List<Integer> collectOperationTimes(final int type, final String itemString, final List<Integer> operationTimes) {
        if (itemString == null) {
            return operationTimes;
        }
        // Only type 0 selects "data"; every other value selects "items".
        final String key = type == 0 ? "data" : "items";
        try {
            final JSONArray array = new JSONObject(itemString).getJSONArray(key);
            for (int i = 0, size = array.length(); i < size; i++) {
                operationTimes.add(array.getJSONObject(i).getInt("operation_time"));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return operationTimes;
    }

    /**
     * 同上, 但第二个数据源的列表取自data
     */
    public static String extractItemsByTimeFromData(final String hisAuth, final String hisTxv, final List<Integer> timeList) {
        final JSONArray matched = new JSONArray();
        final JSONObject finalMatched = new JSONObject();
        try {
            final JSONArray auth = new JSONObject(hisAuth).getJSONArray("items");
            // A missing key in either input throws JSONException, and the method then returns
            // "{}".
            final JSONArray txv = new JSONObject(hisTxv).getJSONArray("data");
            final List<JSONObject> jsonObjectList = new ArrayList<>();
            for (int i = 0, sizeAuth = auth.length(); i < sizeAuth; i++) {
                jsonObjectList.add(auth.getJSONObject(i));
            }
            for (int i = 0, sizeTxv = txv.length(); i < sizeTxv; i++) {
                jsonObjectList.add(txv.getJSONObject(i));
            }

            for (final Integer time : timeList) {
                final Iterator<JSONObject> iterator = jsonObjectList.iterator();
                while (iterator.hasNext()) {
                    final JSONObject jsonObject = iterator.next();
                    if (time == jsonObject.getInt("operation_time")) {
                        matched.put(jsonObject);
                        iterator.remove();
                    }
                }
            }

            finalMatched.put("data", matched);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return finalMatched.toString();
    }


    /**
     * Orders Integers descending, so compare(5, 3) is -1 and sorting [3, 5, 4] gives [5, 4, 3].
     */
    public static class MediaComparator implements Comparator<Integer>, Serializable {
        @Override
        public int compare(Integer lhs, Integer rhs) {
            // Compares the unboxed values, because == on two Integer objects compares references.
            if (lhs.intValue() == rhs.intValue()) return 0;
            if (lhs > rhs) return -1;
            return 1;
        }
    }

    /**
     * Returns null for a null input. Fields are copied in order, and the first missing or mistyped
     * key ends the copy through the caught JSONException. The result is then partly filled, with
     * only the earlier fields set.
     */
    public static MediaExtend parseMediaExtend(final JSONObject playHistoryObj) {
        if (playHistoryObj == null) {
            return null;
        }
        MediaExtend mediaExtend = new MediaExtend();
        try {
            mediaExtend.setAction_template(playHistoryObj.getString("template"));
            mediaExtend.setStill(playHistoryObj.getString("still"));
            mediaExtend.setMedia_id(playHistoryObj.getString("media_id"));
            mediaExtend.setName(playHistoryObj.getString("name"));
            mediaExtend.setMtype(playHistoryObj.getString("mtype"));
            mediaExtend.setEpisode_id(playHistoryObj.getString("episode_id"));
            mediaExtend.setEpisode_index(playHistoryObj.getString("episode_index"));
            mediaExtend.setSource(playHistoryObj.getString("source"));
            mediaExtend.setEpisode_clarity(playHistoryObj.getString("episode_clarity"));
            // play_duration goes to setDuration, while play_time_in_seconds (an int) goes to
            // setPlay_duration.
            mediaExtend.setDuration(playHistoryObj.getString("play_duration"));
            mediaExtend.setPlay_duration(playHistoryObj.getInt("play_time_in_seconds"));
            mediaExtend.setIs_single(playHistoryObj.getInt("is_single"));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mediaExtend;
    }
}
