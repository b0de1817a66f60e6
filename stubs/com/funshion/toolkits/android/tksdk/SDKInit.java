// Stand-in for the maker's toolkit SDK (com.funshion.toolkits): its start call only logs.
package com.funshion.toolkits.android.tksdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class SDKInit {
    public static void initialize(Context context, String systemId, JSONObject proxyDomain) {
        Log.d("SDKInit", "initialize " + systemId + " " + proxyDomain);
    }
}
