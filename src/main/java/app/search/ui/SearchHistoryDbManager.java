/*
 * Stores and reads search history entries in the searchhistoryv5 SQLite table through one lazily
 * created shared instance. insertFloatingData flattens a MediaExtend into one row, serializing
 * payment_info to JSON and channel_id to text. queryHistory rebuilds MediaExtend objects from the
 * same columns, highest _id first, and deleteAllData clears the table. Writes run inside a
 * transaction that commits only once setTransactionSuccessful is reached. The three data methods
 * catch exceptions from their main work and log them.
 */
package app.search.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import app.core.GlobalApplication;

import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.bean.VipData;

/**
 * @ClassName SearchHistoryDbManager
 * @Description 搜索历史数据库管理
 */
public class SearchHistoryDbManager {

	/**
	 * Source of the database for each call; no method keeps a database reference between calls.
	 */
	public SearchHistoryDbHelper dbHelper;
	public static SearchHistoryDbManager instance;

	public SearchHistoryDbManager() {
		dbHelper = new SearchHistoryDbHelper(GlobalApplication.getApplication());
	}

	/**
	 * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
	 * the second test inside the lock stops two threads that raced past the first test from both
	 * constructing one.
	 */
	public static SearchHistoryDbManager getInstance() {
		if(instance == null) {
			synchronized (SearchHistoryDbManager.class) {
				if(instance == null) {
					instance = new SearchHistoryDbManager();
				}
			}
		}
		return instance;
	}

	public void deleteAllData() {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// endTransaction in the finally block commits only if setTransactionSuccessful ran; if
			// delete throws, the table is left as it was.
			db.beginTransaction();
			db.delete("searchhistoryv5", null, null);
			db.setTransactionSuccessful();
			Log.d("SearchHistoryDBManager", "deleteAllData: suc");
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
	}

	public boolean insertFloatingData(MediaExtend mediaExtend) {
		if(mediaExtend == null) {
			return false;
		}
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			Log.d("SearchHistoryDBManager", "insertFloationData: beginTransaction");
			values.put("media_id", mediaExtend.getMedia_id());
			values.put("name", mediaExtend.getName());
			values.put("release_year", mediaExtend.getRelease_year());
			values.put("anchor_id", mediaExtend.getAnchor_id());
			values.put("mtype", mediaExtend.getMtype());
			values.put("action_template", mediaExtend.getAction_template());
			// open_app is always stored as an empty string, and queryHistory does not read it
			// back.
			values.put("open_app", "");
			values.put("channel_name", mediaExtend.getChannel_name());
			// When payment_info is null the column is left out of the row, so it gets whatever
			// default the table defines; queryHistory maps an empty or null value back to null.
			if(mediaExtend.getPayment_info() != null) {
				values.put("payment_info", JSON.toJSONString(mediaExtend.getPayment_info()));
			}
			values.put("topic_id", mediaExtend.getTopic_id());
			values.put("title", mediaExtend.getTitle());
			// channel_id is written as text, so 42 becomes "42", and queryHistory parses it back
			// with Long.parseLong.
			values.put("channel_id", "" + mediaExtend.getChannel_id());
			values.put("tag_name", mediaExtend.getTag_name());
			values.put("tag_id", mediaExtend.getTag_id());
			values.put("img", mediaExtend.getImg());
			values.put("still", mediaExtend.getStill());
			db.insert("searchhistoryv5", null, values);
			db.setTransactionSuccessful();
			Log.d("SearchHistoryDBManager", "insertFloationData: endTransaction");
		} catch (Exception e) {
			Log.d("SearchHistoryDBManager", "insertFloationData: exception " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.endTransaction();
				Log.d("SearchHistoryDBManager", "insertFloationData: submit endTransaction");
			}
		}
		return false;
	}

	/**
	 * 按插入时间倒序获取最近的搜索历史
	 * @param count 最多返回的条数
	 * @return 搜索历史列表，没有数据时返回 null
	 */
	@SuppressWarnings("TryFinallyCanBeTryWithResources")
	public ArrayList<MediaExtend> queryHistory(int count) {
		ArrayList<MediaExtend> datas = new ArrayList<>();
		Cursor cursor = null;

		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String whereClause = null;
			String limit = ""+count;

            // With distinct set, rows equal in every selected column are merged. Ordering by _id
            // descending with the count as limit returns the highest ids first; count 5 gives at
            // most five items.
            cursor = db.query(true, "searchhistoryv5",
				new String[]{"media_id",
					"name",
					"release_year",
					"anchor_id",
					"mtype",
					"action_template",
					"channel_name",
					"payment_info",
					"topic_id",
					"title",
					"channel_id",
					"tag_name",
					"tag_id",
					"img",
					"still"
				}
				, whereClause, null, null, null, " `_id` DESC", limit);

			// The column indexes below follow the projection order, so adding or reordering a
			// column means changing both lists together.
			while (cursor.moveToNext()) {
				// A row that fails to convert is skipped and the loop goes on; a null channel_id,
				// for example, makes Long.parseLong throw.
				try {
					MediaExtend mediaExtend = new MediaExtend();
					mediaExtend.setMedia_id(cursor.getString(0));
					mediaExtend.setName(cursor.getString(1));
					mediaExtend.setRelease_year(cursor.getString(2));
					mediaExtend.setAnchor_id(cursor.getInt(3));
					mediaExtend.setMtype(cursor.getString(4));
					mediaExtend.setAction_template(cursor.getString(5));
					mediaExtend.setChannel_name(cursor.getString(6));
					String paymentInfoContent = cursor.getString(7);
					if(!TextUtils.isEmpty(paymentInfoContent)) {
						mediaExtend.setPayment_info((ArrayList<VipData>)JSON.parseArray(paymentInfoContent, VipData.class));
					} else {
						mediaExtend.setPayment_info(null);
					}
					mediaExtend.setTopic_id(cursor.getString(8));
					mediaExtend.setTitle(cursor.getString(9));
					mediaExtend.setChannel_id(Long.parseLong(cursor.getString(10)));
					mediaExtend.setTag_name(cursor.getString(11));
					mediaExtend.setTag_id(cursor.getString(12));
					mediaExtend.setImg(cursor.getString(13));
					mediaExtend.setStill(cursor.getString(14));
					datas.add(mediaExtend);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			Log.d("SearchHistoryDBManager", "queryVToMPlayData: exception " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// An empty list becomes null, so callers must null-check; count 0, an empty table or every
		// row failing all give null.
		return datas.size() == 0 ? null : datas;
	}

}
