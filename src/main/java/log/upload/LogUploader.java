/*
 * Uploads a local file to a given URL as a single-part multipart/form-data POST, and fetches a
 * JSON array of upload addresses from a fixed endpoint. Both network methods open either a
 * ProxyHost connection or a direct URL connection and pass it to readJsonResponse, which parses
 * the body only on HTTP 200. After an upload, isSuccess reads the reply. Each connection is
 * disconnected in a finally block, so its response has to be read before the method returns.
 */
package log.upload;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import log.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.fun.com.funnet.proxy.ProxyHost;

public class LogUploader {

    /**
     * Used as the key inside the reply's "ips" object; the array stored under it is what
     * fetchStaticIps returns.
     */
    public static final String DEFAULT_HOST = "yhds-admin.tv.funshion.com";

    /**
     * CRLF placed between multipart header lines and before the closing boundary; the upload's
     * fixed body length is computed from these same bytes.
     */
    public static String lineSeparator = "\r\n";


    /**
     * Read the response body of the connection as json
     * @param conn http connection to read json response from
     * @return the json object, or null if the response is not 200 or can't be read
     */
    public static JSONObject readJsonResponse(HttpURLConnection conn) {
        // Any failure, including a body that is not valid JSON, becomes null, so callers cannot
        // tell a network error from a bad reply.
        try {
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();

                int tmp;
                byte[] buf = new byte[1204];
                ByteArrayOutputStream out = new ByteArrayOutputStream();

                // read returns -1 at end of stream; each chunk is appended until then, so the
                // whole body is buffered in memory.
                while ((tmp = in.read(buf)) >= 0) {
                    out.write(buf, 0, tmp);
                }

                return new JSONObject(out.toString());
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Sends a fixed request and returns the array found under DEFAULT_HOST when "retcode" is the
     * string "200", otherwise null. The query argument is never sent; it is only tested for
     * "feedback". A null query throws inside the try block, is caught, and whatever was collected
     * so far is returned.
     */
    public static JSONArray fetchStaticIps(String query) {
        HttpURLConnection conn = null;

        JSONArray ips=null;

        try {

            if(ProxyHost.isProxyEnabled()){
                conn = ProxyHost.getProxyConnection("https://etc.tv.example/tv/staticips?cl=tvclient&fudid=<device-id>&version=3.5.5.1&sid=FD4351A-LU&mac=00:00:00:00:00:00&chiptype=638&chipId=<chip-id>&account_id=<account-id>");
            }else {
                conn = (HttpURLConnection) new URL("https://etc.tv.example/tv/staticips?cl=tvclient&fudid=<device-id>&version=3.5.5.1&sid=FD4351A-LU&mac=00:00:00:00:00:00&chiptype=638&chipId=<chip-id>&account_id=<account-id>").openConnection();
            }

            conn.setInstanceFollowRedirects(true);
            conn.setReadTimeout(60000);
            conn.setConnectTimeout(60000);
            conn.setRequestProperty("Accept", "*/*");
            conn.connect();

            JSONObject result = readJsonResponse(conn);
            if (result!=null) {
                if("200".equals(result.optString("retcode",null))){
                    // get ips
                    JSONObject ipsjson = result.optJSONObject("ips");
                    if(ipsjson!=null){
                        ips = ipsjson.optJSONArray(DEFAULT_HOST);
                    }
                }
            }

            // For feedback queries, two fixed upload addresses are appended after any fetched
            // ones, and an empty array is created first if the fetch gave nothing.
            if(query.contains("feedback")){
                if(ips==null){
                    ips = new JSONArray();
                }
                ips.put("http://log.example/upload?token=<upload-token>");
                ips.put("http://203.0.113.1/upload?token=<upload-token>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            Utils.closeQuietly(null);
            Utils.disconnectQuietly(conn);
        }

        return ips;
    }


    /**
     * True only when the status is HTTP 200 and the JSON body has integer "retCode" 200; a missing
     * key falls back to -1 and gives false.
     */
    public static boolean isSuccess(HttpURLConnection conn) {
        JSONObject result = readJsonResponse(conn);
        if (result != null) {
            return result.optInt("retCode", -1) == 200;
        }
        return false;
    }


    /**
     * Empty path or upUrl throws IllegalArgumentException; an empty fileName falls back to the
     * last path segment. IOExceptions from the connection or file reach the caller after cleanup.
     */
    public static boolean uploadFile(String path, String fileName, String upUrl) throws IOException {
        if(TextUtils.isEmpty(path) || TextUtils.isEmpty(upUrl)){
            Log.e("Uploader", "Invalid request:" + path + " : " + fileName + " : " + upUrl);
            throw new IllegalArgumentException();
        }

        if( TextUtils.isEmpty (fileName)) {
            fileName = new File(path).getName();
        }

        // For millis 12345 the boundary is "---12345---", and each delimiter line is "--" plus
        // that string.
        String boundary = "---"  + System.currentTimeMillis() + "---";
        FileInputStream fin = null;
        HttpURLConnection conn = null;
        try {

            if(ProxyHost.isProxyEnabled()){
                conn = ProxyHost.getProxyConnection(upUrl);
            }else {
                conn = (HttpURLConnection) new URL(upUrl).openConnection();
            }

            Uri uri = Uri.parse(upUrl);
            conn.addRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Sets Host to the authority of upUrl, so a proxied request still names the target
            // server.
            conn.addRequestProperty("Host", uri.getAuthority());
            conn.addRequestProperty("fn", fileName);
            // The auth header is the hex MD5 of the file name plus a fixed suffix, so it has to be
            // recomputed whenever fn changes.
            conn.addRequestProperty("auth", Utils.md5Hex((fileName + "<upload-auth-salt>").getBytes()));
            conn.setDoOutput(true);
            long fileSize = 0;
            byte[] preParts = ( "--" + boundary + lineSeparator
                    + "Content-Disposition: form-data; name=\"file\"; "
                    + "filename=\"" + fileName + "\"" + lineSeparator + lineSeparator).getBytes();

            byte[] endParts = (lineSeparator + "--" + boundary + "--").getBytes();
            // The declared length has to equal the bytes actually written. With a boundary of
            // "---12345---", endParts is 2+2+11+2 = 17 bytes, which is added to the preamble bytes
            // and the file's size.
            fileSize=preParts.length+endParts.length+(new File(path)).length();
            // The long overload of setFixedLengthStreamingMode needs API 19, so older devices skip
            // it.
            if(Build.VERSION.SDK_INT>=19) {
                conn.setFixedLengthStreamingMode(fileSize);
            }
            conn.connect();

            OutputStream out = conn.getOutputStream();
            out.write(preParts);

            fin = new FileInputStream(path);
            Utils.copyStream(fin, out);


            out.write(endParts);
            // Closing the stream ends the request body before isSuccess reads the reply.
            out.close();

            return isSuccess(conn);

        } finally {

            Utils.closeQuietly(fin);
            Utils.disconnectQuietly(conn);
        }
    }
}
