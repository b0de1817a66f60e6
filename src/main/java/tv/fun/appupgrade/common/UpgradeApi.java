/*
 * Both calls take a full url on each call through @Url and wrap results in Response, so non-2xx
 * status codes and headers still reach the caller; network failures arrive as Rx errors instead.
 */
package tv.fun.appupgrade.common;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Retrofit service of the upgrade server: the version check and the resumable package download. */
public interface UpgradeApi {
    @POST
    Observable<Response<UpgradeInfo>> requestUpgrade(@Url String url, @Body RequestParams params);

    /** range is an HTTP Range value such as "bytes=1024-", so a broken download resumes. */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Header("Range") String range, @Url String url);
}
