/*
 * Draws a bitmap inside rounded corners, selected corners or a circle by filling that shape with a
 * BitmapShader rather than clipping the canvas. When the bounds change, updateMatrix fits the
 * bitmap to them by the chosen scale type. It stores the image matrix and the area the image
 * covers, which becomes roundRect and the rounded path. It also marks the shader dirty so the next
 * draw rebuilds it with the new matrix. The constructor fills the per-corner radii once from the
 * round style and radius, and wrap converts any other drawable into this type.
 */
package app.common.focus;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

public class RoundedBitmapDrawable extends Drawable {
    public static final int ROUND_STYLE_ALL_CORNER = 0; //四个角都是圆角
    public static final int ROUND_STYLE_TOP_CORNER = 1; //上面的两个角是圆角
    public static final int ROUND_STYLE_TOP_LEFT_CORNER = 2; //左上角是圆角
    public static final int ROUND_STYLE_BOTTOM_CORNER = 3;
    public static final int ROUND_STYLE_TOP_RIGHT_CORNER = 4;
    public static final int ROUND_STYLE_CIRCLE = 10;

    public final Paint paint;

    /**
     * Last bounds given to the drawable; empty until onBoundsChange runs.
     */
    public final RectF viewBounds = new RectF();
    /**
     * Shape that gets filled; copied from matrixBounds at the end of every updateMatrix.
     */
    public final RectF roundRect = new RectF();
    /**
     * The bitmap's own rectangle, from (0,0) to its intrinsic size, used as the source rect for
     * the matrix.
     */
    public final RectF imageBounds = new RectF();
    public int intrinsicWidth;
    public int intrinsicHeight;
    public Bitmap bitmap;

    public int roundStyle;
    public Path clipPath = new Path();
    public int cornerRadius = 0;
    /**
     * Corner radii as Path expects them: x and y pairs for top-left, top-right, bottom-right and
     * bottom-left.
     */
    public float[] radii = new float[8];

    /**
     * Area the scaled image covers within the view, shrunk by half the border width on each side.
     */
    public final RectF matrixBounds = new RectF();
    public float borderWidth = 0;
    public final Matrix imageMatrix = new Matrix();
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    public Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
    public Shader.TileMode tileModeY = Shader.TileMode.CLAMP;
    /**
     * Set by updateMatrix so draw rebuilds the shader with the new matrix.
     */
    public boolean shaderDirty = true;
    public boolean circle;
    public float circleRadius;

    /**
     * The bitmap must be non-null because its size is read at once. Radii are computed only here,
     * so later changes to roundStyle or cornerRadius need an updateRadii call.
     */
    public RoundedBitmapDrawable(Bitmap bitmap, int roundStyle, int cornerRadius) {
        this.bitmap = bitmap;
        this.intrinsicWidth = bitmap.getWidth();
        this.intrinsicHeight = bitmap.getHeight();
        this.imageBounds.set(0, 0, this.intrinsicWidth, this.intrinsicHeight);

        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);

        this.roundStyle = roundStyle;
        this.cornerRadius = cornerRadius;
        this.updateRadii();

    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables with no intrinsic size report -1, so each side is at least 2 pixels. The
            // drawable is rendered into a new bitmap of that size, and null is returned if that
            // fails.
            int width = Math.max(drawable.getIntrinsicWidth(), 2);
            int height = Math.max(drawable.getIntrinsicHeight(), 2);

            Bitmap bitmap = null;

            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
                Log.w("RoundImageDrawable", "Failed to create bitmap from drawable!");
                bitmap = null;
            }

            return bitmap;
        }
    }

    public static Drawable wrap(Drawable drawable, int roundStyle, int cornerRadius) {
        // Null and already wrapped drawables come back unchanged, as does any drawable that could
        // not be rasterized.
        if (drawable != null && !(drawable instanceof RoundedBitmapDrawable)) {
            Bitmap bm = toBitmap(drawable);
            if (null != bm) {
                drawable = new RoundedBitmapDrawable(bm, roundStyle, cornerRadius);
            }

            return drawable;
        } else {
            return drawable;
        }
    }

    /**
     * E.g. TOP_CORNER sets entries 0 to 3, the top-left and top-right pairs, and BOTTOM_CORNER
     * sets entries 4 to 7. ALL_CORNER and CIRCLE leave radii untouched because draw does not use
     * the path for them.
     */
    public final void updateRadii() {
        int i;
        if (roundStyle == ROUND_STYLE_TOP_CORNER) {
            for (i = 0; i < this.radii.length; ++i) {
                this.radii[i] = i < 4 ? (float) cornerRadius : 0;
            }
        } else if (roundStyle == ROUND_STYLE_TOP_LEFT_CORNER) {
            for (i = 0; i < this.radii.length; ++i) {
                this.radii[i] = i < 2 ? (float) cornerRadius : 0;
            }
        } else if (roundStyle == ROUND_STYLE_BOTTOM_CORNER) {
            for (i = 0; i < this.radii.length; ++i) {
                this.radii[i] = i < 4 ? 0 : (float) cornerRadius;
            }
        } else if (roundStyle == ROUND_STYLE_TOP_RIGHT_CORNER) {
            for (i = 0; i < this.radii.length; ++i) {
                this.radii[i] = i > 1 && i < 4 ? (float) cornerRadius : 0;
            }
        }
    }

    public final void updatePath() {
        this.clipPath.reset();
        this.clipPath.addRoundRect(roundRect, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.shaderDirty) {
            BitmapShader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
            // The local matrix is applied only when both tile modes are CLAMP, the defaults. CLAMP
            // also repeats the bitmap's edge pixels over any part of the shape the image does not
            // cover.
            if (this.tileModeX == Shader.TileMode.CLAMP && this.tileModeY == Shader.TileMode.CLAMP) {
                shader.setLocalMatrix(this.imageMatrix);
            }
            this.paint.setShader(shader);
            this.shaderDirty = false;
        }
        if (roundStyle == ROUND_STYLE_ALL_CORNER) {
            canvas.drawRoundRect(this.roundRect, (float) cornerRadius, (float) cornerRadius, this.paint);
        } else if (roundStyle == ROUND_STYLE_CIRCLE) {
            // circle is set only by the CENTER_CROP and CENTER_INSIDE branches of updateMatrix;
            // otherwise the circle style falls back to a rounded rectangle.
            if (circle) {
                float cx = this.viewBounds.width() / 2;
                float cy = this.viewBounds.height() / 2;
                canvas.drawCircle(cx, cy, circleRadius, this.paint);
            } else {
                canvas.drawRoundRect(this.roundRect, cornerRadius, cornerRadius, this.paint);
            }
        } else {
            // Other styles fill the path built from radii and roundRect.
            canvas.drawPath(this.clipPath, this.paint);
        }
    }

    public RoundedBitmapDrawable setScaleType(ImageView.ScaleType scaleType) {
        // Null is treated as FIT_CENTER, and the matrix is recomputed only when the type actually
        // changes. Returns this for chaining.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            this.updateMatrix();
        }

        return this;
    }

    public final void updateMatrix() {
        float scale;
        float dx = 0.0F;
        float dy = 0.0F;
        // Reset on every call so that only the branches below that qualify turn circle drawing on.
        circle = false;
        circleRadius = -1f;

        switch (this.scaleType) {
            case CENTER:
                this.matrixBounds.set(this.viewBounds);
                this.matrixBounds.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
                this.imageMatrix.reset();
                // No scaling, just centering rounded to whole pixels: a 60x40 bitmap in a 100x100
                // view gets a translation of 20, 30. The shape still spans the whole inset view.
                this.imageMatrix.setTranslate((float) ((int) ((this.matrixBounds.width() - (float) this.intrinsicWidth) * 0.5F + 0.5F)), (float) ((int) ((this.matrixBounds.height() - (float) this.intrinsicHeight) * 0.5F + 0.5F)));
                break;
            case CENTER_CROP:
                this.matrixBounds.set(this.viewBounds);
                this.matrixBounds.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
                this.imageMatrix.reset();
                if (roundStyle == ROUND_STYLE_CIRCLE) {
                    circle = true;
                    circleRadius = this.viewBounds.width() / 2;
                }

                // Cross-multiplied aspect comparison: an image wider than the bounds is scaled to
                // their height and centered horizontally. E.g. 200x100 in 100x100 gives scale 1
                // and dx -50, cropping 50px from each side.
                if ((float) this.intrinsicWidth * this.matrixBounds.height() > this.matrixBounds.width() * (float) this.intrinsicHeight) {
                    scale = this.matrixBounds.height() / (float) this.intrinsicHeight;
                    dx = (this.matrixBounds.width() - (float) this.intrinsicWidth * scale) * 0.5F;
                } else {
                    scale = this.matrixBounds.width() / (float) this.intrinsicWidth;
                    dy = (this.matrixBounds.height() - (float) this.intrinsicHeight * scale) * 0.5F;
                }
                this.imageMatrix.setScale(scale, scale);
                this.imageMatrix.postTranslate((float) ((int) (dx + 0.5F)), (float) ((int) (dy + 0.5F)));
                break;
            case CENTER_INSIDE:
                this.imageMatrix.reset();
                // A circle is used only for square bitmaps. The radius is half the bitmap width if
                // it fits, else half the smaller view side. The division is integer, so a 51px
                // bitmap gives 25.
                if (roundStyle == ROUND_STYLE_CIRCLE && intrinsicWidth == intrinsicHeight) {
                    circle = true;
                    if (intrinsicWidth <= viewBounds.width() && intrinsicHeight <= viewBounds.height()) {
                        circleRadius = intrinsicWidth / 2;
                    } else {
                        if (viewBounds.width() > viewBounds.height()) {
                            circleRadius = viewBounds.height() / 2;
                        } else {
                            circleRadius = viewBounds.width() / 2;
                        }
                    }
                }

                // Images that fit are not enlarged; larger ones shrink by the smaller of the two
                // ratios.
                if ((float) this.intrinsicWidth <= this.viewBounds.width() && (float) this.intrinsicHeight <= this.viewBounds.height()) {
                    scale = 1.0F;
                } else {
                    scale = Math.min(this.viewBounds.width() / (float) this.intrinsicWidth, this.viewBounds.height() / (float) this.intrinsicHeight);
                }

                dx = (float) ((int) ((this.viewBounds.width() - (float) this.intrinsicWidth * scale) * 0.5F + 0.5F));
                dy = (float) ((int) ((this.viewBounds.height() - (float) this.intrinsicHeight * scale) * 0.5F + 0.5F));
                this.imageMatrix.setScale(scale, scale);
                this.imageMatrix.postTranslate(dx, dy);
                // Mapping the image rect through the matrix gives where the image lands. After the
                // border inset, the matrix is rebuilt to stretch the image into that smaller rect.
                this.matrixBounds.set(this.imageBounds);
                this.imageMatrix.mapRect(this.matrixBounds);
                this.matrixBounds.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
                this.imageMatrix.setRectToRect(this.imageBounds, this.matrixBounds, Matrix.ScaleToFit.FILL);
                break;
            case FIT_CENTER:
                this.matrixBounds.set(this.imageBounds);
                // Aligns the image inside the view, keeping its aspect ratio, and finds the rect
                // it lands on. That rect is inset by half the border, and the image is refitted
                // into it. FIT_END and FIT_START differ only in alignment.
                this.imageMatrix.setRectToRect(this.imageBounds, this.viewBounds, Matrix.ScaleToFit.CENTER);
                this.imageMatrix.mapRect(this.matrixBounds);
                this.matrixBounds.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
                this.imageMatrix.setRectToRect(this.imageBounds, this.matrixBounds, Matrix.ScaleToFit.FILL);
                break;
            case FIT_END:
                this.matrixBounds.set(this.imageBounds);
                this.imageMatrix.setRectToRect(this.imageBounds, this.viewBounds, Matrix.ScaleToFit.END);
                this.imageMatrix.mapRect(this.matrixBounds);
                this.matrixBounds.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
                this.imageMatrix.setRectToRect(this.imageBounds, this.matrixBounds, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
                this.matrixBounds.set(this.imageBounds);
                this.imageMatrix.setRectToRect(this.imageBounds, this.viewBounds, Matrix.ScaleToFit.START);
                this.imageMatrix.mapRect(this.matrixBounds);
                this.matrixBounds.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
                this.imageMatrix.setRectToRect(this.imageBounds, this.matrixBounds, Matrix.ScaleToFit.FILL);
                break;
            case FIT_XY:
                // The image is stretched to the inset view without keeping its aspect ratio.
                this.matrixBounds.set(this.viewBounds);
                this.matrixBounds.inset(this.borderWidth / 2.0F, this.borderWidth / 2.0F);
                this.imageMatrix.reset();
                this.imageMatrix.setRectToRect(this.imageBounds, this.matrixBounds, Matrix.ScaleToFit.FILL);
        }

        // Rebuilding the path and flagging the shader here keeps draw in step with the new matrix
        // for every scale type.
        this.roundRect.set(this.matrixBounds);
        this.updatePath();
        this.shaderDirty = true;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // roundRect stays empty until the first bounds arrive, so draw fills nothing before then.
        this.viewBounds.set(bounds);
        this.updateMatrix();
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
        this.invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the area outside the rounded shape is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
