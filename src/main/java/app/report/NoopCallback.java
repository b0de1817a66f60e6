package app.report;

import androidx.annotation.NonNull;

import b.h.d.a.b.a.r;

import com.funshion.toolkits.android.thirdparty.okhttp3.Call;
import com.funshion.toolkits.android.thirdparty.okhttp3.Callback;

import java.io.IOException;

public final class NoopCallback implements Callback {

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {

    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull r response) {

    }
}
