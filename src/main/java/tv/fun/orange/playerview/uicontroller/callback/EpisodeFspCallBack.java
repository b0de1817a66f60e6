/*
 * Turns a load result into one callback on an EpisodeFspHandle, tagged with the caller's index.
 * Both result paths decrypt the response with AesUtil and parse it with fastjson into an
 * EpisodeFsp. They require retCode "200" and non-null data, store the object in EpisodeFspCache
 * under the request url, and then report success. Any other outcome after the handle and index
 * checks is reported as failure with null. The handle is held weakly, so a pending load does not
 * keep it alive; once it is collected, results are dropped with a log line.
 */
package tv.fun.orange.playerview.uicontroller.callback;

import android.util.Log;

import app.cache.episode.EpisodeFspCache;

import com.alibaba.fastjson.JSON;

import app.core.util.AesUtil;

import java.lang.ref.WeakReference;

import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.OnlineDataResultCallback;
import tv.fun.orange.media.bean.EpisodeFsp;

public class EpisodeFspCallBack implements JsonLoadObserver, OnlineDataResultCallback{
	/**
	 * Echoed back to the handle unchanged; when null, both result paths return without notifying
	 * the handle.
	 */
	public String index = null;
	/**
	 * Weak so this callback never extends the handle's lifetime; every method re-reads it and
	 * bails out if it is gone.
	 */
	public WeakReference<EpisodeFspHandle> handleRef = null;
	
	public EpisodeFspCallBack(String index, EpisodeFspHandle handle){
		this.index = index;
		this.handleRef = new WeakReference<EpisodeFspCallBack.EpisodeFspHandle>(handle);
	}
	
	public interface EpisodeFspHandle{
		public void handleEpisodeFsp(String index, boolean success, EpisodeFsp epi);
	}
	
	@Override
	public void OnLoadStart() {
		
	}

	@Override
	public void OnLoadEnd(StateCode stateCode) {
		
	}

	/**
	 * Failure from the JsonLoadObserver side is reported as unsuccessful with no data;
	 * onDataLoadError below is empty, so a failure on that side produces no notification.
	 */
	@Override
	public void OnLoadError(String url) {
		Log.i("EpisodeFspCallBack","onDataLoadError,mIndex:" + this.index);
		
		EpisodeFspHandle handle = null;
		if(this.handleRef != null){
			handle = this.handleRef.get();
		}
		if(handle == null){
			Log.e("EpisodeFspCallBack","onDataLoadError, handle == null");
			return;
		}  

		handle.handleEpisodeFsp(index, false, null);
	}

	@Override
	public void onDataLoadError(String url) {
		
	}

	@Override
	public void onDataLoadFinished(String url, String jsonStr) {
		Log.i("EpisodeFspCallBack","==onDataLoadFinished,mIndex:" + this.index +",url:" + url);

		EpisodeFspHandle handle = null;
		if(this.handleRef != null){
			handle = this.handleRef.get();
		}
		if(handle == null){
			Log.e("EpisodeFspCallBack","==onDataLoadFinished, handle == null");
			return;
		}  
		
		if(this.index == null){
			return;
		}

		// The raw text is wrapped in a StringBuffer because that is what AesUtil.decrypt takes
		// here; the decrypted text replaces jsonStr for parsing and logging.
		StringBuffer sb = new StringBuffer(jsonStr);
		jsonStr = AesUtil.decrypt(sb, "");
    	Log.d("EpisodeFspCallBack","==EpisodeFspCallBack,data:" + jsonStr);
		
		EpisodeFsp epiFsp = null;
		// A parse exception is swallowed and leaves epiFsp null, which falls through to the
		// failure report below.
		try {
			epiFsp = JSON.parseObject(jsonStr, EpisodeFsp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(epiFsp != null
				&& "200".equalsIgnoreCase(epiFsp.getRetCode())
				&& epiFsp.getData() != null){
			//判断剧集是否存在，存在则放入缓存
			EpisodeFspCache.getInstance().putEpisode(url, epiFsp);
			handle.handleEpisodeFsp(this.index, true, epiFsp);
			return;
		}

		handle.handleEpisodeFsp(this.index, false, null);
	}

	/**
	 * Returns true only when the result was cached and reported as success; a missing handle, a
	 * null index or an unusable response all give false.
	 */
	@Override
	public boolean OnLoadResult(String url, String jsonStr) {
		Log.i("EpisodeFspCallBack","OnLoadResult,mIndex:" + this.index +",url:" + url);

		EpisodeFspHandle handle = null;
		if(this.handleRef != null){
			handle = this.handleRef.get();
		}
		if(handle == null){
			Log.e("EpisodeFspCallBack","OnLoadResult, handle == null");
			return false;
		}

		if(this.index == null){
			return false;
		}

		Log.d("EpisodeFspCallBack","OnLoadResult,data:" + jsonStr);

		EpisodeFsp epiFsp = null;
		try {
			epiFsp = JSON.parseObject(AesUtil.decrypt(new StringBuffer(jsonStr), ""), EpisodeFsp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stricter than onDataLoadFinished: a response with retCode "200" but an empty or missing
		// torrents array fails here, while the other path would cache and accept it.
		if(epiFsp != null
				&& "200".equalsIgnoreCase(epiFsp.getRetCode())
				&& epiFsp.getData() != null
				&&epiFsp.getData().getTorrents()!=null&&epiFsp.getData().getTorrents().length!=0){
			//判断剧集是否存在，存在则放入缓存
			EpisodeFspCache.getInstance().putEpisode(url, epiFsp);
			handle.handleEpisodeFsp(this.index, true, epiFsp);
			return true;
		}

		handle.handleEpisodeFsp(this.index, false, null);
		return false;
	}
}
