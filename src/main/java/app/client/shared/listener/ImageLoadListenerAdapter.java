/*
 * Lets a subclass override only the ImageLoadingListener callbacks it needs. Every callback is a
 * no-op except failure, which passes just the image uri to onImageLoadFailed and drops the view
 * and FailReason.
 */
package app.client.shared.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadListenerAdapter implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        onImageLoadFailed(s);
    }

    public void onImageLoadFailed(String url) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
