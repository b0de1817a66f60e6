/*
 * Applies a host-address configuration response: it parses a JSON body, copies fourteen named
 * address arrays into BackUpHostUrl and, when enabled, points the UDP proxy at stun hosts and
 * restarts it. parseIps is the success path and onError the failure path. Both clear the
 * SolriTecManager loading flags, and only a fully parsed response with retcode "200" also calls
 * markRunning. Storing the address lists is all-or-nothing: a missing or malformed array throws
 * before any BackUpHostUrl setter runs. Stun entries are acted on before the lists are stored.
 */
package app.solritec;

import android.text.TextUtils;
import android.util.Log;

import proxy.udp.ProxyController;
import proxy.udp.ProxyState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IpResultCallback {

    /**
     * When true, stun entries marked "on" restart the proxy; an entry marked otherwise is skipped.
     */
    public boolean enabled = false;

    public IpResultCallback(boolean enable) {
        this.enabled = enable;
    }

    /**
     * Parses the backup host IP lists and the stun entries ("ip_port_on") from the response.
     */
    public void parseIps(String url, String result) {
        try {

            JSONObject json = new JSONObject(result);
            JSONObject ips = null;
            // getString and getJSONObject throw when the key is absent, so a missing "retcode" or
            // "ips" lands in the outer catch rather than the else branch.
            String retcode = json.getString("retcode");
            ips = json.getJSONObject("ips");
            // Only retcode "200" is applied. Any other code resets the loading flags and returns
            // here without calling markRunning.
            if (ips != null && "200".equals(retcode)) {
                // One list per array in "ips". Each is filled in order and turned into a String[]
                // only after every array and the stun loop have been read.
                List<String> jaIps = new ArrayList<>();
                List<String> joHdtv = new ArrayList<>();
                List<String> jmIps = new ArrayList<>();
                List<String> jvIps = new ArrayList<>();
                List<String> jlIps = new ArrayList<>();
                List<String> jsIps = new ArrayList<>();
                List<String> jtIps = new ArrayList<>();
                List<String> funIps = new ArrayList<>();
                List<String> imgIps = new ArrayList<>();
                List<String> proxyIps = new ArrayList<>();
                List<String> orangeIps = new ArrayList<>();

                List<String> activityIps = new ArrayList<>();
                List<String> cloudIps = new ArrayList<>();
                List<String> jaTvIps = new ArrayList<>();

                // getJSONArray throws if the key is missing or not an array, so any one absent key
                // skips all fourteen setters below.
                JSONArray ja = ips.getJSONArray("ja.funtv.lanvezo.com.cn");
                for (int i = 0; i < ja.length(); i++) {
                    jaIps.add(ja.getString(i));

                }
                JSONArray jo = ips.getJSONArray("jo.funtv.lanvezo.com.cn");
                for (int i = 0; i < jo.length(); i++) {
                    joHdtv.add(jo.getString(i));
                }
                JSONArray jm = ips.getJSONArray("jm.funtv.lanvezo.com.cn");
                for (int i = 0; i < jm.length(); i++) {
                    jmIps.add(jm.getString(i));
                }
                JSONArray jv = ips.getJSONArray("jv.funtv.lanvezo.com.cn");
                for (int i = 0; i < jv.length(); i++) {
                    jvIps.add(jv.getString(i));
                }
                JSONArray jl = ips.getJSONArray("jl.funtv.lanvezo.com.cn");
                for (int i = 0; i < jl.length(); i++) {
                    jlIps.add(jl.getString(i));
                }


                JSONArray js = ips.getJSONArray("js.funtv.lanvezo.com.cn");
                for (int i = 0; i < js.length(); i++) {
                    jsIps.add(js.getString(i));
                }

                JSONArray jt = ips.getJSONArray("jt.funtv.lanvezo.com.cn");
                for (int i = 0; i < jt.length(); i++) {
                    jtIps.add(jt.getString(i));
                }

                JSONArray fun = ips.getJSONArray("fun_ips");
                for (int i = 0; i < fun.length(); i++) {
                    funIps.add(fun.getString(i));
                }
                JSONArray img = ips.getJSONArray("img.funtv.lanvezo.com.cn");
                for (int i = 0; i < img.length(); i++) {
                    imgIps.add(img.getString(i));
                }
                JSONArray proxy = ips.getJSONArray("porxy_ips");
                for (int i = 0; i < proxy.length(); i++) {
                    proxyIps.add(proxy.getString(i));
                }
                JSONArray orange = ips.getJSONArray("orange.funtv.lanvezo.com.cn");
                for (int i = 0; i < orange.length(); i++) {
                    orangeIps.add(orange.getString(i));
                }

                JSONArray activity = ips.getJSONArray("activities-tvapi.funshion.com");
                for (int i = 0; i < activity.length(); i++) {
                    activityIps.add(activity.getString(i));
                }
                JSONArray cloud = ips.getJSONArray("oss-example-bj.cnixpcloud.com");
                for (int i = 0; i < cloud.length(); i++) {
                    cloudIps.add(cloud.getString(i));
                }

                JSONArray jaTv = ips.getJSONArray("ja-tv.funshion.com");
                for (int i = 0; i < jaTv.length(); i++) {
                    jaTvIps.add(jaTv.getString(i));
                }

                JSONArray stun = ips.getJSONArray("stun");
                for (int i = 0; i < stun.length(); i++) {
                    // This per-entry try keeps one bad entry from stopping the loop. A non-numeric
                    // port or fewer than three parts throws here, and the next entry is tried.
                    try {
                        String stunUrl = stun.getString(i);
                        if (stunUrl.contains("_")) {
                            boolean stunEtc = false;
                            String stunIpUrl[] = stunUrl.split("_");
                            String stunIp = stunIpUrl[0];
                            int port = Integer.valueOf(stunIpUrl[1]);
                            if ("on".equals(stunIpUrl[2])) {
                                stunEtc = true;
                            }
                            Log.d("OnlineUpdateIpCallback", "etc result stun ip:" + stunIp +
                                ", port:" + port + ",on:" + stunEtc);
                            // When disabled, entries are only logged. The field is read on every
                            // entry, so it must hold its intended value before parseIps runs.
                            if (enabled) {
                                if (stunEtc) {
                                    //start stun proxy
                                    if (!TextUtils.isEmpty(stunIp) && port != -1) {
                                        ProxyState.setStunHost(stunIp);
                                        ProxyState.setStunPort(port);
                                    }
                                    // This runs once per "on" entry, so several such entries
                                    // restart the proxy several times, and the last valid host and
                                    // port remain set.
                                    ProxyController.getInstance().restartProxyThread();
                                } else {
                                    // Only this entry is skipped; the backup lists are still set.
                                    continue;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached only when every array parsed. The size hint passed to toArray yields an
                // exactly sized array, so an empty JSON array stores a zero-length array rather
                // than null.
                BackUpHostUrl.setJaBackUpIps(jaIps.toArray(new String[jaIps.size()]));
                BackUpHostUrl.setJoBackUpIps(joHdtv.toArray(new String[joHdtv.size()]));
                BackUpHostUrl.setJmBackUpIps(jmIps.toArray(new String[jmIps.size()]));
                BackUpHostUrl.setJvBackUpIps(jvIps.toArray(new String[jvIps.size()]));
                BackUpHostUrl.setJlBackUpIps(jlIps.toArray(new String[jlIps.size()]));
                BackUpHostUrl.setJtBackUpIps(jtIps.toArray(new String[jtIps.size()]));
                BackUpHostUrl.setJsBackUpIps(jsIps.toArray(new String[jsIps.size()]));
                BackUpHostUrl.setFunBackUpIps(funIps.toArray(new String[funIps.size()]));
                BackUpHostUrl.setImageBackUpIps(imgIps.toArray(new String[imgIps.size()]));
                BackUpHostUrl.setProxyBackUpIps(proxyIps.toArray(new String[proxyIps.size()]));
                BackUpHostUrl.setOrangeBackUpIps(orangeIps.toArray(new String[orangeIps.size()]));

                BackUpHostUrl.setJaTvBackUpIps(jaTvIps.toArray(new String[jaTvIps.size()]));
                BackUpHostUrl.setCloudBackUpIps(cloudIps.toArray(new String[cloudIps.size()]));
                BackUpHostUrl.setActivityBackUpIps(activityIps.toArray(new String[activityIps.size()]));

                // markRunning runs before the resetLoadingFlags call after the try, so a
                // successful parse calls both, in that order.
                SolriTecManager.getInstance().markRunning();
            } else {
                SolriTecManager.getInstance().resetLoadingFlags();
                return;
            }
        } catch (Exception e) {
            // Invalid JSON, a missing key or a non-array value ends here. The flags are then
            // reset, but markRunning and the backup setters are skipped.
            e.printStackTrace();
        }
        // Runs after success or any caught exception, but never after the early return.
        SolriTecManager.getInstance().resetLoadingFlags();
    }

    /**
     * Failure path: it clears the loading flags and leaves the backup lists untouched. When
     * enabled, it restarts the proxy with whatever stun host and port were last set. The url is
     * only logged.
     */
    public void onError(String url) {
        Log.d("OnlineUpdateIpCallback", url);
        SolriTecManager.getInstance().resetLoadingFlags();
        if (enabled) {
            ProxyController.getInstance().restartProxyThread();
        }
    }
}
