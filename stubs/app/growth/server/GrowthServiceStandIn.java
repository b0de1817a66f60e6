// Stand-in for the remote growth (planting game) service: it answers each path of app.growth.api.GrowthRequests with what a test's own call put in for it, and keeps the requests that the app's calls send.
package app.growth.server;

import com.alibaba.fastjson.JSON;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves on 127.0.0.1 (the setting growth.service.host points the app at url()). A path with
 * nothing put in answers retCode 404.
 */
public class GrowthServiceStandIn {
    private final HttpServer server;
    private final Map<String, String> answers = new HashMap<String, String>();
    private final Map<String, List<JSONObject>> received = new HashMap<String, List<JSONObject>>();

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

    /** From now on path answers success with this data (JSON, or null for none). */
    public synchronized void answer(String path, String dataJson) {
        JSONObject res = new JSONObject();
        res.put("retCode", "200");
        res.put("retMsg", "ok");
        res.put("data", dataJson == null ? null : JSON.parse(dataJson));
        answers.put(path, res.toJSONString());
    }

    /** From now on path answers this failure. */
    public synchronized void refuse(String path, String retCode, String retMsg) {
        answers.put(path, fail(retCode, retMsg));
    }

    /** The requests (JSON) the app sent to path, oldest first. */
    public synchronized List<JSONObject> received(String path) {
        List<JSONObject> list = received.get(path);
        return list == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(list);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        try (InputStream body = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = body.read(buf)) != -1; ) {
                in.write(buf, 0, n);
            }
        }
        String text = new String(in.toByteArray(), StandardCharsets.UTF_8);
        String answer;
        synchronized (this) {
            if (!received.containsKey(path)) {
                received.put(path, new ArrayList<JSONObject>());
            }
            received.get(path).add(text.isEmpty() ? new JSONObject() : JSON.parseObject(text));
            answer = answers.containsKey(path) ? answers.get(path) : fail("404", "nothing put in for " + path);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String fail(String retCode, String retMsg) {
        JSONObject res = new JSONObject();
        res.put("retCode", retCode);
        res.put("retMsg", retMsg);
        return res.toJSONString();
    }
}
