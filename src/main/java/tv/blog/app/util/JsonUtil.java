/*
 * Thin fastjson wrappers; the anonymous TypeReference in parseMap keeps the Map<String, String>
 * type at runtime, and listToJson accepts a list of any element type.
 */
package tv.blog.app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

/** JSON of the behaviour-log records: flat string maps and lists of them. */
public class JsonUtil {

    public static Map<String, String> parseMap(String json) {
        return JSON.parseObject(json, new TypeReference<Map<String, String>>() {
        });
    }

    public static String mapToJson(Map<String, String> map) {
        return JSON.toJSONString(map);
    }

    public static String listToJson(List<?> list) {
        return JSON.toJSONString(list);
    }
}
