/*
 * Turns an episode-list response into an EpisodesPageInfo for an EpisodeJsonHandle, identified by
 * the media string. OnLoadResult and onDataLoadFinished both parse the text as plain JSON and
 * require retCode "200" with non-null data. When needAuth is set, each calls
 * UserManager.getMediaAuth in-line to overwrite the play and pay fields, then re-serialises the
 * page. The JSON text is cached in EpisodeJsonCache under the url before the handle hears success.
 * The parsed page is kept in the episodesPage field. Errors from either loader interface end in
 * OnLoadError, which reports failure with a null page.
 */
package tv.fun.orange.playerview.uicontroller.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.cache.episode.EpisodeJsonCache;

import com.alibaba.fastjson.JSON;

import app.user.UserManager;

import java.lang.ref.WeakReference;

import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.OnlineDataResultCallback;
import tv.fun.orange.media.bean.EpisodesPageInfo;
import tv.fun.orange.media.bean.MediaAuthBean;

public class EpisodeJsonCallBack implements JsonLoadObserver, OnlineDataResultCallback{

	/**
	 * Passed back to the handle as its params argument and used as the media id in the
	 * authorisation request.
	 */
	public String media = "";
	public EpisodesPageInfo episodesPage;
	public WeakReference<EpisodeJsonHandle> handleRef = null;
	/**
	 * When true, a successful parse triggers an authorisation lookup before caching; the same flag
	 * is reported to the handle as isAuth on success.
	 */
	public boolean needAuth = false;
	public String authSource;
	public String authExtra;

	public EpisodeJsonCallBack(String media, EpisodeJsonHandle handle,Context mContext, boolean needAuth){
		// The short form defaults authSource to "mplay" and authExtra to null.
		this(media, handle, mContext,  needAuth, "mplay", null);
	}

	public EpisodeJsonCallBack(String media, EpisodeJsonHandle handle,Context mContext, boolean needAuth, String authSource, String authExtra){
		Log.i("EpisodeJsonCallBack","EpisodeJsonCallBack, media:" + media+",handle:" + handle);
		this.media = media;
		this.handleRef = new WeakReference<EpisodeJsonCallBack.EpisodeJsonHandle>(handle);
		new WeakReference<Context>(mContext);
		this.needAuth = needAuth;
		this.authSource = authSource;
		this.authExtra = authExtra;
	}

	public interface EpisodeJsonHandle{
		/**
		 * isAuth is false on every failure report; on success it mirrors needAuth.
		 */
		public void handleEpisodeJson(String params, boolean success, EpisodesPageInfo videoInfo, boolean isAuth);
	}

	@Override
	public void OnLoadStart() {
	}

	@Override
	public void OnLoadEnd(StateCode stateCode) {
	}

	@Override
	public void OnLoadError(String url) {
		Log.i("EpisodeJsonCallBack","==onDataLoadError,mMedia:" + this.media);

		EpisodeJsonHandle handle = null;
		if(this.handleRef != null){
			handle = this.handleRef.get();
		}
		if(handle == null){
			Log.i("EpisodeJsonCallBack","==onDataLoadError, handle == null");
			return;
		}

		handle.handleEpisodeJson(this.media, false, null, false);
	}

	@Override
	public boolean OnLoadResult(String url, String data) {
		Log.i("EpisodeJsonCallBack","==onDataLoadFinished,mMedia:"+this.media+",data:" + data);

		EpisodeJsonHandle handle = null;
		if(this.handleRef != null){
			handle = this.handleRef.get();
		}
		if(handle == null){
			Log.i("EpisodeJsonCallBack","==onDataLoadFinished, handle == null");
			return false;
		}

		// Null or empty text is an immediate failure, before any parsing.
		if(TextUtils.isEmpty(data)){
			handle.handleEpisodeJson(this.media,false,null, false);
			return false;
		}

		try {
			this.episodesPage = JSON.parseObject(data, EpisodesPageInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(this.episodesPage != null
				&& "200".equalsIgnoreCase(episodesPage.getRetCode())
				&& this.episodesPage.getData() != null ){
			// Only this path rejects a page whose item list is null or empty; onDataLoadFinished
			// reports such a page as a success.
			if(episodesPage.getData().getItem() == null || episodesPage.getData().getItem().size() == 0){
				handle.handleEpisodeJson(media, false, null, false);
				return false;
			}
			if(this.needAuth) {
				//需要鉴权，拉取鉴权接口，修改播放权限
				MediaAuthBean authBean = UserManager.getInstance().getMediaAuth(0, media, authSource, authExtra);
				// If the lookup returns null or has no data, the page keeps the values from the
				// response and the original text is cached unchanged, yet isAuth below is still
				// reported as true.
				if (authBean != null && authBean.getData() != null) {
					Log.d("EpisodeJsonCallBack","==拉取剧集鉴权成功==" + authBean.getData().toString());
					// canplay becomes true only when canWatch is exactly "1"; for example "0",
					// "true" or null all give false.
					episodesPage.getData().setCanplay("1".equals(authBean.getData().getCanWatch()));
					episodesPage.getData().setEpisodes_pay_mode(authBean.getData().getEpisodesPayMode());
					episodesPage.getData().setEpisodes_pay_nums(authBean.getData().getEpisodesPayNums());
					// Re-serialising makes the cache hold the auth-adjusted page rather than the
					// raw response.
					data = JSON.toJSONString(episodesPage);
				}
			}
			//判断剧集是否存在，存在则放入缓存
			EpisodeJsonCache.getInstance().putJson(url, data);
			handle.handleEpisodeJson(this.media, true, this.episodesPage, this.needAuth);
			return true;
		}

		handle.handleEpisodeJson(this.media, false, null, false);
		return false;
	}

	/**
	 * Forwards to OnLoadError so both error interfaces produce the same failure report.
	 */
	@Override
	public void onDataLoadError(String url) {
		Log.e("EpisodeJsonCallBack","==onDataLoadError==" + url);
		OnLoadError(url);
	}

	@Override
	public void onDataLoadFinished(String url, String data) {
		Log.d("EpisodeJsonCallBack","==onDataLoadFinished==" + data);

		EpisodeJsonHandle handle = null;
		if(this.handleRef != null){
			handle = this.handleRef.get();
		}
		if(handle == null){
			Log.i("EpisodeJsonCallBack","==onDataLoadFinished, handle == null");
			return;
		}

		// The log text says the failed download is the episode currently to be played.
		if(TextUtils.isEmpty(data)){
			Log.i("EpisodeJsonCallBack","==下载失败的剧集为当前需要播放的剧集");
			handle.handleEpisodeJson(this.media,false,null, false);
            return;
        }

		try {
			this.episodesPage = JSON.parseObject(data, EpisodesPageInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same checks as OnLoadResult minus the item-list test, so an empty episode list is cached
		// and reported as success here.
		if(this.episodesPage != null
				&& "200".equalsIgnoreCase(episodesPage.getRetCode())
				&& this.episodesPage.getData() != null){
			if(this.needAuth){
				//需要鉴权，拉取鉴权接口，修改播放权限
				MediaAuthBean authBean = UserManager.getInstance().getMediaAuth(0, media, authSource, authExtra);
				if(authBean != null && authBean.getData() != null){
					episodesPage.getData().setCanplay("1".equals(authBean.getData().getCanWatch()));
					episodesPage.getData().setEpisodes_pay_mode(authBean.getData().getEpisodesPayMode());
					episodesPage.getData().setEpisodes_pay_nums(authBean.getData().getEpisodesPayNums());
					data= JSON.toJSONString(episodesPage);
				}
			}
			//判断剧集是否存在，存在则放入缓存
			EpisodeJsonCache.getInstance().putJson(url, data);
			handle.handleEpisodeJson(this.media, true, this.episodesPage, this.needAuth);
			return;
		}

		handle.handleEpisodeJson(this.media, false, null, false);
	}
}
