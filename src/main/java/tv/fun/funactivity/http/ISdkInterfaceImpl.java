/*
 * One eager shared instance holds a Context that setContext must supply before any request, since
 * getActiviyInfo passes it straight to the task.
 */
package tv.fun.funactivity.http;

import android.content.Context;

import tv.fun.funactivity.http.request.Common1Request;
import tv.fun.funactivity.http.response.ActivityInfoResponse;
import tv.fun.funactivity.http.task.GetActivityInfoTask;

/** Entry to the campaign server's requests; each runs as a background task. */
public class ISdkInterfaceImpl {
    private static final ISdkInterfaceImpl INSTANCE = new ISdkInterfaceImpl();
    private Context context;

    public static ISdkInterfaceImpl getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void getActiviyInfo(Common1Request request, IRequestCallback<ActivityInfoResponse> callback) {
        // A new task is made for each call, so requests never share one; the second argument is
        // always null here.
        new GetActivityInfoTask(context, null, callback).execute(request);
    }
}
