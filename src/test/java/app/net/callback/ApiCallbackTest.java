/*
 * Checks two response-handling helpers. ApiCallback sends a parsed ResBase answer either to its
 * subclass's onMainThreadForSuccess or to the wrapped OnComCallback's onFail. CookieHelper picks a
 * stored cookie for a URL by its domain. The callback test feeds two answers through one callback
 * in turn and drains the main looper after each, because the outcome is only visible once that
 * looper has run; the failure and success fields record what reached the caller. The cookie test
 * replaces the shared static cookieList and puts an empty one back afterwards.
 */
package app.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.report.CookieHelper;
import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.common.requests.callback.OnComCallback;

/** A parsed answer goes to the success path only with retCode 200; other codes reach the caller's onFail. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    /**
     * Set by onFail as "code:msg"; stays null unless a failure arrives.
     */
    String failure;
    /**
     * Set by onSuccess; still null after the 406 answer, which the first assertions rely on.
     */
    String success;

    @Test
    public void retCodeDecidesBetweenSuccessAndTheCallersFailure() {
        OnComCallback<String> caller = new OnComCallback<String>() {
            @Override
            public void onSuccess(String data) {
                success = data;
            }

            @Override
            public void onFail(int code, String msg) {
                failure = code + ":" + msg;
            }
        };
        ApiCallback<String, ResBase> callback = new ApiCallback<String, ResBase>(caller) {
            @Override
            public void onMainThreadForSuccess(ResBase response) {
                // Success passes retMsg on through deliver, so the success field ends up holding
                // the answer's message, e.g. "ok".
                deliver(response.getRetMsg());
            }
        };

        // retCode is a string in the JSON; 406 must reach onFail with code 406 and message "sold
        // out", which gives "406:sold out".
        callback.onResponse(JSON.parseObject("{\"retCode\":\"406\",\"retMsg\":\"sold out\"}", ResBase.class));
        // Runs what the callback posted to the main looper; without it the fields would still be
        // null when asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("406:sold out", failure);
        assertNull(success);

        callback.onResponse(JSON.parseObject("{\"retCode\":\"200\",\"retMsg\":\"ok\"}", ResBase.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", success);
    }

    @Test
    public void cookieGoesOnlyToItsDomainAndItsSubdomains() throws Exception {
        JSONObject stored = new JSONObject().put("domain", ".tv.example").put("tkkeyname", "tk").put("tk", "v1");
        // cookieList is static shared state. The one stored entry names its value key through
        // tkkeyname ("tk"), so the header becomes "tk=v1".
        CookieHelper.cookieList = new JSONArray().put(stored);
        try {
            // tv.example matches the stored .tv.example exactly and img.tv.example as a subdomain;
            // atv.example only ends in the same letters and gets an empty header.
            assertEquals("tk=v1", CookieHelper.getCookieHeader("http://tv.example/list?id=1"));
            assertEquals("tk=v1", CookieHelper.getCookieHeader("http://img.tv.example/a.png"));
            assertEquals("", CookieHelper.getCookieHeader("http://atv.example/list"));
        } finally {
            // Restores an empty list in finally, so a failed assertion does not leave the cookie
            // in place for other tests.
            CookieHelper.cookieList = new JSONArray();
        }
    }
}
