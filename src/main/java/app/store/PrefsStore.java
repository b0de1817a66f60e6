/*
 * Wraps a private SharedPreferences file named after the app for string settings. init must run
 * before setValue or getValue; until then prefs is null, so writes are dropped and reads return ""
 * once the exception is caught. Missing keys also read as "".
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import blog.core.AppConfig;
import tv.blog.app.util.Logger;

/**
 * 配置存取类
 * 
 *
 */
public class PrefsStore {
	public static SharedPreferences prefs;
	
	public static void init(Context context){
		try{
			prefs = context.getSharedPreferences(AppConfig.appName, Context.MODE_PRIVATE);
		}catch (Exception e) {
		}
	}
	
	public static void setValue(String key, String value) {

		try {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(key, value);
			// commit writes synchronously, so the value is on disk when setValue returns.
			edit.commit();
		} catch (Exception e) {
			Logger.log("setValue error");
		}
	}

	public static String getValue(String key) {
		try {
			return prefs.getString(key, "");
		} catch (Exception e) {
			Logger.log("getValue error");
		}

		return "";
	}
}
