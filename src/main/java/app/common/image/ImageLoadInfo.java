/*
 * Mutable holder for one image load: options, URL or resource id, target view or ImageViewTarget,
 * an opaque tag and a network flag. toString reports only the flag, the resource id and the URL.
 */
package app.common.image;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class ImageLoadInfo {

    /**
     * 图片样式
     */
    public RequestOptions requestOptions;
    /**
     * 图片地址
     */
    public String imageUrl;
    public ImageView imageView;
    public ImageViewTarget target;
    /**
     * 图片资源id
     */
    public int resId = -1;

    public Object tag;

    public boolean isFromNet = false;

    public ImageLoadInfo() {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("isFromNet=");
        sb.append(isFromNet);
        sb.append(" resId=");
        sb.append(resId);
        sb.append(" imageUrl=");
        sb.append(imageUrl);
        return sb.toString();
    }
}
