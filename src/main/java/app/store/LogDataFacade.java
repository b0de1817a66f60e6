/*
 * Gives callers one entry point for log storage, upload and simple key-value settings, passing
 * each call to the DAO, uploader or preference store. The upload mode is picked by
 * UploadSettings.postAll: one combined POST when true, otherwise one GET per record.
 */
package app.store;

import app.net.LogUploader;

import java.util.List;
import java.util.Map;

/**
 * 日志数据存取实现类
 *
 */
public class LogDataFacade {
	/**保存数据*/
	public static void save(List<Map<String, String>> list){
		// Empties the passed list as a side effect of insertAll.
		LogDataDao.insertAll(list);
	}
	
	/**上传数据*/
	public static void upload(List<Map<String, String>> list){
		// Either path also clears the passed list before sending.
		if(UploadSettings.postAll){
			LogUploader.uploadAll(list);
		}else{
			LogUploader.uploadBatch(list);
		}
	}
	
	/**获取所有数据*/
	public static List<Map<String, String>> getAll(){
		return LogDataDao.queryAll();
	}
	
	/**清除所有数据*/
	public static void clear(){
		LogDataDao.clear();
	}
	
	
	/**
	 * Values go to SharedPreferences through PrefsStore, which must have been initialized first.
	 */
	public static void setValue(String key, String value){
		PrefsStore.setValue(key, value);
	}
	
	public static String getValue(String key){
		return PrefsStore.getValue(key);
	}
}
