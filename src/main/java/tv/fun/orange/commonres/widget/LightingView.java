/*
 * Draws a sweep of light across the view: a light bitmap, scaled up, moves diagonally from beyond
 * the top-left corner to beyond the bottom-right, clipped to the view bounds. Selecting the view
 * starts a sweep after 300 ms. Deselecting it, or the bitmap reaching the end position, stops the
 * sweep and hides the view. onMeasure sets up the geometry once. Each onDraw then moves the bitmap
 * by speed times the elapsed milliseconds and posts the next invalidate. On low-hardware devices
 * no bitmap is loaded and drawing and selection do nothing.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.common.util.DimenUtils;
import app.common.device.StrategyConfig;

import tv.fun.orange.commonres.R;

public class LightingView extends View {

    public Bitmap bitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    public int viewWidth;
    public int viewHeight;

    /**
     * One factor applied to both bitmap axes, so the bitmap keeps its proportions.
     */
    public float scale;

    public int startX, startY, currentX, currentY, endX, endY;
    public float aspectRatio; // 宽高的比例
    /**
     * Pixels per millisecond; scanStep = speed * elapsed ms.
     */
    public float speed;
    public float diagonal;

    public Matrix matrix;
    public Paint paint;

    public boolean isLandscape;

    public long lastTime;

    public boolean initialized = false;
    /**
     * Step used on the first frame after a restart, when lastTime is 0 and no elapsed time exists
     * yet.
     */
    public int scanStep = 30;
    public RectF clipRect;
    public Path clipPath;

    /**电视的分辨率是以1920为基准，所以这里也需要根据实际分辨率调整*/
    public static float baseScale = 1.3f;

    public boolean scanDisabled = false;

    public LightingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When disabled, bitmap stays null; onDraw and setSelected return early, so it is never
        // drawn.
        if (StrategyConfig.isLowHardwareDevice()) {
            // 关闭扫光效果
            scanDisabled = true;
        } else {
            scanDisabled = false;
            bitmap = DimenUtils.getLightingBitmap();
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }
        // The static value is shared by all instances and recomputed by each constructor; for
        // example, a 1280-pixel-wide screen gives 1.3 * 1280 / 1920 ≈ 0.867.
        baseScale = 1.3f * GlobalApplication.screenWidth / 1920f;
    }

    public final void initParams(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // Example: a 300x200 view gives a diagonal of about 360.6 and an aspectRatio of 1.5.
        diagonal = (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
        aspectRatio = viewWidth * 1.0f / viewHeight;
        clipRect = new RectF(0, 0, viewWidth, viewHeight);
        clipPath = new Path();
        float rx = DimenUtils.getDimension(R.dimen.dimen_22px);
        float ry = DimenUtils.getDimension(R.dimen.dimen_22px);
        clipPath.addRoundRect(clipRect, rx, ry, Path.Direction.CW);

        // The longer side sets the scale. Example: a 300x200 view with a 100x50 bitmap gives scale
        // 5.4 and a scaled size of 540x270. The start is then (-540,-270) and the end (840,470),
        // and with baseScale 1.3 the speed is 1.3*300/360.6 ≈ 1.08 px/ms.
        if (viewWidth >= viewHeight) {
            isLandscape = true;
            scale = 1.8f * viewWidth / bitmapWidth;
            int scaledWidth = (int)(bitmapWidth * scale);
            int scaledHeight = (int)(bitmapHeight * scale);
            speed = baseScale * viewWidth / diagonal;
            startX = -scaledWidth;
            startY = -scaledHeight;
            endX = viewWidth + scaledWidth;
            endY = viewHeight + scaledHeight;
        } else {
            isLandscape = false;
            scale = 1.8f * viewHeight / bitmapHeight;
            int scaledWidth = (int)(bitmapWidth * scale);
            int scaledHeight = (int)(bitmapHeight * scale);
            speed = baseScale * viewHeight / diagonal;
            startX = -scaledWidth;
            startY = -scaledHeight;
            endX = viewWidth + scaledWidth;
            endY = viewHeight + scaledHeight;
        }

        currentX = startX;
        currentY = startY;
        initialized = true;

        Log.d("LightingView", "initParams viewWidth:" + viewWidth
                + ", viewWidth:" + viewHeight);
        Log.d("LightingView", "initParams scale:" + scale
                + ", startX:" + startX
                + ", startY=" + startY
                + ", endX:" + endX
                + ", endY:" + endY);
    }

    public final void startScan() {
        Log.d("LightingView", "startScan");
        // stopScan removes this pending start, so a quick deselect cancels it.
        postDelayed(startScanRunnable, 300);
    }

    public final void stopScan() {
        Log.d("LightingView", "stopScan");
        removeCallbacks(startScanRunnable);
        lastTime = 0;
        scanStep = 30;
        // Hiding the view and removing the frame runnable ends the redraw chain.
        setVisibility(View.GONE);
        removeCallbacks(invalidateRunnable);
    }

    public Runnable startScanRunnable = new Runnable() {
        @Override
        public void run() {
            // Each sweep restarts at the start corner with fresh timing, then becomes visible and
            // triggers the first draw.
            currentX = startX;
            currentY = startY;
            scanStep = 30;
            lastTime = 0;
            setVisibility(View.VISIBLE);
            invalidate();
        }
    };

    public Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanDisabled) {
            return;
        }
        if (initialized) {
            // The sweep continues only while both coordinates are short of the end; once either
            // passes, it stops.
            if (currentX < endX && currentY < endY) {
                if (lastTime > 0) {
                    long interval = System.currentTimeMillis() - lastTime;
                    // Example: at 1.08 px/ms with 16 ms since the last frame, scanStep becomes 17.
                    scanStep = (int)(speed * interval);
                }
                lastTime = System.currentTimeMillis();

                if (matrix == null) {
                    matrix = new Matrix();
                }
                if (paint == null) {
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                matrix.reset();
                matrix.postScale(scale, scale);
                matrix.postTranslate(currentX, currentY);
                String type = AppConfig.flavor;
                // Only this flavor clips to a rounded rectangle with a 22px radius; all others
                // clip to the plain view rectangle.
                if ("orangechildren".equals(type)) {
                    canvas.clipPath(clipPath);
                } else {
                    canvas.clipRect(clipRect);
                }
                canvas.drawBitmap(bitmap, matrix, paint);

                // Movement follows the view's own diagonal. Example: in landscape with aspectRatio
                // 1.5 and a step of 30, x moves by 30 and y by 20; in portrait, y moves by the
                // step and x by step * aspectRatio.
                if (isLandscape) {
                    currentX += scanStep;
                    currentY = (int)(currentY + scanStep / aspectRatio);
                } else {
                    currentX = (int)(currentX + scanStep * aspectRatio);
                    currentY += scanStep;
                }
                // Posting a new invalidate from each draw keeps frames coming until the end or
                // stopScan.
                post(invalidateRunnable);
            } else {
                stopScan();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs only until the first initialization. Positive layout-param sizes win over measured
        // ones, and later size changes are ignored.
        if (!initialized) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp.width > 0 && lp.height > 0) {
                Log.d("LightingView", "init with layout params");
                initParams(lp.width, lp.height);
            } else if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0){
                Log.d("LightingView", "init with measured params");
                initParams(getMeasuredWidth(), getMeasuredHeight());
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (scanDisabled) {
            return;
        }
        Log.d("LightingView", "setSelected selected:" + selected);
        // Selection drives the sweep: selecting schedules a start, and deselecting stops and hides
        // it.
        if (selected) {
            startScan();
        } else {
            stopScan();
        }
    }
}
