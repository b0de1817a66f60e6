/*
 * Keeps a hostname-to-IPv4 address table together with the time it was built, and stores it in an
 * app-private file as JSON encrypted with the DES_EDE3 cipher from CipherFactory. saveToCache
 * stamps a new table with the current time, converts it with toJson and writes the encrypted
 * bytes. loadFromCache reads and decrypts the file, then rebuilds the table through fromJson,
 * which keeps the stored time, so age counts from the original save. Address strings go through
 * parseAddress and parseIpv4, which return null for unusable input instead of throwing.
 */
package net.dalrozo;

import android.content.Context;
import android.text.TextUtils;

import android.support.annotation.Nullable;

import com.funshion.commlib.util.cipher.CipherFactory;

import app.file.FileUtils;

import java.io.File;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HostMap {

    /**
     * The result of delete is ignored, so a missing file is not an error.
     */
    public static void deleteCache(Context context) {
        File cacheFile = getCacheFile(context);
        cacheFile.delete();
    }

    /**
     * Load, save and delete all use this path; getDir creates the private directory if it is
     * absent.
     */
    public static File getCacheFile(Context context) {
        final File folder = context.getDir("com.funshion.toolkits.android", Context.MODE_PRIVATE);
        return new File(folder, "host_map.dat");
    }

    /**
     * Null or empty text gives null; only IPv4 text is understood, and anything else also ends as
     * null in parseIpv4.
     */
    public static InetAddress parseAddress(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        } else {
            return parseIpv4(s);
        }
    }

    /**
     * Returns null for a null or empty array, but an empty list when every element fails to parse,
     * so callers must check both.
     */
    public static List<InetAddress> parseAddressList(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }

        final List<InetAddress> list = new LinkedList<>();
        for (int i = 0; i < array.length(); i++) {
            // optString turns non-string elements into text, so numbers or nested values pass
            // through the IPv4 parser and are dropped if they do not match.
            InetAddress address = parseAddress(array.optString(i));
            if (address != null) {
                list.add(address);
            }
        }

        return list;
    }

    public static InetAddress parseIpv4(String s) {
        final Pattern p = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
        final Matcher m = p.matcher(s);

        if (!m.find()) {
            return null;
        }

        String ip = m.group();
        String[] parts = ip.split("\\.");
        if (parts.length != 4) {
            return null;
        }

        byte[] bytes = new byte[4];
        try {
            for (int i = 0; i < parts.length; i++) {
                int value = Integer.parseInt(parts[i]);
                if (value < 0 || value >= 255) {
                    return null;
                }
                // The cast keeps the low eight bits, so 200 becomes -56, which getByAddress reads
                // back as 200; no name lookup happens because the address is given as bytes.
                bytes[i] = (byte) value;
            }
            return InetAddress.getByAddress(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static HostMap loadFromCache(Context context) {
        final File file = getCacheFile(context);
        if (!file.exists()) {
            return null;
        }

        try {
            byte[] encryptedBytes = FileUtils.readFileBytes(file.getAbsolutePath());
            byte[] jsonBytes = CipherFactory.getCipher(CipherFactory.CipherType.DES_EDE3).decrypt(encryptedBytes);
            // Decoded with the platform default charset, the same one json.getBytes() uses in
            // saveToCache.
            String json = new String(jsonBytes);
            return fromJson(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The table is valid only when every entry has at least one usable address: one bad entry
     * makes the whole result null rather than dropping just that host. Missing keys throw
     * JSONException to the caller, and loadFromCache turns that into null.
     */
    public static HostMap fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JSONObject o = new JSONObject(json);
        long generateTime = o.getLong("generate-time");
        JSONArray conf = o.getJSONArray("host-map");
        if (conf.length() == 0) {
            return null;
        }

        Map<String/*hostname*/, List<InetAddress>/*ips*/> hosts = new HashMap<>();
        for (int i = 0; i < conf.length(); i++) {
            JSONObject entry = conf.getJSONObject(i);
            String hostname = entry.getString("hostname");
            List<InetAddress> ipList = parseAddressList(entry.getJSONArray("ip-list"));
            if (ipList == null || ipList.isEmpty()) {
                return null;
            }
            // A repeated hostname replaces the earlier entry.
            hosts.put(hostname, ipList);
        }

        if (hosts.isEmpty()) {
            return null;
        }

        return new HostMap(generateTime, hosts);
    }

    /**
     * Returns the new in-memory table only when the write succeeded, and null for empty input or
     * for any encryption or write error.
     */
    @Nullable
    public static HostMap saveToCache(Context context, Map<String, List<InetAddress>> hosts) {
        try {
            if (hosts == null || hosts.isEmpty()) {
                return null;
            }

            HostMap m = new HostMap(System.currentTimeMillis(), hosts);
            String json = m.toJson();
            FileUtils.writeBytesToFile(
                    CipherFactory.getCipher(CipherFactory.CipherType.DES_EDE3).encrypt(json.getBytes()),
                    getCacheFile(context).getAbsolutePath()
            );

            return m;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public long generateTime;
    public Map<String/*hostname*/, List<InetAddress>/*ips*/> hosts;

    /**
     * The map is copied, so later changes to the caller's map do not reach this table, though the
     * address lists themselves are shared.
     */
    public HostMap(long generateTime, Map<String, List<InetAddress>> hosts) {
        this.generateTime = generateTime;
        this.hosts = new HashMap<>();
        this.hosts.putAll(hosts);
    }

    public Map<String/*hostname*/, List<InetAddress>/*ips*/> getHosts() {
        return hosts;
    }

    /**
     * The table is stale once 24 hours (60*60*24*1000 = 86,400,000 ms) have passed since
     * generateTime, or when it is empty. A generateTime in the future gives a negative age, so
     * such a table counts as fresh.
     */
    public boolean isExpired() {
        return (System.currentTimeMillis() - generateTime) >= 60 * 60 * 24 * 1000 || hosts.isEmpty();
    }

    /**
     * Produces the layout that fromJson reads: generate-time plus a host-map array of hostname and
     * ip-list objects, indented by two spaces. An empty table gives an empty string, which
     * fromJson turns back into null.
     */
    public final String toJson() throws JSONException {
        if (hosts == null || hosts.isEmpty()) {
            return "";
        }

        JSONArray ja = new JSONArray();
        for (String hostname : hosts.keySet()) {
            JSONArray ips = new JSONArray();
            for (InetAddress ip : hosts.get(hostname)) {
                // getHostAddress gives dotted text that parseIpv4 accepts on reload.
                ips.put(ip.getHostAddress());
            }

            JSONObject conf = new JSONObject();
            conf.put("hostname", hostname);
            conf.put("ip-list", ips);

            ja.put(conf);
        }

        JSONObject o = new JSONObject();
        o.put("generate-time", generateTime);
        o.put("host-map", ja);

        return o.toString(2);
    }
}
