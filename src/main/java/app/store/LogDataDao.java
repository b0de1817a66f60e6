/*
 * Reads and writes the pending-log table through one writable database that is opened when the
 * class is first loaded. Records go in and come out as maps with "logkey" and "data" entries, the
 * shape LogUploader expects. Writes run in transactions and log or print errors instead of
 * throwing.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import tv.blog.app.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LogDataDao {

	/**
	 * These must stay equal to the table and column names in LogDBHelper.
	 */
	public static String tableName="bLogdata";
	public static String keyColumn="logkey";
	public static String valueColumn="data";
	/**
	 * Opening happens during class initialization, so the first use of this class creates or
	 * upgrades the database file.
	 */
	public static final SQLiteDatabase db = LogDBHelper.getInstance()
			.getWritableDatabase();

	public static void clear() {
		try {
			db.delete(tableName, null, null);
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}
	
	/**
	 * Returns every stored row in table order, or an empty list if the table is empty or the query
	 * fails; rows stay in the table until clear is called.
	 */
	public static List<Map<String, String>> queryAll(){
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			Cursor cursor = db.query(tableName, null, null, null, null,
					null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Map<String, String> map = new TreeMap<String, String>();
					String key = cursor.getString(cursor.getColumnIndex(keyColumn));
					String value = cursor.getString(cursor.getColumnIndex(valueColumn));
					map.put(keyColumn, key);
					map.put(valueColumn, value);
					list.add(map);
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log(e.toString());
		}
		return list;
	}

	public static void insert(Map<String, String> item) {
		try {
			db.beginTransaction();
			ContentValues mContentValues = new ContentValues();
			mContentValues.put(keyColumn, item.get(keyColumn));
			// A null value in either column breaks the not-null constraint; SQLiteDatabase.insert
			// then returns -1 and no row is added.
			mContentValues.put(valueColumn, item.get(valueColumn));
			db.insert(tableName, null, mContentValues);

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				db.endTransaction();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes all items in one transaction and empties the caller's list, so after a successful
	 * call the list passed in is empty.
	 */
	public static void insertAll(List<Map<String, String>> list) {
		Logger.log("sss save2DBs list=" + list);
		try {
			db.beginTransaction();
			List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
			for (Map<String, String> item : list) {
				mapList.add(item);
			}
			// The list is cleared inside the try, so it is emptied even if a later insert throws.
			list.clear();
			Logger.log("sss save2DBs mapList=" + mapList.size());

			for (Map<String, String> item : mapList) {
				ContentValues mContentValues = new ContentValues();
				mContentValues.put(keyColumn, item.get(keyColumn));
				mContentValues.put(valueColumn, item.get(valueColumn));
				// tmp is the new row id, or -1 when that row was rejected.
				long tmp = db.insert(tableName, null, mContentValues);
				Logger.log("sss save2DBs tmp=" + tmp);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				db.endTransaction();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

}
