/*
 * Saves a snapshot of app parameters when the UI is hidden and reads it back later as an "appExit"
 * log record. The snapshot is written with replace under a key-plus-session identifier, and load
 * removes it after reading so it is reported only once.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import blog.core.AppConfig;
import tv.blog.app.util.JsonUtil;
import tv.blog.app.util.Logger;

import java.util.Map;
import java.util.TreeMap;

public class PageDao {

	public static String tableName = "pagedb";
	public static String keyColumn = "logkey";
	public static String valueColumn = "data";

	public static final SQLiteDatabase pageDB = PageDBHelper.getInstance()
			.getWritableDatabase();

	/**
	 * Returns an empty map when no snapshot exists; otherwise one log record whose logkey is
	 * "appExit" and whose data is the stored JSON.
	 */
	public static Map<String, String> load() {
		Map<String, String> map = new TreeMap<String, String>();
		try {
			Cursor cursor = pageDB.query(tableName, null, keyColumn + "=?",
					new String[] { "onUIHidden" }, null, null, null);
			if (cursor != null) {
				// Only the first matching row is used, but the delete below removes every
				// "onUIHidden" row.
				if (cursor.moveToNext()) {
					// 退出上报数据
					String value = cursor.getString(cursor
							.getColumnIndex(valueColumn));
					map.put(keyColumn, "appExit");
					map.put(valueColumn, value);
				}
				cursor.close();
			}

			// 删除上次保存数据
			pageDB.delete(tableName, keyColumn + "=?",
					new String[] { "onUIHidden" });

		} catch (Exception e) {
			Logger.log(e.toString());
		}

		return map;
	}

	/**
	 * Times are in whole seconds; with initTime 5000 ms and a current time of 125000 ms,
	 * app_live_time is "120".
	 */
	public static void saveOnHide() {
		Map<String, String> map = new TreeMap<String, String>();
		map.putAll(AppConfig.getParams());
		map.put("log_time", System.currentTimeMillis() / 1000 + "");
		map.put("app_live_time",
				(System.currentTimeMillis() - AppConfig.initTime) / 1000 + "");
		savePage("onUIHidden", map);
	}

	/**
	 * The row id is key plus "_" plus the map's app_session_id, or plus initTime when absent, e.g.
	 * "onUIHidden_5000", so repeated saves in one session overwrite one row.
	 */
	public static void savePage(String key, Map<String, String> map) {
		pageDB.beginTransaction(); // 手动设置开始事务
		try {
			ContentValues values = new ContentValues();
			values.put(keyColumn, key);
			values.put(valueColumn, JsonUtil.mapToJson(map));
			String sessionId = "";
			if (map.containsKey(PageDBHelper.session)) {
				sessionId = map.get(PageDBHelper.session);
			} else {
				sessionId = AppConfig.initTime + "";
			}

			values.put(PageDBHelper.session, key + "_" + sessionId);
			pageDB.replace(tableName, null, values);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pageDB.setTransactionSuccessful();
			pageDB.endTransaction();
		}
	}

}
