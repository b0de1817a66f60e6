/*
 * Sends form-encoded POST requests and returns the response body as text. post builds the body and
 * does the transfer. postSigned first adds a signature entry to the params, and requestAuth parses
 * the body as JSON into an AuthResult. Network and parse errors propagate from post and postSigned
 * but become null in requestAuth.
 */
package app.core.net;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import app.core.config.ChannelConfig;
import app.model.AuthResult;
import app.util.SignUtil;

/**
 * Form POSTs to the OTT account server.
 */
public class HttpClient {

    /** Posts params and reads {errorCode, message, token}; null when the call fails. */
    public static AuthResult requestAuth(String url, Map<String, String> params, int timeout) {
        try {
            JSONObject json = new JSONObject(post(url, params, timeout));
            AuthResult result = new AuthResult();
            int errorCode = json.optInt("errorCode", -1);
            // A missing errorCode reads as -1, so it and any other non-positive code are stored as
            // 0 in both fields; for example, 1002 stays 1002 and -5 becomes 0.
            result.setErrorCode(errorCode <= 0 ? 0 : errorCode);
            result.setResultCode(errorCode <= 0 ? 0 : errorCode);
            result.setMessage(json.optString("message"));
            result.setToken(json.optString("token"));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Like post; with sign set, adds a "signature" of the app key and the values in name order. */
    public static String postSigned(String url, Map<String, String> params, int timeout, boolean sign) throws Exception {
        if (sign) {
            // The string to sign is the app key followed by every value in ascending key order,
            // with null values as empty; for example, {b=2, a=1} gives the key followed by "12".
            StringBuilder sb = new StringBuilder(ChannelConfig.getAppKey());
            for (String value : new TreeMap<String, String>(params).values()) {
                sb.append(value == null ? "" : value);
            }
            // The entry is put into the caller's own map, so params must be mutable and still
            // holds the signature after the call.
            params.put("signature", SignUtil.sign(sb.toString(), ChannelConfig.getAppKey()).toLowerCase());
        }
        return post(url, params, timeout);
    }

    /** Posts params form-encoded and returns the body. */
    public static String post(String url, Map<String, String> params, int timeout) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys go in unencoded, and a null or empty value becomes an empty value; for example,
            // {a=null, b="x&y"} gives a=&b=x%26y.
            body.append(e.getKey()).append('=').append(URLEncoder.encode(TextUtils.isEmpty(e.getValue()) ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            // HttpURLConnection.getInputStream throws for an HTTP error status (400 and above), so
            // such responses surface as exceptions rather than as a body.
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            is.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
