// Stand-in for the maker's network toolkit (HttpUtils): a plain HTTP GET through the app's own net.dalrozo.HttpConnection.
package com.funshion.toolkits.android.commlib.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import net.dalrozo.HttpConnection;
import net.dalrozo.HttpResponse;

public class HttpUtils {

    public enum RequestMethod { GET, POST }

    public enum ResponseDecompressMethod { None, GZIP }

    /** GETs url; a successful answer carries its body bytes as data. */
    public static HttpResponse<byte[]> request(String url, Map<String, String> headers, ResponseDecompressMethod decompress)
            throws IOException {
        HttpConnection conn = new HttpConnection(url).addHeaders(headers).setMethod(RequestMethod.GET).open(false);
        HttpResponse<InputStream> response = conn.getResponse(decompress);
        if (!response.isSuccess()) {
            return response.cast();
        }
        InputStream in = response.getData();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return HttpResponse.ofObject(url, response.statusCode, out.toByteArray());
        } finally {
            in.close();
        }
    }
}
