/*
 * Loads one short-video record for an SVideoInfoHandle, splitting the work between two callbacks.
 * OnLoadResult decrypts and parses the response and settles whether it may be watched. It then
 * stores the result in the videoInfo field and in SVideoInfoCache under index, without notifying
 * anyone. OnLoadEnd is where the handle is notified, using the state code and the videoInfo field
 * as it stands. The handle only sees the parsed record if OnLoadResult has run before OnLoadEnd.
 * OnLoadError is empty, so failure reaches the handle only through a non-SUCCESS state.
 */
package tv.fun.orange.playerview.uicontroller.callback;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.core.util.AesUtil;
import app.nav.ActivityManager2;

import java.lang.ref.WeakReference;

import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.media.bean.SVideoInfoCache;
import tv.fun.orange.media.bean.SvideoInfo;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.router.bean.IMediaAuthBean;

public class SVideoInfoCallBack implements JsonLoadObserver{
	
	public String index = "";
	/**
	 * Shared between OnLoadResult, which fills it, and OnLoadEnd, which hands it to the handle.
	 */
	public SvideoInfo videoInfo;
	public WeakReference<SVideoInfoHandle> handleRef = null;
	
	public SVideoInfoCallBack(String index, SVideoInfoHandle handle){
		Log.i("SVideoInfoCallBack==","SVideoInfoCallBack, index:" + index+",handle:" + handle);
		this.index = index;
		this.handleRef = new WeakReference<SVideoInfoCallBack.SVideoInfoHandle>(handle);
	}
	
	public interface SVideoInfoHandle{
		public void handleSVideoInfo(String index, boolean success, SvideoInfo videoInfo);
	}

	@Override
	public void OnLoadStart() {
	}

	@Override
	public void OnLoadEnd(StateCode stateCode) {
		Log.d("SVideoInfoCallBack==","OnLoadEnd stateCode:"+stateCode);
		SVideoInfoHandle handle = null;
		if(this.handleRef != null){
			handle = this.handleRef.get();
		}
		if(handle == null){
			Log.i("SVideoInfoCallBack==","OnLoadEnd, handle == null");
			return;
		}

		// On SUCCESS the handle gets videoInfo as it stands, which is null if no response was
		// parsed.
		if(stateCode != StateCode.SUCCESS){
			handle.handleSVideoInfo(this.index, false, null);
		}else{
			handle.handleSVideoInfo(this.index,  true,  this.videoInfo);
		}
	}

	@Override
	public void OnLoadError(String url) {
	}

	@Override
	public boolean OnLoadResult(String url, String jsonStr) {
		Log.i("SVideoInfoCallBack==","OnLoadResult,mIndex:" + this.index+",url:" + url);
		// Empty text returns false without touching videoInfo and without decrypting.
		if(TextUtils.isEmpty(jsonStr)){
			Log.i("SVideoInfoCallBack==","OnLoadResult,mIndex:" + this.index+",jsonStr:" +jsonStr);
			return false;
		}
		jsonStr = AesUtil.decrypt(new StringBuffer(jsonStr), "");
		Log.d("SVideoInfoCallBack==","SVideoInfoCallBack,jsonStr:" + jsonStr);
		try {
			videoInfo = JSON.parseObject(jsonStr, SvideoInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(videoInfo != null && "200".equalsIgnoreCase(videoInfo.getRetCode())
				&& videoInfo.getData() != null){
			// As for a batch: a VIP or pay video asks the account's authorisation (on this loader thread).
			String vipType = videoInfo.getData().getVip_type();
			// A type counting as either VIP or pay goes to the authorisation lookup; every other
			// type is marked watchable unconditionally.
			if (MediaConstant.isVipType(vipType) || MediaConstant.isPayType(vipType)) {
				IMediaAuthBean authBean = ActivityManager2.getInstance().getMediaAuth(String.valueOf(videoInfo.getData().getAnchor_id()), videoInfo.getData().getMedia_id(), "vplay", vipType);
				// The reply is applied only when its objId matches this video's media id;
				// otherwise canWatch and the template keep their parsed values.
				if (authBean != null && videoInfo.getData().getMedia_id().equals(authBean.getObjId())) {
					videoInfo.getData().setCanWatch("1".equals(authBean.getCanWatch()));
					// The pay url from the authorisation reply is stored as the template activity.
					videoInfo.getData().setTemplate_activity(authBean.getPayUrl());
				}
			} else {
				videoInfo.getData().setCanWatch(true);
			}

			//判断剧集是否存在，存在则放入缓存
			SVideoInfoCache.getInstance().putData(this.index, this.videoInfo);
			return true;
		}
		// A non-"200" code or missing data returns false here; the handle is told nothing until
		// OnLoadEnd.
		Log.i("SVideoInfoCallBack==","OnLoadResult,mIndex:" + this.index+",jsonStr:" +jsonStr);
		return false;
	}
}
