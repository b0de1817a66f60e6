/*
 * Keeps up to 15 SvideoInfo entries keyed by media id in an LruCache and fills it ahead of
 * playback by posting batches of ids to the batch-play URL. tryBatchLoad looks past the current
 * list position for the next "vplay" item and, when that item is uncached, passes the vplay ids of
 * the position's block of ten to loadBatch. loadBatch reuses one JsonLoader and one
 * BatchLoaderObserver, tagging each request with its post body's hash so a repeat of the running
 * request is skipped and a different one replaces it. The observer decrypts and parses the reply,
 * settles each entry's watch permission and stores it.
 */
package tv.fun.orange.media.bean;

import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.alibaba.fastjson.JSON;

import app.core.util.AesUtil;
import app.api.url.UrlBuilder;
import app.nav.ActivityManager2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.router.bean.IMediaAuthBean;

public class SVideoInfoCache {
    public static final String TAG = "SVideoInfoCache";
    public static SVideoInfoCache mInstance = null;
    public LruCache<String, SvideoInfo> mSVideoInfoCache;
    public JsonLoader mBatchLoader;

    public BatchLoaderObserver mObserver;
    /**
     * With LruCache's default size of 1 per entry this caps the entry count, so putting a
     * sixteenth entry evicts the least recently used one.
     */
    public static final int CACHE_MAX_SIZE = 15;

    public SVideoInfoCache(){
        mSVideoInfoCache = new LruCache<String, SvideoInfo>(CACHE_MAX_SIZE);
    }

    public static SVideoInfoCache getInstance(){
        if (mInstance == null){
            mInstance = new SVideoInfoCache();
        }
        return mInstance;
    }

    public void clear(){
        mSVideoInfoCache.evictAll();
        Log.d(TAG, "SVideoInfoCache clear");
    }

    /**
     * Returns null when the id was never stored or was evicted; a hit also marks the entry as most
     * recently used.
     */
    public SvideoInfo getData(String media_id){
        return mSVideoInfoCache.get(media_id);
    }

    public void loadBatch(List<String> media_ids){
        if(media_ids == null || media_ids.size() <= 0){
            return;
        }

        // Loader and observer are created together on first use and reused, so mObserver's id code
        // describes the most recently started request.
        if(mBatchLoader == null) {
            mObserver = new BatchLoaderObserver();
            mBatchLoader = new JsonLoader(mObserver);
        }
        String postData = null;
        try {
            JSONObject object = new JSONObject();
            JSONArray proids = new JSONArray();
            for (String proId : media_ids) {
                proids.put(proId);
            }
            object.put("vids", proids);
            postData = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException leaves postData null, and then nothing is requested.
        if(postData == null){
            return;
        }

        // The body's hashCode identifies the request: the same ids in the same order give the same
        // code, so a duplicate call while loading returns at once, while a different list cancels
        // the running load.
        int new_code = postData.hashCode();
        if (mBatchLoader.isLoading()){
            Log.d(TAG, "loadBatch loading idCode["+mObserver.getIdCode()+"], to load idCode["+new_code+"]");
            if(mObserver.getIdCode() == new_code){
                return;
            }
            mBatchLoader.cancel();
        }

        // Recorded before starting so the next call can compare against it.
        mObserver.setIdCode(new_code);
        Log.d(TAG, "loadBatch params:"+postData);
        mBatchLoader.load(UrlBuilder.getBatchPlayUrl(), postData, true);
    }

    public void putData(String media_id, SvideoInfo svideoInfo){
        mSVideoInfoCache.put(media_id, svideoInfo);
    }

    public void removeData(String media_id){
        mSVideoInfoCache.remove(media_id);
    }

    /**
     * pos is the current index in mediaExtends. Example: pos 12 in a 30-item list scans indices 13
     * to 22 for the first vplay item; if that item is not cached, the block is page 1 with
     * begin_pos 10, and the vplay ids at indices 11 to 20 are requested.
     */
    public void tryBatchLoad(int pos, ArrayList<MediaExtend> mediaExtends){
        if(mediaExtends == null || mediaExtends.size() <= 0) {return;}

        int current_pos = pos;
        int mediaSize = mediaExtends.size();
        // Nothing follows the last position, so there is nothing to prefetch.
        if(current_pos+1 >= mediaSize){return;}
        Log.d(TAG, "tryBatchLoad position:"+pos);
        MediaExtend next = null;
        for(int step = 0; step<10; ++step){
            if(current_pos+step+1 >= mediaSize){
                break;
            }
            MediaExtend mediaExtend = mediaExtends.get(current_pos+1+step);
            if("vplay".equalsIgnoreCase(mediaExtend.getAction_template())){
                next = mediaExtend;
                break;
            }
        }
        if(next == null){
            Log.d(TAG, "tryBatchLoad next media is not vplay type, return");
            return;
        }
        String next_media_id = next.getMedia_id();
        // If the next playable item is already cached, no request is made, even when other items
        // in the block are not cached.
        SvideoInfo cache = getData(next_media_id);
        if(cache != null){
            Log.d(TAG, "tryBatchLoad next media["+next_media_id+"] has in cache, return");
            return;
        }

        int batch_page = pos/10;
        int begin_pos = batch_page*10;
        List<String> batch_loads = new ArrayList<>();
        // The window starts one past begin_pos, covering begin_pos+1 through begin_pos+10 and
        // stopping early at the list end; a block with no vplay items gives an empty list, which
        // loadBatch ignores.
        for(int pos_add = 0; pos_add < 10; ++pos_add){
            if(begin_pos+pos_add+1 >= mediaSize){
                break;
            }
            MediaExtend mediaExtend = mediaExtends.get(begin_pos+pos_add+1);
            if("vplay".equalsIgnoreCase(mediaExtend.getAction_template())){
                batch_loads.add(mediaExtend.getMedia_id());
            }
        }
        loadBatch(batch_loads);
    }

    public class BatchLoaderObserver implements JsonLoadObserver {
        public int mIdCode;

        private BatchLoaderObserver() {}

        @Override
        public void OnLoadStart() {}

        //return 是否有效
        @Override
        public boolean OnLoadResult(String url, String jsonStr) {
            // Returns false for an empty body or a reply that fails to parse, lacks retCode 200
            // (any case) or has no entries; entries are cached only when it returns true.
            if(TextUtils.isEmpty(jsonStr)){
                Log.i(TAG, "BatchLoaderObserver OnLoadResult,mIdCode:"+getIdCode()+",jsonStr:" + jsonStr);
                return false;
            }
            StringBuffer sbbuffer = new StringBuffer(jsonStr);
            String decrypt = AesUtil.decrypt(sbbuffer, "");
            Log.d(TAG, "BatchLoaderObserver,jsonStr:" + decrypt);
            SvideoBatchInfo object = null;
            try {
                object = JSON.parseObject(decrypt, SvideoBatchInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(object == null || !"200".equalsIgnoreCase(object.getRetCode()) || object.getData() == null || object.getData().size() <= 0){
                Log.i(TAG, "BatchLoaderObserver OnLoadResult,mIdCode:"+getIdCode()+" data is invalid");
                return false;
            }

            // Each entry is wrapped in its own SvideoInfo with retCode set to 200.
            for(SvideoInfo.SvideoData data: object.getData()){
                SvideoInfo info = new SvideoInfo();
                info.setRetCode("200");
                info.setData(data);

                // Entries whose vip_type is neither a VIP nor a pay type are watchable outright;
                // others take their permission and pay URL from the auth record, used only when
                // its object id equals the entry's media id, and otherwise keep whatever canWatch
                // they were parsed with.
                if(!MediaConstant.isVipType(info.getData().getVip_type()) && !MediaConstant.isPayType(info.getData().getVip_type())){
                    info.getData().setCanWatch(true);
                }else {
                    IMediaAuthBean authBean = ActivityManager2.getInstance().getMediaAuth(String.valueOf(info.getData().getAnchor_id()), info.getData().getMedia_id(), "vplay", info.getData().getVip_type());
                    if(authBean != null && info.getData().getMedia_id().equals(authBean.getObjId())){
                        // Watchable only when the auth record's canWatch is exactly "1".
                        info.getData().setCanWatch("1".equals(authBean.getCanWatch()));
                        info.getData().setTemplate_activity(authBean.getPayUrl());
                        Log.d(TAG, "BatchLoaderObserver 拉取到鉴权信息=="+authBean.toString());
                    }
                }

                // Keyed by each entry's own media id, so requested ids the reply omits stay
                // uncached.
                putData(data.getMedia_id(), info);
            }

            return true;
        }

        @Override
        public void OnLoadError(String error) {}

        @Override
        public void OnLoadEnd(StateCode code) {}

        public int getIdCode() {
            return mIdCode;
        }

        public void setIdCode(int mIdCode) {
            this.mIdCode = mIdCode;
        }
    }

}
