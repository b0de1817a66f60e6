package tv.fun.advert.api;

import static testsupport.LocalContent.reply;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.manager.AdDeliveryManager;
import tv.fun.advert.bean.RequestParams;
import tv.fun.com.funnet.proxy.ProxyHost;

@RunWith(RobolectricTestRunner.class)
public class AdvertApiTest {

    /** The splash advert: the ad configuration names the position's delivery url, whose first ad is cached for the next start. */
    @Test
    public void splashAdIsFetchedAndCached() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/interface/config", exchange -> reply(exchange,
                "{\"ftv_child_lp\":\"" + base + "/deliver?ap=ftv_child_lp\"}"));
        server.createContext("/deliver", exchange -> reply(exchange,
                "[{\"ad_list\":[{\"material\":\"" + base + "/splash.png\",\"time\":5,\"startDate\":100,\"endDate\":200}]}]"));
        server.start();
        // the proxy setting sends the ad server's fixed host to this machine
        ArrayList<String> local = new ArrayList<>();
        local.add(base);
        ProxyHost.defaultHosts = local;
        ProxyHost.proxyEnabled = true;
        // the config is fetched once a process: drop one an earlier test's app start cached
        AdDeliveryManager.instance = null;
        try {
            Application app = RuntimeEnvironment.getApplication();
            String img = AdvertApi.loadAdvert(app, "ftv_child_lp", new RequestParams());
            assertEquals(base + "/splash.png", img);
            assertEquals(5, AdvertApi.getAdTime(app));
            assertEquals(base + "/splash.png", AdvertApi.getCacheAdvertImgUrl(app, 150));
            assertEquals(null, AdvertApi.getCacheAdvertImgUrl(app, 201));
        } finally {
            ProxyHost.proxyEnabled = false;
            server.stop(0);
        }
    }
}
