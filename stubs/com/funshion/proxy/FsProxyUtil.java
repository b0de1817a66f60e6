// Stand-in for the P2P native proxy library (JNI, not served): accelerates nothing. An added http(s) task is
// answered with its own address as play_url; fsp tasks, which only the native kernel can fetch, fail with error_code -1.
package com.funshion.proxy;

import org.json.JSONArray;
import org.json.JSONObject;

public class FsProxyUtil {
    public static int mJniLogLevel;
    private static final FsProxyUtil INSTANCE = new FsProxyUtil();
    private boolean initialised;

    public static FsProxyUtil getInstance() {
        return INSTANCE;
    }

    public synchronized int initialProxyAndService(String mac, String ip, String filesPath, String deviceId, int platform,
            String dumpPath, String appName, String tag, String userId, String channelId, String extra) {
        initialised = true;
        return 0;
    }

    public synchronized int releaseProxyAndService() {
        initialised = false;
        return 0;
    }

    public int reconnectFunshionService(String ip, String deviceId) {
        return initialised ? 0 : -1;
    }

    public int setPrintKernelLog(boolean enabled) {
        return initialised ? 0 : -1;
    }

    /** Answers a JSON request {"cmd":..,"param":{..}} with {"status":..,"data":{..}}. */
    public synchronized String syncSendRequest(String request) {
        try {
            JSONObject response = new JSONObject();
            if (!initialised) {
                return response.put("status", 1).toString();
            }
            JSONObject req = new JSONObject(request);
            JSONObject param = req.optJSONObject("param");
            JSONObject data = new JSONObject();
            if (req.optInt("cmd") == 1 && param != null) {
                JSONArray tasks = new JSONArray();
                JSONArray in = param.optJSONArray("task_list");
                for (int i = 0; in != null && i < in.length(); i++) {
                    JSONObject task = in.getJSONObject(i);
                    String url = task.optString("url");
                    int bar = url.indexOf('|');
                    String address = bar < 0 ? url : url.substring(0, bar);
                    boolean direct = address.startsWith("http://") || address.startsWith("https://");
                    JSONObject out = new JSONObject();
                    out.put("error_code", direct ? 0 : -1);
                    out.put("file_name", task.optString("file_name"));
                    int slash = url.indexOf('/');
                    out.put("infohash", slash >= 0 && slash < bar ? url.substring(slash + 2, bar) : "");
                    out.put("play_url", direct ? address : "");
                    tasks.put(out);
                }
                data.put("mode", 1).put("task_list", tasks);
            } else if (req.optInt("cmd") == 2 && param != null) {
                data.put("mode", param.optInt("mode", -1)).put("taskinfo_list", new JSONArray());
            }
            return response.put("status", 0).put("data", data).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
