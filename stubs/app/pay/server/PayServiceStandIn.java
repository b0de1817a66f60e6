// Stand-in for the remote VIP billing and sign-in service: every order stays unpaid, no media may be watched and nobody signs in, unless a test's own call (setPaid, signIn) says so.
package app.pay.server;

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
 * commodities are the ones given to setCommodities (none until then).
 */
public class PayServiceStandIn {
    private final HttpServer server;
    private final Set<String> paidOrders = new HashSet<String>();
    private final Map<String, String[]> scannedCodes = new HashMap<String, String[]>();
    private final Set<String> signedInAccounts = new HashSet<String>();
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
                return commoditiesJson == null ? fail("435") : ok(commoditiesJson);
            case "/pay/pay_url":
            case "/pay/point_pay_url": {
                String order = q.get("orderCode");
                return ok("{\"order_code\":" + str(order) + ",\"pay_url\":" + str(url() + "/pay/page?order=" + order)
                        + ",\"price\":" + str(q.get("price")) + "}");
            }
            case "/pay/order_state":
                return ok("{\"status\":" + str(paidOrders.contains(q.get("orderCode")) ? "success" : "unpaid") + "}");
            case "/pay/media_auth":
                return ok("{\"accountId\":" + str(q.get("accountId")) + ",\"objId\":" + str(q.get("mediaId"))
                        + ",\"canWatch\":\"0\",\"episodesPayMode\":\"0\",\"episodesPayNums\":0,\"isLogin\":"
                        + signedInAccounts.contains(q.get("accountId")) + "}");
            case "/user/pay_level":
                return ok("{\"isvip\":\"0\",\"adfree\":\"0\",\"clarity\":\"\",\"freeChannels\":[]}");
            case "/pay/packages":
                return ok("{\"vipList\":[],\"vodList\":[]}");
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
            case "/user/order_account":
                return fail("404");
            case "/user/vip_info": {
                boolean in = signedInAccounts.contains(q.get("accountId"));
                return ok("{\"accountId\":" + str(q.get("accountId")) + ",\"accountName\":" + str(in ? q.get("accountId") : "")
                        + ",\"isLogin\":" + in + ",\"vip\":false,\"payType\":\"noVip\",\"vipInfos\":[]}");
            }
            default:
                return fail("404");
        }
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
