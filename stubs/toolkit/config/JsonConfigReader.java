// Stand-in for the maker's SDK config reader: reads assets/<name>.json as a JSON object (null when absent).
package toolkit.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class JsonConfigReader {

    public static JSONObject readJsonObject(Context context, String name) throws Exception {
        InputStream in;
        try {
            in = context.getAssets().open(name + ".json");
        } catch (Exception e) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            in.close();
        }
    }
}
