/*
 * Renders a bitmap through a BitmapShader placed by a matrix that follows ImageView scale types.
 * Other drawables are rasterised by toBitmap and wrapped by wrap. When the bounds or scale type
 * change, updateMatrix recomputes matrix and destRect from viewBounds and marks the shader dirty;
 * draw rebuilds the shader on the next frame and fills destRect with it. Until bounds are set,
 * destRect is empty and nothing is drawn.
 */
package app.common.focus;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

/**
 * 一个按ScaleType绘制位图的自定义Drawable
 */
public class ScaledBitmapDrawable extends Drawable {

    /**
     * viewBounds mirrors the drawable bounds, srcRect covers the whole bitmap, and destRect is the
     * area filled on draw: the whole view or the mapped bitmap, depending on scale type.
     */
    public final RectF viewBounds = new RectF();
    public final RectF destRect = new RectF();
    public final RectF srcRect = new RectF();
    public final Matrix matrix = new Matrix();
    public final Paint paint;

    public Bitmap bitmap;
    public int bitmapWidth;
    public int bitmapHeight;

    public Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
    public Shader.TileMode tileModeY = Shader.TileMode.CLAMP;

    /**
     * Set by updateMatrix so draw builds a shader carrying the new matrix; draw clears it once
     * that is done.
     */
    public boolean shaderDirty = true;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_START;

    /**
     * The bitmap must be non-null; its size is cached here, so later reassigning bitmap does not
     * update srcRect or the intrinsic size.
     */
    public ScaledBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        srcRect.set(0, 0, bitmapWidth, bitmapHeight);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = null;

        // A drawable without intrinsic size reports -1, so the 2x2 minimum keeps createBitmap from
        // getting a zero or negative size.
        int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 2);
        int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 2);
        try {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("StableBitmapDrawable", "Failed to create bitmap from drawable!");
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 将原始的Drawable转换为 {@link ScaledBitmapDrawable}
     */
    public static Drawable wrap(Drawable drawable) {
        // Null returns null, an existing ScaledBitmapDrawable comes back as is, and a failed
        // conversion returns the original; a new instance keeps the default FIT_START.
        if (drawable != null) {
            if (drawable instanceof ScaledBitmapDrawable) {
                return drawable;
            }
            Bitmap bitmap = toBitmap(drawable);
            if (bitmap != null) {
                drawable = new ScaledBitmapDrawable(bitmap);
            }
        }
        return drawable;
    }

    public ScaledBitmapDrawable setScaleType(ImageView.ScaleType scaleType) {
        // Null means FIT_CENTER; an unchanged type skips the recompute, and returning this allows
        // chaining.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateMatrix();
        }
        return this;
    }

    public final void updateMatrix() {
        float dx, dy, scale;
        shaderDirty = true;
        switch (scaleType) {
            case CENTER:
                matrix.reset();
                // Example: view 200x100 and bitmap 100x50 give translate (50, 25) with no scaling;
                // destRect is the whole view, so CLAMP stretches the edge pixels over the area
                // around the bitmap.
                dx = (viewBounds.width() - bitmapWidth) * 0.5f;
                dy = (viewBounds.height() - bitmapHeight) * 0.5f;
                matrix.setTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                destRect.set(viewBounds);
                break;
            case CENTER_CROP:
                matrix.reset();

                dx = 0f;
                dy = 0f;
                // Comparing bw*vh with vw*bh chooses the axis to fit without dividing. Example:
                // view 200x100, bitmap 100x100 give 10000 vs 20000, so scale 2 and dy (100-200)/2
                // = -50, cropping 50 pixels top and bottom.
                float dwidth = bitmapWidth * viewBounds.height();
                float dheight = viewBounds.width() * bitmapHeight;
                if (dwidth > dheight) {
                    scale = viewBounds.height() / bitmapHeight;
                    dx = (viewBounds.width() - bitmapWidth * scale) * 0.5f;
                } else {
                    scale = viewBounds.width() / bitmapWidth;
                    dy = (viewBounds.height() - bitmapHeight * scale) * 0.5f;
                }

                matrix.setScale(scale, scale);
                matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                destRect.set(viewBounds);
                break;
            case CENTER_INSIDE:
                matrix.reset();
                // A bitmap that already fits is never enlarged. Example: view 200x100, bitmap
                // 400x100 give scale 0.5, dx 0 and dy 25.
                if (bitmapWidth <= viewBounds.width() && bitmapHeight <= viewBounds.height()) {
                    scale = 1.0f;
                } else {
                    scale = Math.min(viewBounds.width() / bitmapWidth, viewBounds.height() / bitmapHeight);
                }

                dx = (viewBounds.width() - bitmapWidth * scale) * 0.5f;
                dy = (viewBounds.height() - bitmapHeight * scale) * 0.5f;

                matrix.setScale(scale, scale);
                matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                matrix.mapRect(destRect, srcRect);
                break;
            case FIT_CENTER:
                matrix.reset();
                matrix.setRectToRect(srcRect, viewBounds, Matrix.ScaleToFit.CENTER);
                matrix.mapRect(destRect, srcRect);
                break;
            case FIT_END:
                matrix.reset();
                matrix.setRectToRect(srcRect, viewBounds, Matrix.ScaleToFit.END);
                matrix.mapRect(destRect, srcRect);
                break;
            case FIT_START:
                matrix.reset();
                matrix.setRectToRect(srcRect, viewBounds, Matrix.ScaleToFit.START);
                matrix.mapRect(destRect, srcRect);
                break;
            case FIT_XY:
                matrix.reset();
                matrix.setRectToRect(srcRect, viewBounds, Matrix.ScaleToFit.FILL);
                destRect.set(viewBounds);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The shader is rebuilt only after updateMatrix marks it dirty, so repeated draws reuse
        // it.
        if (shaderDirty) {
            BitmapShader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
            if (tileModeX == Shader.TileMode.CLAMP && tileModeY == Shader.TileMode.CLAMP) {
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            shaderDirty = false;
        }
        // Zero corner radii make this a plain rectangle fill.
        canvas.drawRoundRect(destRect, 0, 0, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Each bounds change recomputes the layout for the current scale type.
        super.onBoundsChange(bounds);
        viewBounds.set(bounds);
        updateMatrix();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
    
}
