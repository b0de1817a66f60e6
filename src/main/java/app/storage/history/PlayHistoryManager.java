/*
 * Keeps play history in the fun_vedio_history table of the shared OrangeDbHelper database, where
 * rows are removed by real deletes rather than an is_del flag. savePlayRecord keeps one row per
 * media id, updating or inserting it on GlobalApplication.runOnCommonThread and, after an insert,
 * calling trimExcess to cap the table. The paged readers turn rows into JSON under an "items" key,
 * using the same "[offset,count]" argument format as the favorites code. Most methods lock on the
 * single instance, but the deferred save body runs outside that lock and only re-enters it through
 * trimExcess.
 */
package app.storage.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.OrangeDbHelper;
import app.core.GlobalApplication;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.storage.favoritedb.PlayHistoryDao;

public class PlayHistoryManager {

	public static PlayHistoryManager instance = null;

	public static PlayHistoryManager getInstance() {
		if (instance == null) {
			instance = new PlayHistoryManager();
		}
		return instance;
	}

	/**
	 * Listeners told of changes by removeByMediaId and savePlayRecord; held weakly and skipped
	 * once collected.
	 */
	public List<WeakReference<PlayHistoryDao.HistoryChangeCallback>> callbacks = new ArrayList<WeakReference<PlayHistoryDao.HistoryChangeCallback>>();

	public final Object[] parseArgs(String args) {
		if (args != null) {
			String temp = args.trim();
			if (temp.length() == 0) {
				return null;
			}
			List<Object> array = JSON.parseArray(temp, Object.class);
			return array.toArray(new Object[array.size()]);
		}
		return null;
	}

	/**
	 * Without usable input this returns {"0","0"}, which binds as LIMIT 0,0 and gives an empty
	 * page.
	 */
	public final String[] parseStringArgs(String args) {
		Object[] argsTmp = parseArgs(args);
		if (argsTmp == null) {
			return new String[] {"0", "0"};
		}
		String[] argsAll = new String[argsTmp.length];
		for (int i = 0; i < argsTmp.length; i++) {
			argsAll[i] = argsTmp[i] == null ? null : argsTmp[i].toString();
		}
		return argsAll;
	}

	/**
	 * Deletes every row outright; no callback is notified.
	 */
	public synchronized void clearAll() {
		Context context = GlobalApplication.getApplication();
		OrangeDbHelper helper = OrangeDbHelper.getInstance(context);

		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL("delete from fun_vedio_history");
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Uses the same id choice as savePlayRecord, the related id when set and the media id
	 * otherwise, so it removes the row that a save wrote.
	 */
	public synchronized void removeForVideo(final SvideoInfo.SvideoData data) {
		removeByMediaId(data.getCurrentPlayRelateId() == null ? data.getMedia_id()
				: data.getCurrentPlayRelateId());
	}

	/**
	 * count(*) always returns one row, so the delete runs whenever the query succeeds, and
	 * callbacks are notified even when no row matched.
	 */
	public synchronized void removeByMediaId(String mediaId) {
		Context context = GlobalApplication.getApplication();
		OrangeDbHelper helper = OrangeDbHelper.getInstance(context);

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select count(*) from fun_vedio_history where media_id=?",
					new String[] { mediaId });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					db.execSQL("delete from fun_vedio_history where media_id=?",
							new Object[] { mediaId });
					break;
				}
			}

			// 播放历史改变，通知
			if (this.callbacks != null) {
				for (WeakReference<PlayHistoryDao.HistoryChangeCallback> item : this.callbacks) {
					PlayHistoryDao.HistoryChangeCallback callback = item.get();
					if (callback != null) {
						callback.notifyHistoryChange();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Example: 101 rows leave 50 after trimming, while 100 rows are left alone. Rows are deleted
	 * by the value in column 1 of the oldest-first cursor, so every row sharing that value goes in
	 * one statement.
	 */
	public final synchronized void trimExcess() {
		Context context = GlobalApplication.getApplication();
		OrangeDbHelper helper = OrangeDbHelper.getInstance(context);

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = null;
		Cursor temp = null;
		try {
			cursor = db.rawQuery("select count(*) from fun_vedio_history", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					// 超过100条时删除最早的51条
					if (count > 100) {
						int needDelCount = 51;
						temp = db.rawQuery(
								"select * from fun_vedio_history order by operation_time asc", null);
						while (temp != null && temp.moveToNext() && needDelCount > 0) {
							db.execSQL("delete from fun_vedio_history where media_id=?",
									new Object[] { temp.getString(1) });
							needDelCount--;
						}
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			if (temp != null) {
				temp.close();
			}
		}
	}

	/**
	 * Same paging as favorites: newest first, and args "[0,20]" gives the 20 most recent rows.
	 * Returns null, not "{}", if building the wrapper throws.
	 */
	public String getHistoryJson(String args) {
		String[] argsAll = parseStringArgs(args);
		JSONArray items = queryToJsonArray(
				"select * from fun_vedio_history where is_del=0 order by operation_time desc limit ?,?",
				new String[] { argsAll[0], argsAll[1] });
		JSONObject obj = new JSONObject();
		try {
			obj.put("items", items);
			return obj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * userType is bound as text, so 2 becomes "2".
	 */
	public String getHistoryJsonByUserType(String args, int userType) {
		String[] argsAll = parseStringArgs(args);
		JSONArray items = queryToJsonArray("select * from fun_vedio_history where is_del=0 "
				+ "and user_type=? order by operation_time desc limit ?,?", new String[] { userType
				+ "", argsAll[0], argsAll[1] });
		JSONObject obj = new JSONObject();
		try {
			obj.put("items", items);
			return obj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Copies every column after the first by name as a string and tags each row with
	 * action_template "hvplay". An exception ends the loop and returns the rows gathered so far.
	 */
	public final JSONArray queryToJsonArray(String condition, String[] selectionArgs) {
		Context context = GlobalApplication.getApplication();
		OrangeDbHelper helper = OrangeDbHelper.getInstance(context);

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = null;
		JSONArray array = new JSONArray();
		try {
			cursor = db.rawQuery(condition, selectionArgs);
			String[] names = cursor.getColumnNames();
			while (cursor.moveToNext()) {
				JSONObject obj = new JSONObject();
				for (int i = 1; i < names.length; i++) {
					obj.put(names[i], cursor.getString(i));
				}
				obj.put("action_template", "hvplay");
				array.put(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return array;
	}

	/**
	 * The row key, name, still and mtype are resolved on the calling thread, each preferring the
	 * current related value when it is non-null; the timestamp is also taken here and stored in
	 * seconds.
	 */
	public synchronized void savePlayRecord(final SvideoInfo.SvideoData data, final int progress,
			final int duration) {
		final SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication())
				.getWritableDatabase();
		final long createTime = System.currentTimeMillis();
		final String mediaId = (data.getCurrentPlayRelateId() == null ? data.getMedia_id() : data
				.getCurrentPlayRelateId());
		final String name = (data.getCurrentPlayRelateName() == null ? data.getName() : data
				.getCurrentPlayRelateName());
		final String still = (data.getCurrentPlayRelateStill() == null ? data.getStill() : data
				.getCurrentPlayRelateStill());
		final String mtype = (data.getCurrentPlayRelateMtype() == null ? data.getMtype() : data
				.getCurrentPlayRelateMtype());
		GlobalApplication.getInstance().runOnCommonThread(new Runnable() {

			@Override
			public void run() {
				String userId = PlayHistoryDao.getInstance().getUserId();
				Cursor cursor = null;
				try {
					cursor = db.rawQuery("SELECT * FROM fun_vedio_history WHERE media_id=?",
							new String[] { String.valueOf(mediaId) });
					// An existing row only gets new progress, duration and time; its name, still,
					// mtype and user_id stay as first inserted, and the method returns without
					// trimming.
					if (cursor != null) {
						while (cursor.moveToNext()) {
							db.execSQL(
									"UPDATE fun_vedio_history SET play_time_in_seconds=?, "
											+ "play_duration=?, operation_time = ? WHERE media_id = ?",
									new Object[] { progress, duration, createTime / 1000, mediaId });
							// 播放历史改变，通知
							if (PlayHistoryManager.this.callbacks != null) {
								for (WeakReference<PlayHistoryDao.HistoryChangeCallback> item : PlayHistoryManager.this.callbacks) {
									PlayHistoryDao.HistoryChangeCallback callback = item.get();
									if (callback != null) {
										callback.notifyHistoryChange();
									}
								}
							}
							return;
						}
					}
					db.execSQL(
							"insert or replace into fun_vedio_history"
									+ "(media_id, name, mtype, play_time_in_seconds, play_duration, "
									+ "operation_time, still, user_id)values(?, ?, ?, ?, ?, ?, ?, ?)",
							new Object[] { mediaId, name, mtype, progress, duration,
									createTime / 1000, still, userId });

					// Trimming follows only an insert, because an update never adds a row.
					trimExcess();

					// 播放历史改变，通知
					if (PlayHistoryManager.this.callbacks != null) {
						for (WeakReference<PlayHistoryDao.HistoryChangeCallback> item : PlayHistoryManager.this.callbacks) {
							PlayHistoryDao.HistoryChangeCallback callback = item.get();
							if (callback != null) {
								callback.notifyHistoryChange();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		});
	}
}
