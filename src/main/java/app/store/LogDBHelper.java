/*
 * Opens the SQLite database that holds log records waiting to be uploaded, named from the app name
 * plus a fixed suffix. It creates one table with two text columns for the log key and its JSON
 * data. A version change drops and recreates the table, which discards any stored records.
 */
package app.store;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import blog.core.AppConfig;
import tv.blog.app.util.Logger;

public class LogDBHelper extends SQLiteOpenHelper {

	/**
	 * These names must match the strings hard-coded in LogDataDao.
	 */
	public static final String tab_name = "bLogdata";
	public static final String base_db_name = "_bestv.db";
	public static final String action_name = "logkey";
	public static final String action_value = "data";

	// 数据库的帮助类实例
	public static LogDBHelper instance;

	public LogDBHelper() {
		// 数据库名称与版本号
		super(AppConfig.appContext, AppConfig.appName + base_db_name, null,
				AppConfig.DbConfig.dbVersion);
		Logger.log("sss BLogDBOpenHelper");
	}

	/**
	 * Lazily creates the single helper; every caller shares the instance created on the first
	 * call.
	 */
	public static LogDBHelper getInstance() {
		Logger.log("sss BLogDBOpenHelper getInstance");
		// 单例
		if (instance == null) {
			instance = new LogDBHelper();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Neither column is a key, so duplicate records are kept as separate rows.
		db.execSQL("create table "+tab_name+" (" + action_name + " text not null, " + action_value
				+ " text not null)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists "+tab_name);
		onCreate(db);
	}

}
