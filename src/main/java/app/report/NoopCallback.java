/*
 * An OkHttp Callback whose failure and response handlers do nothing, so a request enqueued with it
 * has no outcome the caller can see.
 */
package app.report;

import android.support.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

public final class NoopCallback implements Callback {

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {

    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {

    }
}
