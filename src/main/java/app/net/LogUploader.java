/*
 * Sends queued log records to the log server, either all together in one encoded POST or one at a
 * time with GET requests. Each record is a map holding a "logkey" and a JSON "data" string; the
 * JSON is parsed, tagged with an "action" entry set to the logkey, serialized and passed through
 * Encoder before sending. Both entry points copy the caller's list and clear it before any request
 * is made. Failed records go back into the log table through LogDataDao, so a later upload can
 * pick them up again.
 */
package app.net;

import tv.blog.app.util.Encoder;
import tv.blog.app.util.JsonUtil;
import tv.blog.app.util.Logger;

import app.store.LogDataDao;

import com.lanvezo.blog.net.ResonpseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 日志上传实现类
 *
 */
public class LogUploader {
    /**
     * One client is shared by every request from get and post.
     */
    public static OkHttpClient client = new OkHttpClient.Builder()
            .build();

    /**使用一个请求上传全部数据,失败时全部重新存入数据库*/
    public static void uploadAll(final List<Map<String,String>> list){
        // Exceptions raised while building the request are swallowed, so the caller's list may
        // already be cleared with nothing sent or saved.
        try{
            //拷贝一份
            final List<Map<String,String>> copy = new ArrayList<Map<String,String>>();
            for(Map<String,String> data:list){
                copy.add(data);
            };
            //清空原列表,避免重复上传
            list.clear();

            // Each entry becomes the parsed data map plus "action", so {logkey:"start",
            // data:"{\"a\":\"1\"}"} is sent as the object {"a":"1","action":"start"} inside one
            // JSON array.
            List<Map<String,String>> netList = new ArrayList<Map<String,String>>();

            Logger.log("updateData2Net-->count=" + copy.size());
            //这里是把所有数据一起上传，如果失败，就全部重新保存到数据库
            for (Map<String, String> map : copy) {
                String key = map.get("logkey");
                String data = map.get("data");

                Map<String, String> item = JsonUtil.parseMap(data);
                item.put("action", key);

                Logger.log("updateData2Net-->" + key + "="
                        + data);
                netList.add(item);
            }
            Logger.log("updateData2Net-->end");

            String json = JsonUtil.listToJson(netList);

            Logger.log(json);


            // The encoded array travels as the single form field "tv".
            String tv = Encoder.encode(json);

            post(LogUrl.getUrl(), tv, new ResonpseListener() {
                @Override
                public void onSuc(String data) {
                    Logger.log("onSuc: "+data);
                }

                @Override
                public void onFial(Exception e) {
                    Logger.log("onFial: " + e.getMessage());
                    // The whole batch is stored again on any failure, including a non-2xx status;
                    // insertAll also empties copy.
                    LogDataDao.insertAll(copy);
                }
            });
        }catch (Exception e){

        }
    }

    /**逐条上传,上传失败的那条存入数据库*/
    public static void uploadBatch( List<Map<String,String>> list){
        // The caller's list is emptied first, and sendNext then consumes the private copy.
        try{
            List<Map<String,String>> copy =new ArrayList<Map<String,String>>();
            for (Map<String,String> data:list) {
                copy.add(data);
            }
            list.clear();
            sendNext(copy);
        }catch (Exception e){

        }

    }

    /**
     * Sends the head of the list and recurses from the response callback, so only one request is
     * in flight and items go out in list order. The list is shrunk in place; an empty list ends
     * the chain.
     */
    public static void sendNext(final List<Map<String,String>> list){
        try{
            if(list.size()<=0)return;
            final Map<String,String> map = list.get(0);
            // The head is removed before sending so each recursive call moves forward whether the
            // request succeeds or fails.
            list.remove(0);

            final String key=map.get("logkey");
            String data=map.get("data");

            Map<String,String>tmp=JsonUtil.parseMap(data);
            tmp.put("action",key);

            String json = JsonUtil.mapToJson(tmp);
            Logger.log(json);
            String tv=Encoder.encode(json);

            // The encoded single record is appended to the URL as the "tv" query parameter.
            String url = LogUrl.getUrl()+"?tv="+tv;
            Logger.log(url);
            get(url, new ResonpseListener() {
                @Override
                public void onSuc(String data) {
                    Logger.log("onSuc:"+data);
                    sendNext(list);
                }

                @Override
                public void onFial(Exception e) {
                    Logger.log("onFial:"+e.getMessage());
                    LogDataDao dao=null;
                    // insert is static, so calling it through the null variable still runs
                    // LogDataDao.insert; only the failed item is stored and the chain continues.
                    dao.insert(map);
                    sendNext(list);
                }
            });
        }catch (Exception e){
            LogDataDao dao=null;
            // If building a request throws, the remaining items are stored and the chain stops.
            dao.insertAll(list);
        }

    }

    /**
     * get and post treat only 2xx responses as success; other status codes, network errors and
     * body-read errors all reach onFial.
     */
    public static void get(final String url, final ResonpseListener listener){
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // The callback runs on an OkHttp worker thread, so listener code (and the recursion in
        // sendNext) runs off the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener!=null){
                    listener.onFial(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try{
                    if(listener!=null) {
                        if (response.isSuccessful()) {
                            // Reading the body can throw, and that exception is routed to onFial
                            // by the catch below.
                            listener.onSuc(response.body().string());
                        } else {
                            listener.onFial(new Exception("http code: " + response.code()));
                        }

                    }
                }catch (Exception e){
                    if(listener!=null){ listener.onFial(e); }
                }
            }
        });

    }

    /**
     * Identical to get except the encoded payload is sent as a form-encoded "tv" field in a POST
     * body.
     */
    public static void post(final String url, final String tv, final ResonpseListener listener){
        FormBody body = new FormBody.Builder()
                .add("tv",tv)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener!=null){
                    listener.onFial(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try{
                    if(listener!=null) {
                        if (response.isSuccessful()) {
                            listener.onSuc(response.body().string());
                        } else {
                            listener.onFial(new Exception("http code: " + response.code()));
                        }

                    }
                }catch (Exception e){
                    if(listener!=null){ listener.onFial(e); }
                }
            }
        });

    }
}
