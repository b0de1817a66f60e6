/*
 * Opens a separate database holding page-state snapshots as JSON, one row per key and session. The
 * session column is the primary key, so a save with the same key and session replaces the earlier
 * row. A version change drops and recreates the table.
 */
package app.store;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import blog.core.AppConfig;

public class PageDBHelper extends SQLiteOpenHelper {

	public static final String tab_name = "pagedb";
	public static final String base_db_name = "app_page.db";
	public static final String action_name = "logkey";
	public static final String action_value = "data";
	public static final String session = "app_session_id";

	// 单例实例
	public static PageDBHelper instance;

	public PageDBHelper() {
		// 数据库名称与版本号
		super(AppConfig.appContext, AppConfig.appName + base_db_name, null,
				AppConfig.DbConfig.dbVersion);
	}

	public static PageDBHelper getInstance() {
		// 单例
		if (instance == null) {
			instance = new PageDBHelper();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + tab_name + " (" + action_name
				+ " text not null, " + action_value + " text not null,"
				+ session + " text not null primary key" + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists " + tab_name);
		onCreate(db);
	}

}
