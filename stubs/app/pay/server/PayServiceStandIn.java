// Stand-in for the remote VIP billing and sign-in service: every order stays unpaid, no media may be watched and nobody signs in, unless a test's own call (setPaid, signIn) says so; what a paid order bought (its media when bought singly, or VIP for a VIP package) is then answered as paid.
package app.pay.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves the paths of app.pay.url.ApiUrls on 127.0.0.1, at url() (the setting vip.service.host).
 * The commodities are the ones given to setCommodities (none until then). Each order remembers the
 * media and account its commodities were asked for and the commodity its pay url was made for;
 * once setPaid marks it paid, a commodity of the package "vod" (single media) lets the account
 * watch that media, and a commodity of another package makes the account VIP of that package's
 * code for the commodity's validTime (hours), renewing itself when the commodity has a
 * signDescType until the app calls the package's unsignUri. media_auth names the media asked for
 * (objId).
 */
public class PayServiceStandIn {
    private final HttpServer server;
    private final Map<String, Long> paidOrders = new HashMap<String, Long>(); // orderCode -> time paid
    private final Map<String, String[]> scannedCodes = new HashMap<String, String[]>();
    private final Map<String, String> signedInAccounts = new HashMap<String, String>(); // accountId -> phone
    private final Map<String, String[]> orders = new HashMap<String, String[]>(); // orderCode -> mediaId, accountId, commodityId
    private final Set<String> unsignedOrders = new HashSet<String>();
    private String commoditiesJson;

    public PayServiceStandIn() throws IOException {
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

    /** The data object of the commodities answer (a VipCommodityData as JSON). */
    public synchronized void setCommodities(String vipCommodityDataJson) {
        commoditiesJson = vipCommodityDataJson;
    }

    public synchronized void setPaid(String orderCode) {
        paidOrders.put(orderCode, System.currentTimeMillis());
    }

    /** The login QR code rcode is scanned by the phone account accountId. */
    public synchronized void signIn(String rcode, String accountId, String phone) {
        scannedCodes.put(rcode, new String[]{accountId, phone});
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body;
        synchronized (this) {
            body = answer(ex.getRequestURI().getPath(), q);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String answer(String path, Map<String, String> q) {
        switch (path) {
            case "/pay/commodities":
                if (commoditiesJson == null) {
                    return fail("435");
                }
                order(JSON.parseObject(commoditiesJson).getString("orderCode"), q.get("mediaId"), q.get("accountId"), null);
                return ok(commoditiesJson);
            case "/pay/pay_url":
            case "/pay/point_pay_url": {
                String order = q.get("orderCode");
                order(order, null, q.get("accountId"), q.get("commodityId"));
                return ok("{\"order_code\":" + str(order) + ",\"pay_url\":" + str(url() + "/pay/page?order=" + order)
                        + ",\"price\":" + str(q.get("price")) + "}");
            }
            case "/pay/order_state":
                return ok("{\"status\":" + str(paidOrders.containsKey(q.get("orderCode")) ? "success" : "unpaid") + "}");
            case "/pay/media_auth":
                return ok("{\"objId\":" + str(q.get("mediaId")) + ",\"canWatch\":" + str(canWatch(q.get("accountId"), q.get("mediaId"), q.get("vipType")) ? "1" : "0") + "}");
            case "/user/pay_level":
                return ok("{\"isvip\":" + str(vipPackages(q.get("accountId")).isEmpty() ? "0" : "1") + "}");
            case "/pay/packages": {
                // the VIP packages the account paid for
                JSONArray vip = new JSONArray();
                for (Map.Entry<String, JSONObject[]> e : vipPackages(q.get("accountId")).entrySet()) {
                    JSONObject item = new JSONObject();
                    item.put("vipName", e.getValue()[0].getString("packageName"));
                    item.put("vipEndTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(endTime(e.getKey(), e.getValue()[1]))));
                    item.put("isSignCommodity", renews(e.getKey(), e.getValue()[1]) ? 1 : 0);
                    item.put("unsignUri", url() + "/pay/unsign?orderCode=" + e.getKey());
                    vip.add(item);
                }
                return ok("{\"vipList\":" + vip.toJSONString() + "}");
            }
            case "/pay/unsign":
                unsignedOrders.add(q.get("orderCode"));
                return ok("{}");
            case "/user/mac_login": {
                String id = "device-" + q.get("deviceId");
                return ok("{\"accountId\":" + str(id) + ",\"token\":" + str(id + "-token") + "}");
            }
            case "/user/login_qrcode": {
                String rcode = UUID.randomUUID().toString();
                return ok("{\"loginUrl\":" + str(url() + "/user/scan?rcode=" + rcode) + ",\"rcode\":" + str(rcode) + "}");
            }
            case "/user/login_poll": {
                String[] account = scannedCodes.get(q.get("rcode"));
                if (account == null) {
                    return fail("404");
                }
                signedInAccounts.put(account[0], account[1]);
                return ok("{\"accountId\":" + str(account[0]) + ",\"token\":" + str(account[0] + "-token") + "}");
            }
            case "/user/order_account": {
                // the account that paid the order signs in on the TV
                String[] order = orders.get(q.get("orderCode"));
                if (order == null || order[1] == null || !paidOrders.containsKey(q.get("orderCode"))) {
                    return fail("404");
                }
                signedInAccounts.put(order[1], order[1]);
                return ok("{\"accountId\":" + str(order[1]) + ",\"token\":" + str(order[1] + "-token") + "}");
            }
            case "/user/vip_info": {
                String accountId = q.get("accountId");
                JSONArray infos = new JSONArray();
                for (Map.Entry<String, JSONObject[]> e : vipPackages(accountId).entrySet()) {
                    JSONObject info = new JSONObject();
                    info.put("privilegeType", e.getValue()[0].getString("packageCode"));
                    info.put("vipStatus", 1);
                    info.put("validEndTime", endTime(e.getKey(), e.getValue()[1]));
                    infos.add(info);
                }
                boolean in = signedInAccounts.containsKey(accountId);
                return ok("{\"accountId\":" + str(accountId) + ",\"accountName\":" + str(in ? signedInAccounts.get(accountId) : "")
                        + ",\"isLogin\":" + in + ",\"vip\":" + !infos.isEmpty() + ",\"payType\":" + str(infos.isEmpty() ? "noVip" : "hasVip")
                        + ",\"vipInfos\":" + infos.toJSONString() + "}");
            }
            default:
                return fail("404");
        }
    }

    /** Keeps what each request tells of the order; a null leaves the value known before. */
    private void order(String orderCode, String mediaId, String accountId, String commodityId) {
        if (orderCode == null) {
            return;
        }
        String[] o = orders.get(orderCode);
        if (o == null) {
            o = new String[3];
            orders.put(orderCode, o);
        }
        String[] given = {mediaId, accountId, commodityId};
        for (int i = 0; i < 3; i++) {
            if (given[i] != null && !given[i].isEmpty()) {
                o[i] = given[i];
            }
        }
    }

    /** The account paid an order that bought this media singly ("vod"), or is VIP and the media is not sold singly. */
    private boolean canWatch(String accountId, String mediaId, String vipType) {
        for (Map.Entry<String, String[]> e : orders.entrySet()) {
            String[] o = e.getValue();
            if (paidOrders.containsKey(e.getKey()) && accountId != null && accountId.equals(o[1])
                    && mediaId != null && mediaId.equals(o[0]) && commodity(o[2]) != null
                    && "vod".equalsIgnoreCase(commodity(o[2])[0].getString("packageCode"))) {
                return true;
            }
        }
        return !vipPackages(accountId).isEmpty() && !"vod".equalsIgnoreCase(vipType);
    }

    /** The package and commodity (in that order) of the account's paid orders whose package is not "vod", by order code. */
    private Map<String, JSONObject[]> vipPackages(String accountId) {
        Map<String, JSONObject[]> bought = new HashMap<String, JSONObject[]>();
        for (Map.Entry<String, String[]> e : orders.entrySet()) {
            String[] o = e.getValue();
            if (paidOrders.containsKey(e.getKey()) && accountId != null && accountId.equals(o[1])) {
                JSONObject[] c = commodity(o[2]);
                if (c != null && !"vod".equalsIgnoreCase(c[0].getString("packageCode"))) {
                    bought.put(e.getKey(), c);
                }
            }
        }
        return bought;
    }

    /** When the paid order's VIP ends (ms): the time paid and its commodity's validTime in hours. */
    private long endTime(String orderCode, JSONObject commodity) {
        return paidOrders.get(orderCode) + commodity.getLongValue("validTime") * 3600000L;
    }

    /** The order's commodity is signed to renew itself (has a signDescType), and the app did not call its unsignUri. */
    private boolean renews(String orderCode, JSONObject commodity) {
        String signType = commodity.getString("signDescType");
        return signType != null && !signType.isEmpty() && !unsignedOrders.contains(orderCode);
    }

    /** The package and the commodity of that id among the commodities given; null when none is. */
    private JSONObject[] commodity(String commodityId) {
        JSONArray packages = commoditiesJson == null ? null : JSON.parseObject(commoditiesJson).getJSONArray("packages");
        for (int i = 0; commodityId != null && packages != null && i < packages.size(); i++) {
            JSONObject pkg = packages.getJSONObject(i);
            JSONArray commodities = pkg.getJSONArray("commodities");
            for (int j = 0; commodities != null && j < commodities.size(); j++) {
                if (commodityId.equals(commodities.getJSONObject(j).getString("commodityId"))) {
                    return new JSONObject[]{pkg, commodities.getJSONObject(j)};
                }
            }
        }
        return null;
    }

    private static String ok(String data) {
        return "{\"retCode\":\"200\",\"retMsg\":\"ok\",\"data\":" + data + "}";
    }

    private static String fail(String code) {
        return "{\"retCode\":\"" + code + "\",\"retMsg\":\"\"}";
    }

    private static String str(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }
}
