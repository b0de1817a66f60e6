/*
 * Holds one process-wide HostMap and hands its addresses to OkHttp as a Dns. updateHostMap loads
 * the cached table; if it is missing or expired, it fetches conf.json from the backup domain over
 * HTTPS, parses the "ips" object and saves the result as the new cache. getDns and lookupAddresses
 * then answer from that table. Every access to hostMap locks on the manager, so the shared object
 * from getInstance is the entry point. lookupAddresses never loads the cache itself, so it only
 * sees a table after getDns or updateHostMap has run.
 */
package net.dalrozo;

import android.content.Context;
import android.text.TextUtils;

import android.support.annotation.Nullable;

import com.funshion.toolkits.android.commlib.network.HttpUtils;
import okhttp3.Dns;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HostMapManager {

    public static HostMapManager instance;

    /**
     * Creates the object lazily under the class lock, so concurrent first calls get the same
     * instance.
     */
    public static HostMapManager getInstance() {
        synchronized (HostMapManager.class) {
            if (instance == null) {
                instance = new HostMapManager();
            }
            return instance;
        }
    }

    public static URL buildConfUrl(String host) throws MalformedURLException {
        if (host.startsWith("http://")) {
            host = host.substring("http://".length());
        }
        if (!host.startsWith("https://")) {
            host = "https://" + host;
        }

        if (!host.endsWith("/")) {
            host += "/";
        }

        final String confUrl = host + "conf.json";
        return new URL(confUrl);
    }

    /**
     * Expects {"ips": {hostname: [ip, ...]}}. Hosts with no usable address are left out without
     * failing the whole map, unlike HostMap.fromJson; a missing "ips" object throws.
     */
    public static Map<String/*hostname*/, List<InetAddress>/*ip_list*/> parseHostMap(JSONObject conf) throws JSONException {
        final JSONObject ipsObject = conf.getJSONObject("ips");
        final Map<String/*hostname*/, List<InetAddress>/*ip_list*/> map = new HashMap<>(ipsObject.length());
        final Iterator<String> hostnames = ipsObject.keys();
        while (hostnames.hasNext()) {
            final String host = hostnames.next().trim();

            final List<InetAddress> ips = HostMap.parseAddressList(ipsObject.optJSONArray(host));
            if (ips != null && !ips.isEmpty()) {
                map.put(host, ips);
            }
        }

        return map;
    }

    public static JSONObject fetchConfig(String host) throws IOException, JSONException {
        final URL url = buildConfUrl(host);

        // No decompression is requested, so the body is read as raw bytes.
        final HttpResponse response = HttpUtils.request(url.toString(), null, HttpUtils.ResponseDecompressMethod.None);
        // Checked before getData so that the error message carries the URL and status.
        if (!response.isSuccess()) {
            throw new IOException(String.format("get %s fail, status code: %d", url, response.statusCode));
        }

        final String json = new String((byte[]) response.getData());
        return new JSONObject(json);
    }

    @Nullable
    public HostMap hostMap = null;

    public void clearCache(Context context) {
        synchronized (this) {
            hostMap = null;
            HostMap.deleteCache(context);
        }
    }

    /**
     * Loads the cache on first use and returns null when no usable table exists, so the caller can
     * fall back to its default resolver. CachedDns takes a copy, so a later update does not change
     * resolvers already handed out.
     */
    @Nullable
    public Dns getDns(Context context) {
        synchronized (this) {
            if (hostMap == null) {
                hostMap = HostMap.loadFromCache(context);
            }

            return hostMap != null ? new CachedDns(hostMap.getHosts()) : null;
        }
    }

    /**
     * Network I/O happens while the lock is held, so getDns, lookupAddresses and clearCache wait
     * for the fetch to finish. Failures before the save are printed and swallowed, leaving the old
     * table in place.
     */
    public void updateHostMap(Context context, @Nullable String backupDomain) {
        synchronized (this) {
            try {
                if (hostMap == null) {
                    hostMap = HostMap.loadFromCache(context);
                }
                if (hostMap != null && !hostMap.isExpired()) {
                    return;
                }

                if (TextUtils.isEmpty(backupDomain)) {
                    return;
                }

                Map<String/*hostname*/, List<InetAddress>/*ips*/> hosts = parseHostMap(fetchConfig(backupDomain));
                if (hosts == null || hosts.isEmpty()) {
                    return;
                }

                // saveToCache returns null when the write fails, which clears the in-memory table
                // until the next load.
                hostMap = HostMap.saveToCache(context, hosts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean hasHost(String host) {
        List<InetAddress> addresses = lookupAddresses(host);
        return addresses != null && !addresses.isEmpty();
    }

    public boolean hasHostForUrl(String url) {
        try {
            final URL parsedUrl = new URL(url);
            // A malformed URL is an IOException and yields false.
            return hasHost(parsedUrl.getHost());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Matches the stored key exactly and case-sensitively; returns null when no table is loaded or
     * the host is absent.
     */
    @Nullable
    public List<InetAddress> lookupAddresses(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            return null;
        }

        synchronized (this) {
            return hostMap != null ? hostMap.getHosts().get(hostname) : null;
        }
    }

    /**
     * Answers from its own copy of the table and defers to the system resolver for any host that
     * is missing or has an empty list.
     */
    public static class CachedDns implements Dns {

        public final Map<String, List<InetAddress>> addresses = new HashMap<>();

        public CachedDns(Map<String, List<InetAddress>> map) {
            if (map != null) {
                addresses.putAll(map);
            }
        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            List<InetAddress> list = addresses.get(hostname);
            return list != null && !list.isEmpty() ? list : SYSTEM.lookup(hostname);
        }
    }
}
