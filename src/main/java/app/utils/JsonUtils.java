/*
 * Thin wrappers over a default Gson, built fresh on every call, for turning JSON into objects and
 * back.
 */
package app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;

public class JsonUtils {
	
	public static final String TAG = "JsonUtils";
	public static final String SET_HEAD = "set";

	public static <T> T fromJson2(String src, Class<T> classOfT){
		Object obj = createGson().fromJson(src, classOfT);
		
		// Gson returns boxed values, so wrapping lets primitive classes like int.class cast an
		// Integer result.
		return Primitives.wrap(classOfT).cast(obj);
	
	}
	
	public static String toJson2(Object src){
		return createGson().toJson(src);
	}
	
	public static Gson createGson(){	
		return new GsonBuilder().create();
	}
	
}
