/*
 * Gives response beans fastjson helpers for JSON text, bean objects and string maps; toString
 * builds on toMap, which builds on toJson. Each helper logs a failure and returns null or an empty
 * string instead of throwing.
 */
package tv.fun.orange.mediavip.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BaseBean implements Serializable {

    /**
     * Null here means parsing threw.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            Log.d("BaseBean", "fromJson e: " + e.getMessage());
        }
        return null;
    }

    public static String toJson(Object obj) {
        try {
            return JSON.toJSONString(obj);
        } catch (Exception e) {
            Log.d("BaseBean", "toJson e: " + e.getMessage());
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> toMap(Object obj) {
        try {
            // A String is parsed as JSON text; any other object is serialized first, so a bean
            // yields a HashMap keyed by its JSON property names.
            return (Map) JSON.parseObject(obj instanceof String ? obj.toString() : toJson(obj), (Type) HashMap.class,
                    new Feature[0]);
        } catch (Exception e) {
            Log.d("BaseBean", "toMap e: " + e.getMessage());
        }
        return null;
    }

    public String toJson() {
        return toJson(this);
    }

    public Map<String, String> toMap() {
        return toMap(this);
    }

    @Override
    public String toString() {
        // Pair order follows HashMap iteration and is not stable.
        Map map = toMap();
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (Map.Entry entry : (Iterable<Map.Entry>) map.entrySet())
            builder.append(String.format(" %s=%s ", entry.getKey(), String.valueOf(entry.getValue())));
        builder.append("]");
        return builder.toString();
    }
}
