/*
 * Glide bitmap transformation that rounds corners: it draws the source into a pooled ARGB_8888
 * bitmap of the same size through a clamped shader, limited to a rounded-rectangle path. The radii
 * come either from the four per-corner fields when hasSpecificRadii is set, or from radius applied
 * to the corners chosen by cornerType. updateDiskCacheKey writes every setting, so results with
 * different settings are cached apart.
 */
package app.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import app.common.util.DimenUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {
    public int cornerType = ROUND_CORNER_FOUR_CORNER;

    /**
     * 1 rounds all four corners; 11 to 14 round the two corners on the top, right, bottom or left
     * side; any other value leaves every corner square.
     */
    private static final int ROUND_CORNER_FOUR_CORNER   = 1;        //4个角
    private static final int ROUND_CORNER_TOP           = 11;
    private static final int ROUND_CORNER_RIGHT         = 12;
    private static final int ROUND_CORNER_BOTTOM        = 13;
    private static final int ROUND_CORNER_LEFT          = 14;

    /**
     * Read from DimenUtils when each instance is created, not when the bitmap is drawn.
     */
    public int radius = DimenUtils.getCornerRadius();

    /**
     * When true, the four per-corner fields replace both cornerType and radius.
     */
    public volatile boolean hasSpecificRadii = false;
    public float topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;

    public RoundedCornersTransformation(int cornerType) {
        this.cornerType = cornerType;
    }
    public final Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output matches the source size, not outWidth and outHeight; ARGB_8888 is needed so
        // the area outside the path can hold transparency.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        //通知Bitmap 透明度是否在构造函数匹配使用
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Because the result has the same size, the shader maps source pixels one to one; CLAMP
        // only matters outside the bitmap's bounds.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        Path path = new Path();
        // Path.addRoundRect takes an x,y radius pair per corner in the order top-left, top-right,
        // bottom-right, bottom-left; so ROUND_CORNER_TOP with radius 8 gives 8,8,8,8,0,0,0,0 and
        // ROUND_CORNER_LEFT gives 8,8,0,0,0,0,8,8.
        float[] radiusArray = new float[8];
        if (hasSpecificRadii) {
                radiusArray[0] = radiusArray[1] = topLeftRadius;
                radiusArray[2] = radiusArray[3] = topRightRadius;
                radiusArray[4] = radiusArray[5] = bottomRightRadius;
                radiusArray[6] = radiusArray[7] = bottomLeftRadius;
        } else {
            for (int i = 0; i < radiusArray.length; i++) {
                if (cornerType == ROUND_CORNER_TOP) {
                    if (i <= 3) {
                        radiusArray[i] = radius;
                    } else {
                        radiusArray[i] = 0;
                    }
                } else if (cornerType == ROUND_CORNER_RIGHT) {
                    if (i >= 2 && i <= 5) {
                        radiusArray[i] = radius;
                    } else {
                        radiusArray[i] = 0;
                    }
                } else if (cornerType == ROUND_CORNER_BOTTOM) {
                    if (i >= 4 && i <= 7) {
                        radiusArray[i] = radius;
                    } else {
                        radiusArray[i] = 0;
                    }
                } else if (cornerType == ROUND_CORNER_LEFT) {
                    if (i <= 1 || i >= 6) {
                        radiusArray[i] = radius;
                    } else {
                        radiusArray[i] = 0;
                    }
                } else if (cornerType == ROUND_CORNER_FOUR_CORNER) {
                    radiusArray[i] = radius;
                } else {
                    radiusArray[i] = 0;
                }
            }
        }
        path.addRoundRect(rectF, radiusArray, Path.Direction.CW);
        // Only pixels inside the rounded path are painted from the source.
        canvas.drawPath(path, paint);
        return result;
    }

    public RoundedCornersTransformation setFlag(boolean flag) {
        return this;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the size comes from toTransform.
        return roundCorners(pool, toTransform);

    }

    /**
     * Writes cornerType and the radii, so the disk cache key depends on them.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For cornerType 11 and radius 8 without specific radii, the digest gets the class name
        // followed by ":11:8:false:0.0:0.0:0.0:0.0".
        messageDigest.update((getClass().getName() + ":" + cornerType + ":" + radius + ":" + hasSpecificRadii
                + ":" + topLeftRadius + ":" + topRightRadius + ":" + bottomRightRadius + ":" + bottomLeftRadius)
                .getBytes(Key.CHARSET));
    }
}
