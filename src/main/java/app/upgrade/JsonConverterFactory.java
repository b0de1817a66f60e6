/*
 * Serialises Retrofit request bodies to JSON and parses response bodies from JSON with fastjson,
 * logging both texts. Both converter methods return a converter for every type, so once this
 * factory is registered, Retrofit routes all body conversion through it.
 */
package app.upgrade;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    public static final String REQUEST_KEY = "REQUEST_KEY_PLACEHOLDER";
    public static final String RESPONSE_KEY = "RESPONSE_KEY_PLACEHOLDER";
    public static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    public static MediaType getMediaType() {
        return mediaType;
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Ignores the declared type and annotations, so every body parameter is written with
        // JSON.toJSONString.
        return new RequestConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseConverter<>(type);
    }

    public final class ResponseConverter<T> implements Converter<ResponseBody,T> {
        public Type type;

        public ResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // Reads the whole body into one string before parsing, so a large response is held
                // fully in memory.
                String json = value.string();
                Log.d("EncryptJsonConverter","response json:" + json);
                // An empty body yields null instead of a parse error.
                if(TextUtils.isEmpty(json)){
                    return null;
                }else{
                    return JSON.parseObject(json,type);
                }
            } finally {
                // Closing in finally releases the body even when parsing throws.
                value.close();
            }
        }
    }

    public final class RequestConverter<T> implements Converter<T, RequestBody> {
        @Override
        public RequestBody convert(T value) throws IOException {
            String query = JSON.toJSONString(value);
            Log.d("EncryptJsonConverter","Request params:" + query);
            // Sent with the UTF-8 JSON media type declared above.
            return RequestBody.create(getMediaType(),query);
        }
    }

}
