// Stand-in for the remote VIP billing and sign-in service: every order stays unpaid, no media may be watched and nobody signs in, unless a test's own call (setPaid, signIn) says so; what a paid order bought (its media, or VIP for a VIP package) is then answered as paid.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves the paths of app.pay.url.ApiUrls on 127.0.0.1; point ApiUrls.host at url(). The
 * commodities are the ones given to setCommodities (none until then). Each order remembers the
 * media and account its commodities were asked for and the commodity its pay url was made for;
 * once setPaid marks it paid, the account may watch that media, and a commodity of a package
 * other than "vod" (single media) makes the account VIP.
 */
public class PayServiceStandIn {
    private final HttpServer server;
    private final Set<String> paidOrders = new HashSet<String>();
    private final Map<String, String[]> scannedCodes = new HashMap<String, String[]>();
    private final Set<String> signedInAccounts = new HashSet<String>();
    private final Map<String, String[]> orders = new HashMap<String, String[]>(); // orderCode -> mediaId, accountId, commodityId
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
        paidOrders.add(orderCode);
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
                return ok("{\"status\":" + str(paidOrders.contains(q.get("orderCode")) ? "success" : "unpaid") + "}");
            case "/pay/media_auth":
                return ok("{\"accountId\":" + str(q.get("accountId")) + ",\"objId\":" + str(q.get("mediaId"))
                        + ",\"canWatch\":" + str(canWatch(q.get("accountId"), q.get("mediaId"), q.get("vipType")) ? "1" : "0")
                        + ",\"episodesPayMode\":\"0\",\"episodesPayNums\":0,\"isLogin\":"
                        + signedInAccounts.contains(q.get("accountId")) + "}");
            case "/user/pay_level": {
                String vip = isVip(q.get("accountId")) ? "1" : "0";
                return ok("{\"isvip\":" + str(vip) + ",\"adfree\":" + str(vip) + ",\"clarity\":\"\",\"freeChannels\":[]}");
            }
            case "/pay/packages": {
                // the paid orders of the account: VIP packages and single media
                JSONArray vip = new JSONArray();
                JSONArray vod = new JSONArray();
                for (Map.Entry<String, String[]> e : orders.entrySet()) {
                    String[] o = e.getValue();
                    if (paidOrders.contains(e.getKey()) && q.get("accountId") != null && q.get("accountId").equals(o[1])) {
                        JSONObject pkg = packageOf(o[2]);
                        JSONObject item = new JSONObject();
                        if (pkg != null && !"vod".equalsIgnoreCase(pkg.getString("packageCode"))) {
                            item.put("id", e.getKey());
                            item.put("vipName", pkg.getString("packageName"));
                            item.put("isVip", 1);
                            item.put("isSignCommodity", 0);
                            vip.add(item);
                        } else {
                            item.put("mediaId", o[0]);
                            vod.add(item);
                        }
                    }
                }
                return ok("{\"vipList\":" + vip.toJSONString() + ",\"vodList\":" + vod.toJSONString() + "}");
            }
            case "/vip/mac_check":
                return ok("{\"check\":\"0\"}");
            case "/user/mac_login": {
                String id = "device-" + q.get("deviceId");
                return ok("{\"accountId\":" + str(id) + ",\"token\":" + str(id + "-token") + ",\"accountName\":\"\",\"openId\":\"\"}");
            }
            case "/user/login_qrcode": {
                String rcode = UUID.randomUUID().toString();
                return ok("{\"loginUrl\":" + str(url() + "/user/scan?rcode=" + rcode) + ",\"rcode\":" + str(rcode)
                        + ",\"interval\":5,\"delay\":10}");
            }
            case "/user/login_poll": {
                String[] account = scannedCodes.get(q.get("rcode"));
                if (account == null) {
                    return fail("404");
                }
                signedInAccounts.add(account[0]);
                return ok("{\"accountId\":" + str(account[0]) + ",\"phone\":" + str(account[1]) + ",\"token\":"
                        + str(account[0] + "-token") + "}");
            }
            case "/user/order_account": {
                // the account that paid the order signs in on the TV
                String[] order = orders.get(q.get("orderCode"));
                if (order == null || order[1] == null || !paidOrders.contains(q.get("orderCode"))) {
                    return fail("404");
                }
                signedInAccounts.add(order[1]);
                return ok("{\"accountId\":" + str(order[1]) + ",\"phone\":" + str(order[1]) + ",\"token\":"
                        + str(order[1] + "-token") + "}");
            }
            case "/user/vip_info": {
                boolean in = signedInAccounts.contains(q.get("accountId"));
                boolean vip = isVip(q.get("accountId"));
                return ok("{\"accountId\":" + str(q.get("accountId")) + ",\"accountName\":" + str(in ? q.get("accountId") : "")
                        + ",\"isLogin\":" + in + ",\"vip\":" + vip + ",\"payType\":" + str(vip ? "vip" : "noVip")
                        + ",\"vipInfos\":" + (vip ? "[{\"privilegeType\":\"vip\",\"vipStatus\":1,\"validEndTime\":"
                        + (System.currentTimeMillis() / 1000 + 30L * 24 * 3600) + "}]" : "[]") + "}");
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

    /** The account paid an order for this media, or is VIP and the media is not sold singly ("vod"). */
    private boolean canWatch(String accountId, String mediaId, String vipType) {
        for (Map.Entry<String, String[]> e : orders.entrySet()) {
            String[] o = e.getValue();
            if (paidOrders.contains(e.getKey()) && accountId != null && accountId.equals(o[1])
                    && mediaId != null && mediaId.equals(o[0])) {
                return true;
            }
        }
        return isVip(accountId) && !"vod".equalsIgnoreCase(vipType);
    }

    /** The account paid an order whose commodity belongs to a package other than "vod". */
    private boolean isVip(String accountId) {
        for (Map.Entry<String, String[]> e : orders.entrySet()) {
            String[] o = e.getValue();
            if (paidOrders.contains(e.getKey()) && accountId != null && accountId.equals(o[1])) {
                JSONObject pkg = packageOf(o[2]);
                if (pkg != null && !"vod".equalsIgnoreCase(pkg.getString("packageCode"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private JSONObject packageOf(String commodityId) {
        JSONArray packages = commoditiesJson == null ? null : JSON.parseObject(commoditiesJson).getJSONArray("packages");
        for (int i = 0; commodityId != null && packages != null && i < packages.size(); i++) {
            JSONObject pkg = packages.getJSONObject(i);
            JSONArray commodities = pkg.getJSONArray("commodities");
            for (int j = 0; commodities != null && j < commodities.size(); j++) {
                if (commodityId.equals(commodities.getJSONObject(j).getString("commodityId"))) {
                    return pkg;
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
