// Stand-in for the remote growth (planting game) service: it answers from the messages, exchange records and treasure boxes that a test's own calls put in (messages, exchange records, boxes, missions), and keeps their state.
package app.growth.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the paths of app.growth.api.GrowthRequests on 127.0.0.1; point GrowthRequests.host at
 * url(). Unsigned requests answer retCode 401 and unknown paths 404.
 */
public class GrowthServiceStandIn {
    private final HttpServer server;
    private final JSONArray friendMessages = new JSONArray();
    private final JSONArray systemMessages = new JSONArray();
    private final List<String> readMessageIds = new ArrayList<String>();
    private final JSONArray exchangeRecords = new JSONArray();
    private final Map<String, JSONObject> boxes = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONArray> boxPrizes = new LinkedHashMap<String, JSONArray>();
    private final JSONArray tasks = new JSONArray();
    private JSONObject user = new JSONObject();

    public GrowthServiceStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A PlantingMessage as JSON, from a friend (true) or from the system. */
    public synchronized void addMessage(boolean fromFriend, String messageJson) {
        (fromFriend ? friendMessages : systemMessages).add(JSON.parseObject(messageJson));
    }

    public synchronized List<String> readMessageIds() {
        return new ArrayList<String>(readMessageIds);
    }

    /** An ExchangeRecord as JSON. */
    public synchronized void addExchangeRecord(String recordJson) {
        exchangeRecords.add(JSON.parseObject(recordJson));
    }

    /** A box (id, name, index, vv, status) and the prizes (BoxPrize array) that opening it gives. */
    public synchronized void addBox(String boxJson, String prizesJson) {
        JSONObject box = JSON.parseObject(boxJson);
        boxes.put(box.getString("id"), box);
        boxPrizes.put(box.getString("id"), JSON.parseArray(prizesJson));
    }

    public synchronized int boxStatus(String id) {
        return boxes.get(id).getIntValue("status");
    }

    /** The user's growth profile (UserInfo as JSON: level, exp, expToUpgrade, points ...). */
    public synchronized void setUser(String userJson) {
        user = JSON.parseObject(userJson);
    }

    /** A mission (MissionInfo as JSON). */
    public synchronized void addTask(String taskJson) {
        tasks.add(JSON.parseObject(taskJson));
    }

    public synchronized int taskFinished(int id) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.getJSONObject(i).getIntValue("id") == id) {
                return tasks.getJSONObject(i).getIntValue("isFinished");
            }
        }
        return -1;
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject req;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            req = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        }
        String body;
        synchronized (this) {
            body = answer(ex.getRequestURI().getPath(), req);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String answer(String path, JSONObject req) {
        if (req.getString("sign") == null) {
            return fail("401", "unsigned request");
        }
        switch (path) {
            case "/api/growth/message/list": {
                JSONObject data = new JSONObject();
                data.put("friendMessages", friendMessages);
                data.put("systemMessages", systemMessages);
                return ok(data);
            }
            case "/api/growth/message/read": {
                String id = req.getString("msgId");
                for (JSONArray list : new JSONArray[]{friendMessages, systemMessages}) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.getJSONObject(i).getString("msgId").equals(id)) {
                            list.getJSONObject(i).put("status", 1);
                            readMessageIds.add(id);
                            return ok(null);
                        }
                    }
                }
                return fail("404", "no such message");
            }
            case "/api/growth/mainPage": {
                JSONObject data = new JSONObject();
                data.put("tasks", tasks);
                data.put("userInfo", user);
                return ok(data);
            }
            case "/api/growth/task/done":
                return completeTask(req.getIntValue("taskId"));
            case "/api/growth/exchange/records": {
                JSONObject data = new JSONObject();
                data.put("records", exchangeRecords);
                return ok(data);
            }
            case "/api/growth/box/preload":
                return ok(new JSONArray(new ArrayList<Object>(boxes.values())));
            case "/api/growth/box/open": {
                JSONObject box = boxes.get(req.getString("boxId"));
                if (box == null || box.getIntValue("status") != 0) {
                    return fail("410", "box cannot be opened");
                }
                box.put("status", 1);
                return ok(boxPrizes.get(box.getString("id")));
            }
            default:
                return fail("404", "unknown path " + path);
        }
    }

    /** Marks the task finished and adds its experience and points to the user, levelling up as the experience allows. */
    private String completeTask(int id) {
        for (int i = 0; i < tasks.size(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            if (task.getIntValue("id") != id) {
                continue;
            }
            if (task.getIntValue("isFinished") == 1) {
                return fail("409", "task already done");
            }
            task.put("isFinished", 1);
            int exp = user.getIntValue("exp") + task.getIntValue("exp");
            int level = user.getIntValue("level");
            int toUpgrade = user.getIntValue("expToUpgrade");
            while (toUpgrade > 0 && exp >= toUpgrade) {
                exp -= toUpgrade;
                level++;
            }
            user.put("exp", exp);
            user.put("level", level);
            user.put("points", user.getIntValue("points") + task.getIntValue("points"));
            user.put("levelDifferExp", toUpgrade - exp);
            JSONObject result = new JSONObject(user);
            result.put("addExp", task.getIntValue("exp"));
            result.put("addPoints", task.getIntValue("points"));
            return ok(result);
        }
        return fail("404", "no such task");
    }

    private static String ok(Object data) {
        JSONObject res = new JSONObject();
        res.put("retCode", "200");
        res.put("retMsg", "ok");
        res.put("data", data);
        return res.toJSONString();
    }

    private static String fail(String code, String msg) {
        JSONObject res = new JSONObject();
        res.put("retCode", code);
        res.put("retMsg", msg);
        return res.toJSONString();
    }
}
