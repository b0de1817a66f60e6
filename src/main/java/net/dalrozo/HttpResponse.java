/*
 * Carries the outcome of one request: URL, status code, a raw byte body and an optional typed
 * payload. ofBytes fills only the body, for error replies; ofObject fills only the payload. A
 * response counts as successful only when the status is 200 and a payload is present, and getData
 * enforces this.
 */
package net.dalrozo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;

public final class HttpResponse<TYPE> {

    @NonNull
    public static <T> HttpResponse<T> ofBytes(@NonNull String url, int statusCode, @Nullable byte[] body) {
        return new HttpResponse<>(url, statusCode, body, null);
    }

    public static <T> HttpResponse<T> ofObject(@NonNull String url, int statusCode, T object) {
        return new HttpResponse<>(url, statusCode, null, object);
    }

    @NonNull
    public final String url;
    @NonNull
    public final byte[] body;

    public final int statusCode;
    @Nullable
    public final TYPE data;

    public HttpResponse(@NonNull String url, int statusCode, @Nullable byte[] body, @Nullable TYPE data) {
        this.url = url;
        this.statusCode = statusCode;
        // body is never null, so readers need no null check.
        this.body = body != null ? body : new byte[0];
        this.data = data;
    }

    /**
     * Keeps the URL, status and body but drops the payload, so the result never passes isSuccess
     * and getData on it always throws.
     */
    public <OTHER_TYPE> HttpResponse<OTHER_TYPE> cast() {
        return ofBytes(url, statusCode, this.body);
    }

    @NonNull
    public TYPE getData() throws IOException {
        // Because of this check, a returned value is never null.
        if (!isSuccess()) {
            throw new IOException(String.format("request failed: %d", statusCode));
        }

        return data;
    }

    public boolean isSuccess() {
        return statusCode == 200 && data != null;
    }
}
