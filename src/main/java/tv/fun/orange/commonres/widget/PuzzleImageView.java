/*
 * Draws up to rowCount × colCount images as a grid of equal cells inside a padded area, with an
 * optional stroke over each cell and an optional foreground stretched over the whole view. If no
 * cell has an image, it draws a default image centred instead. loadImages clears the grid and
 * posts a delayed LoadImagesTask on the application's work handler. That task fires one Glide
 * bitmap request per URL, and each request shares one pending map with its LoadListener. When
 * every remaining entry has a bitmap, the listener turns them into drawables and hands them back
 * through setImageDrawables, but only if the view's current task still owns that map.
 */
package tv.fun.orange.commonres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.core.GlobalApplication;
import app.common.device.StrategyConfig;
import app.common.focus.RoundedBitmapDrawable;
import app.common.image.ImageLoadUtils;
import app.common.util.DimenUtils;

import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.fun.orange.commonres.R;

/**
 * 切图内容展示
 */
public class PuzzleImageView extends View {
    private static final String TAG = "PuzzleImageView";

    /**
     * A negative radius is a sentinel: the constructor replaces it with
     * DimenUtils.getDefaultCornerRadius().
     */
    private static final int DEFAULT_ROUND_RADIUS = -1;

    /**
     * Holds one slot per grid cell, filled row by row; a null slot leaves its cell empty.
     */
    public Drawable[] drawables;
    public Drawable defaultImage = null;
    public Drawable foreground = null;
    /**
     * Insets the whole grid on every side, on top of the view's own padding; paddingInner is the
     * gap between neighbouring cells.
     */
    public int paddingAround = 3;
    public int paddingInner = 3;
    public int rowCount = 2;
    public int colCount = 2;
    public int imageCount = 0;
    public int roundCornerRadius = DEFAULT_ROUND_RADIUS;

    /**
     * These are recomputed on each measure pass by computeCellSize and stay 0 until the view has a
     * positive size.
     */
    public int cellWidth;
    public int cellHeight;
    public Paint paint;
    public Matrix matrix;
    /**
     * This is the task for the latest loadImages call; LoadListener compares its pendingImages map
     * with this task's to drop results from older loads.
     */
    public LoadImagesTask loadTask;
    public boolean needStroke = true;
    public Drawable strokeDrawable;

    public PuzzleImageView(Context context) {
        this(context, null);
    }

    public PuzzleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PuzzleImageView);
            defaultImage = ta.getDrawable(R.styleable.PuzzleImageView_defaultImage);
            foreground = ta.getDrawable(R.styleable.PuzzleImageView_foreground);
            paddingAround = ta.getDimensionPixelSize(R.styleable.PuzzleImageView_paddingAround, 3);
            paddingInner = ta.getDimensionPixelSize(R.styleable.PuzzleImageView_paddingInner, 3);
            rowCount = ta.getInt(R.styleable.PuzzleImageView_rowCount, 2);
            colCount = ta.getInt(R.styleable.PuzzleImageView_colCount, 2);
            roundCornerRadius = ta.getDimensionPixelSize(R.styleable.PuzzleImageView_roundCornerRadius, DEFAULT_ROUND_RADIUS);
            needStroke = ta.getBoolean(R.styleable.PuzzleImageView_needStroke, true);
            ta.recycle();
        }

        // Only strictly positive radii are kept as given; a zero from XML also falls back to the
        // default.
        if (roundCornerRadius < 0) {
            roundCornerRadius = DimenUtils.getDefaultCornerRadius();
        }

        // This runs only when layout params with fixed positive sizes are already present, so
        // cells have a size before the first measure.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.width > 0 && lp.height > 0) {
            computeCellSize(lp.width, lp.height);
        }

        strokeDrawable = GlobalApplication.getApplication().getResources().getDrawable(R.drawable.puzzle_image_stroke);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        // The cell array is sized once here from the final row and column counts.
        imageCount = colCount * rowCount;
        drawables = new Drawable[imageCount];

        setLayerType(View.LAYER_TYPE_SOFTWARE, null); //关闭硬件加速
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size includes the view's padding, which computeCellSize subtracts again.
        computeCellSize(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Divides the space left after padding and inner gaps evenly, with integer division. Example:
     * w=200, no view padding, paddingAround=3, paddingInner=3, colCount=2 gives (200−6−3)/2 = 95.
     * Sizes of zero or below are ignored, so earlier cell sizes are kept.
     */
    public final void computeCellSize(int w, int h) {
        if (w > 0 && h > 0) {
            int wCell = (w - getPaddingLeft() - getPaddingRight() - paddingAround * 2 - (colCount - 1) * paddingInner) / colCount;
            cellWidth = wCell;

            int hCell = (h - getPaddingTop() - getPaddingBottom() - paddingAround * 2 - (rowCount - 1) * paddingInner) / rowCount;
            cellHeight = hCell;
            // The running task gets the new size, so a load started before the first measure can
            // still request images at the right size.
            if (loadTask != null) {
                loadTask.updateSize(cellWidth, cellHeight);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        // All grid drawing below happens relative to the top-left of the padded grid area; the
        // matching restore comes before the foreground is drawn.
        canvas.translate(getPaddingLeft() + paddingAround, getPaddingTop() + paddingAround);
        boolean allNull = true;
        for (int i = 0; i < imageCount; i++) {
            if (drawables[i] != null) {
                allNull = false;
                break;
            }
        }
        // The default image replaces the grid only when every cell is empty.
        if (allNull && defaultImage != null) {
            int wDrawable = defaultImage.getIntrinsicWidth();
            int hDrawable = defaultImage.getIntrinsicHeight();
            if (wDrawable > 0 && hDrawable > 0) {
                defaultImage.setBounds(0, 0, wDrawable, hDrawable);
                canvas.save();
                matrix.reset();
                // The available area is the measured size minus view padding and paddingAround on
                // both sides.
                int validWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - paddingAround*2;
                int validHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - paddingAround*2;
                // An image larger than the area on either axis is scaled down uniformly to fit and
                // then centred. Example: area 100×50, image 200×50 gives scaleW 0.5 and scaleH
                // 1.0, so scale 0.5, drawn at 100×25 and offset (0, 12.5).
                if (wDrawable > validWidth || hDrawable > validHeight) {
                    float scale = 1.0f;
                    float scaleW = validWidth * 1.0f / wDrawable;
                    float scaleH = validHeight * 1.0f / hDrawable;
                    scale = scaleW < scaleH ? scaleW : scaleH;
                    matrix.setScale(scale, scale);
                    matrix.postTranslate((validWidth - wDrawable * scale) / 2, (validHeight - hDrawable * scale) / 2);
                } else {
                    // An image that fits is drawn at its natural size and centred without scaling.
                    matrix.postTranslate((validWidth - wDrawable) * 1.0f / 2, (validHeight - hDrawable) * 1.0f / 2);
                }
                canvas.concat(matrix);
                defaultImage.draw(canvas);
                canvas.restore();
            } else {
                // A drawable without an intrinsic size, such as a colour, is stretched over the
                // whole area.
                int validWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - paddingAround*2;
                int validHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - paddingAround*2;
                defaultImage.setBounds(0, 0, validWidth, validHeight);
                defaultImage.draw(canvas);
            }
        } else {
            // Each cell's drawable is stretched to exactly cellWidth × cellHeight, with no attempt
            // to keep its aspect ratio. Example: with colCount=2, index 3 sits at column 1, row 1,
            // offset (cellWidth+paddingInner, cellHeight+paddingInner).
            for (int i = 0; i < imageCount; i++) {
                Drawable drawable = drawables[i];
                if (drawable != null) {
                    canvas.save();
                    int wDrawable = drawable.getIntrinsicWidth();
                    int hDrawable = drawable.getIntrinsicHeight();
                    if (wDrawable > 0 && hDrawable > 0) {
                        drawable.setBounds(0, 0, wDrawable, hDrawable);
                        matrix.reset();
                        matrix.setScale(cellWidth * 1.0f / wDrawable, cellHeight * 1.0f / hDrawable);
                        // Column and row offsets both derive from colCount, the number of cells
                        // per row.
                        matrix.postTranslate((i % colCount) * (cellWidth + paddingInner), (i / colCount) * (cellHeight + paddingInner));
                        canvas.concat(matrix);
                        drawable.draw(canvas);
                    } else {
                        // A drawable without an intrinsic size gets the cell size as its bounds,
                        // so only a translation is needed.
                        drawable.setBounds(0, 0, cellWidth, cellHeight);
                        matrix.reset();
                        matrix.postTranslate((i % colCount) * (cellWidth + paddingInner), (i / colCount) * (cellHeight + paddingInner));
                        canvas.concat(matrix);
                        drawable.draw(canvas);
                    }
                    canvas.restore();

                    // The stroke is drawn after the cell image so it sits on top, and only over
                    // cells that have an image.
                    if (needStroke) {
                        canvas.save();
                        strokeDrawable.setBounds(0, 0, cellWidth, cellHeight);
                        matrix.reset();
                        matrix.postTranslate((i % colCount) * (cellWidth + paddingInner), (i / colCount) * (cellHeight + paddingInner));
                        canvas.concat(matrix);
                        strokeDrawable.draw(canvas);
                        canvas.restore();
                    }
                }
            }
        }

        // The restore comes before the foreground, so the foreground uses view coordinates and
        // covers padding too.
        canvas.restore();

        if (foreground != null) {
            int wDrawable = foreground.getIntrinsicWidth();
            int hDrawable = foreground.getIntrinsicHeight();
            if (wDrawable > 0 && hDrawable > 0) {
                foreground.setBounds(0, 0, wDrawable, hDrawable);
                canvas.save();
                matrix.reset();
                // The foreground is stretched non-uniformly to the full measured size of the view.
                matrix.setScale(getMeasuredWidth()  * 1.0f/ wDrawable, getMeasuredHeight() * 1.0f/ hDrawable);
                canvas.concat(matrix);
                foreground.draw(canvas);
                canvas.restore();
            } else {
                foreground.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
                foreground.draw(canvas);
            }
        }
    }

    public void setDefaultImageDrawable(Drawable drawable) {
        defaultImage = drawable;
    }

    public void setForegroundDrawable(Drawable drawable) {
        foreground = drawable;
    }

    public void setPaddingAround(int paddingAround) {
        this.paddingAround = paddingAround;
    }

    public void setPaddingInner(int paddingInner) {
        this.paddingInner = paddingInner;
    }

    /**
     * Called with no URLs or null, this does nothing and the current images stay. Otherwise the
     * grid is cleared without a redraw, and any earlier task is cancelled and unposted so its
     * pending requests stop being issued.
     */
    public void loadImages(String ... urls) {
        Log.d(TAG, "loadImages");
        if (urls != null && urls.length > 0) {
            updateDrawables(null, false);
            if (loadTask != null) {
                loadTask.cancel();
                GlobalApplication.getInstance().getWorkHandler().removeCallbacks(loadTask);
            }

            // The task takes the cell size as it is now, which may still be 0 before measuring;
            // computeCellSize updates it until the request keys are built.
            loadTask = new LoadImagesTask(this, cellWidth, cellHeight, urls);
            // The 300 ms delay lets repeated calls replace a task before it runs and lets a
            // measure pass settle the cell size.
            GlobalApplication.getInstance().getWorkHandler().postDelayed(loadTask, 300);
        }
    }

    public void setImageDrawables(List<Drawable> drawableList) {
        Log.d(TAG, "setImageDrawables");
        updateDrawables(drawableList, true);
    }

    /**
     * List items fill cells in order; extra items are ignored and unfilled cells become null. A
     * null list clears every cell. Only needUpdate triggers a redraw, through postInvalidate,
     * which can be called off the UI thread.
     */
    public void updateDrawables(List<Drawable> drawableList, boolean needUpdate) {
        if (drawableList != null) {
            int size = drawableList.size();
            for (int i = 0; i < imageCount; i++) {
                if (i < size) {
                    drawables[i] = drawableList.get(i);
                } else {
                    drawables[i] = null;
                }
            }
        } else {
            for (int j = 0; j < imageCount; j++) {
                drawables[j] = null;
            }
        }

        if (needUpdate) {
            postInvalidate();
        }
    }

    public int getRoundCornerRadius() {
        return roundCornerRadius;
    }

    /**
     * Runs on the work handler. It builds a map from size-tagged URL to bitmap, starts the Glide
     * requests, and leaves completion to LoadListener.
     */
    public static class LoadImagesTask implements Runnable {
        public WeakReference<PuzzleImageView> view;
        public int cellWidth;
        public int cellHeight;
        public String[] urls;
        public HashMap<String, Bitmap> pendingImages;
        /**
         * Set from the UI thread by cancel and read by run on the work thread.
         */
        public boolean cancelled = false;

        public LoadImagesTask(PuzzleImageView view, int cellWidth, int cellHeight, String[] urls) {
            this.view = new WeakReference<>(view);
            this.cellWidth = cellWidth;
            this.cellHeight = cellHeight;
            this.urls = urls;
        }

        public void cancel() {
            this.cancelled = true;
        }

        /**
         * Each URL is turned into a key with the current cell size added. Duplicate URLs collapse
         * into one key, so the grid can end up with fewer images than URLs.
         */
        public void initPendingMap() {
            int size = urls.length;
            pendingImages = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                String uri = ImageLoadUtils.appendSizeParams(urls[i], cellWidth, cellHeight);
                pendingImages.put(uri, null);
            }
        }

        /**
         * The new size only takes effect if it arrives before initPendingMap has built the keys.
         */
        public void updateSize(int cellWidth, int cellHeight) {
            this.cellWidth = cellWidth;
            this.cellHeight = cellHeight;
        }

        @Override
        public void run() {
            Log.d(TAG, "LoadImagesTask run");
            try {
                // The task stops early if the view has been garbage collected or if StrategyConfig
                // turns off Glide loading.
                if (view == null || view.get() == null) {
                    return;
                }

                if (!StrategyConfig.useGlide()) {
                    return;
                }

                // A cancelled task drops its map and view reference, so no requests start and the
                // later identity check can't match it.
                if (cancelled) {
                    pendingImages = null;
                    view = null;
                    return;
                }

                // The map is built on the first run, using whatever cell size has been set by
                // then.
                if (pendingImages == null) {
                    initPendingMap();
                }

                if (pendingImages != null && pendingImages.size() > 0) {
                    // Listener callbacks lock the same map, so bitmaps that arrive while requests
                    // are still being issued wait until this loop finishes.
                    synchronized (pendingImages) {
                    Set<Map.Entry<String, Bitmap>> entrySet = pendingImages.entrySet();
                    for (Map.Entry<String, Bitmap> entry : entrySet) {
                        if (cancelled) {
                            pendingImages = null;
                            view = null;
                            return;
                        }

                        // Only entries still without a bitmap are requested.
                        if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() == null) {
                            RequestOptions options = new RequestOptions();
                            // The memory cache is skipped, so each request decodes a fresh bitmap.
                            options.skipMemoryCache(true);
                            Glide.with(GlobalApplication.getApplication()).asBitmap().load(entry.getKey()).apply(options).listener(new PuzzleImageView.LoadListener(view, pendingImages)).submit();
                        }
                    }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "LoadImagesTask run exception:" + e);
            }
        }
    }

    /**
     * Shared by every request of one task. It records each result in the shared map and publishes
     * the grid once all entries are filled.
     */
    public static class LoadListener implements RequestListener<Bitmap> {
        public WeakReference<PuzzleImageView> view;
        public HashMap<String, Bitmap> pendingImages;

        public LoadListener(WeakReference<PuzzleImageView> view, HashMap<String, Bitmap> pendingImages) {
            this.view = view;
            this.pendingImages = pendingImages;
        }

        /**
         * Failed keys are removed from the map, so they don't hold up completion. If every load
         * fails, the map ends up empty and nothing is published, so the grid stays cleared.
         */
        public final void checkAllLoaded() {
            try {
                if (pendingImages != null && pendingImages.size() > 0) {
                    boolean allLoaded = true;
                    Set<Map.Entry<String, Bitmap>> entrySet = pendingImages.entrySet();
                    for (Map.Entry<String, Bitmap> entry : entrySet) {
                        if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                            allLoaded = false;
                            break;
                        }
                    }

                    if (allLoaded && view != null && view.get() != null) {
                        Log.d(TAG, "checkAllLoadFinished load finished");
                        // Drawables follow HashMap iteration order, so cells are filled in that
                        // order rather than in the order of the URLs.
                        List<Drawable> drawableList = new ArrayList<>(pendingImages.size());
                        entrySet = pendingImages.entrySet();
                        for (Map.Entry<String, Bitmap> entry : entrySet) {
                            if (entry.getValue() != null && !entry.getValue().isRecycled()) {
                                // Bitmaps get rounded corners when the view's radius is positive
                                // and are wrapped as plain BitmapDrawables otherwise.
                                if (view.get().getRoundCornerRadius() > 0) {
                                    drawableList.add(new RoundedBitmapDrawable(entry.getValue(), 0, view.get().getRoundCornerRadius()));
                                } else {
                                    drawableList.add(new BitmapDrawable(GlobalApplication.getApplication().getResources(), entry.getValue()));
                                }
                            } else {
                                Log.e(TAG, "checkAllLoadFinished bitmap is recycled");
                            }
                        }

                        // Results are applied only if this listener's map is the one held by the
                        // view's current task; results from a replaced task are dropped.
                        if (view != null && view.get() != null && view.get().loadTask != null && view.get().loadTask.pendingImages == pendingImages) {
                            view.get().setImageDrawables(drawableList);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "checkAllLoadFinished exception:" + e);
            }
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            Log.d(TAG, "onLoadingComplete imageUri:" + model);
            if (view != null && view.get() != null && pendingImages != null) {
                String key = (String) model;
                synchronized (pendingImages) {
                    if (pendingImages.containsKey(key)) {
                        pendingImages.put(key, resource);
                    }

                    checkAllLoaded();
                }
            }
            // Returning false lets Glide go on to deliver the result to its target as usual.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            Log.d(TAG, "onLoadingFailed imageUri:" + model + ", failReason:" + e);
            if (view != null && view.get() != null && pendingImages != null) {
                synchronized (pendingImages) {
                    if (pendingImages.containsKey(model)) {
                        pendingImages.remove(model);
                    }

                    checkAllLoaded();
                }
            }
            return false;
        }
    }
}
