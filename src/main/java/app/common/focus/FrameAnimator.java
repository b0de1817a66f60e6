/*
 * Plays a list of drawable resources as a frame animation on a SurfaceView, decoding bitmaps on a
 * HandlerThread and drawing them on a separate loop thread. initWithSurfaceView must run once
 * first; it registers the surface callbacks and builds the cache, decode options and decode
 * thread. startAnimation posts START, which decodes the first frames and sizes the preload window;
 * the draw loop is started by RESUME once the surface exists. Each tick draws the cached current
 * frame and posts UPDATE_PRE, so the decoder evicts an old frame, reuses its bitmap and decodes
 * one ahead. stopAnimation, also run when the surface is destroyed, ends both threads for good.
 */
package app.common.focus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * a simple frame animator!
 *
 * Use example:
 * <code>
 *  FrameAnimator frameAnimator = new FrameAnimator(this);
 *  int[] ids = {R.drawable.avatar_default_a,
 *                      R.drawable.avatar_default_b,
 *                      R.drawable.avatar_default_c,
 *                      R.drawable.avatar_default_d};
 *  frameAnimator.initWithSurfaceView(surfaceView, ids);
 *  frameAnimator.startAnimation();
 * </code>
 */
public class FrameAnimator {
    private static final String TAG = "FrameAnimator";

    /**
     * Decode-thread messages. START decodes the first frames and sizes the preload window.
     * UPDATE_PRE moves the window after each drawn frame. UPDATE_NEXT decodes a frame the draw
     * loop found missing. RESUME starts the draw loop.
     */
    private static final int MSG_DECODE_START = 0;
    private static final int MSG_DECODE_UPDATE_PRE = 2;
    private static final int MSG_DECODE_UPDATE_NEXT = 3;
    private static final int MSG_DECODE_RESUME = 4;

    /**
     * Target milliseconds per frame. It is the draw loop's sleep budget and is also used to size
     * the preload window.
     */
    public long frameDelay;
    public int frameCount;
    public int[] frameIds;
    /**
     * Decoded bitmaps keyed by frame index, written on the decode thread and read on the draw
     * thread. It is null after stopAnimation, which makes tickFrame and the decode cases return
     * early.
     */
    public SparseArray<Bitmap> frameCache;
    /**
     * Index of the next frame to draw. It can reach frameCount after an increment and is wrapped
     * at the start of the next tick.
     */
    public int currentFrame;

    public DrawLoop drawLoop;

    public Context context;
    /**
     * running turns true when the surface is created and gates the draw loop. stopped is set only
     * by stopAnimation and never cleared, so a stopped instance cannot be restarted.
     */
    public boolean running = false;
    public boolean stopped = false;
    public boolean initialized = false;
    public boolean useSurfaceView = false;
    public Matrix matrix;
    public Paint paint;

    public int viewWidth;
    public int viewHeight;
    /**
     * -1 never equals a real size, so the first adjustMatrix call always builds the matrix.
     */
    public int bitmapWidth = -1;
    public int bitmapHeight = -1;
    public Rect bounds;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public Surface surface;

    /**
     * How many frames ahead of the current one the decoder keeps decoded; the START case sets it
     * to at least 3.
     */
    public int preloadCount;

    public HandlerThread decodeThread;
    public Handler decodeHandler;
    public BitmapFactory.Options decodeOptions;
    /**
     * A bitmap evicted from the cache and passed to the next decode as inBitmap; it is set and
     * consumed on the decode thread.
     */
    public Bitmap reusableBitmap;

    public FrameAnimator(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when the draw loop is already active, or when no decode thread exists, as
     * before initWithSurfaceView and after stopAnimation.
     */
    public void startAnimation() {
        if (isDrawTaskRunning()) {
            return;
        }
        if (decodeThread != null) {
            decodeHandler.sendEmptyMessage(MSG_DECODE_START);
        }
    }

    /**
     * Runs from the RESUME case on the decode thread, and creates the loop only once until
     * stopAnimation clears drawLoop.
     */
    public final void ensureDrawTask() {
        if (drawLoop == null) {
            drawLoop = new DrawLoop();
            new Thread(drawLoop).start();
        }
    }

    /**
     * decodeBitmap also calls this when a decode fails. Pending decode messages are removed before
     * the thread quits, and the stopped flag makes any message already running return early.
     */
    public void stopAnimation() {
        Log.d(TAG, "stop");
        stopped = true;
        running = false;
        if (decodeHandler != null) {
            decodeHandler.removeCallbacksAndMessages(null);
        }
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }

        if (drawLoop != null) {
            drawLoop.cancel();
            drawLoop = null;
        }

        if (frameCache != null) {
            frameCache.clear();
            frameCache = null;
        }

        reusableBitmap = null;
    }

    public boolean isDrawTaskRunning() {
        if (drawLoop != null) {
            return drawLoop.isActive();
        }
        return false;
    }


    /**
     * Fits the bitmap inside the view, scaling down but never up, and centres it. Example: a
     * 400x200 bitmap in a 200x200 view gives scale 0.5, dx 0 and dy 50. A 100x50 bitmap there
     * keeps scale 1 with dx 50 and dy 75. The cached sizes skip the work when nothing changed.
     */
    public final void adjustMatrix(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = bounds.width();
        int viewHeight = bounds.height();

        boolean bChanged = bitmapWidth != this.bitmapWidth || bitmapHeight != this.bitmapHeight
                || viewWidth != this.viewWidth || viewHeight != this.viewHeight;
        if (!bChanged) {
            return;
        }

        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        float scale = 1.0f;
        if (bitmapWidth > viewWidth || bitmapHeight > viewHeight) {
            float scaleX = viewWidth / (float) bitmapWidth;
            float scaleY = viewHeight / (float) bitmapHeight;
            scale = Math.min(scaleX, scaleY);
        }
        float dx = Math.round((viewWidth - bitmapWidth * scale) * 0.5f);
        float dy = Math.round((viewHeight - bitmapHeight * scale) * 0.5f);

        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
    }

    /**
     * A bitmap left by the last eviction is decoded into through inBitmap. A null result, whether
     * from an exception or a failed decode, stops the whole animation.
     */
    public final Bitmap decodeBitmap(int resId) {
        if (reusableBitmap != null) {
            decodeOptions.inBitmap = reusableBitmap;
        } else {
            decodeOptions.inBitmap = null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, decodeOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            Log.e(TAG, "decodeBitmap bitmap is null!");
            stopAnimation();
        }
        return bitmap;
    }

    /**
     * Runs on the draw thread for each loop pass. It draws at most one frame and advances
     * currentFrame only when the draw succeeds.
     */
    public final void tickFrame() {
        if (frameCache == null) {
            return;
        }

        // Example: with 4 frames, currentFrame 4 wraps to 0.
        if (currentFrame >= frameCount) {
            currentFrame = currentFrame % frameCount;
        }
        Bitmap currentBitmap = frameCache.get(currentFrame);
        // On a cache miss, UPDATE_NEXT is posted unless one is already pending, and the tick
        // returns without advancing, so the same frame is tried again on the next pass.
        if (currentBitmap == null) {
            Log.e(TAG, "drawBitmap current bitmap is null!");
            if (!decodeHandler.hasMessages(MSG_DECODE_UPDATE_NEXT)) {
                Message msg = Message.obtain();
                msg.what = MSG_DECODE_UPDATE_NEXT;
                msg.arg1 = currentFrame;
                decodeHandler.sendMessage(msg);
            }
            return;
        }

        if (stopped) {
            return;
        }

        // Posted before drawing, so the decoder prepares a later frame while this one is drawn.
        Message msg = Message.obtain();
        msg.what = MSG_DECODE_UPDATE_PRE;
        msg.arg1 = currentFrame;
        decodeHandler.sendMessage(msg);

        if (useSurfaceView) {
            boolean draw = drawToSurfaceView(currentBitmap);
            if (draw) {
                currentFrame++;
            }
        } else {
            boolean draw = drawToTextureView(currentBitmap);
            if (draw) {
                currentFrame++;
            }
        }
    }

    /**
     * lockCanvas is limited to bounds. A canvas that was locked must be unlocked and posted even
     * when nothing is drawn, which the stopped branch and the finally block both do.
     */
    public final boolean drawToSurfaceView(Bitmap bitmap) {
        Canvas canvas = surfaceHolder.lockCanvas(bounds);
        if (canvas == null) {
            Log.e(TAG, "drawBitmapUseSurfaceView canvas is null!");
            return false;
        }
        if (stopped) {
            surfaceHolder.unlockCanvasAndPost(canvas);
            return false;
        }
        try {
            // CLEAR mode wipes the translucent surface, so the transparent parts of one frame do
            // not show the previous frame.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            adjustMatrix(bitmap);
            canvas.drawBitmap(bitmap, matrix, paint);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }

        // True is returned even when drawing threw, so a frame that fails to draw is skipped
        // rather than retried.
        return true;
    }

    /**
     * Same steps as drawToSurfaceView. Here the surface is unlocked only while it is still valid,
     * since it can become invalid between lock and unlock.
     */
    public final boolean drawToTextureView(Bitmap bitmap) {
        if (surface == null) {
            Log.e(TAG, "drawBitmapUseTextureView surface is null!");
            return false;
        }
        Canvas canvas = surface.lockCanvas(bounds);
        if (canvas == null) {
            Log.e(TAG, "drawBitmapUseTextureView canvas is null!");
            return false;
        }
        if (stopped) {
            if (surface != null && surface.isValid()) {
                surface.unlockCanvasAndPost(canvas);
            }
            return false;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            adjustMatrix(bitmap);
            canvas.drawBitmap(bitmap, matrix, paint);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (surface != null && surface.isValid()) {
                surface.unlockCanvasAndPost(canvas);
            } else {
                Log.e(TAG, "drawBitmapUseTextureView surface invalid, not unlock cancas!!!");
            }
        }
        return true;
    }

    /**
     * Loop run on its own Thread. cancel ends it after the current pass, and any exception
     * escaping the loop also ends it.
     */
    public class DrawLoop implements Runnable {
        public boolean running = true;

        public boolean isActive() {
            return running;
        }

        public void cancel() {
            running = false;
        }

        @Override
        public void run() {
            try {
                while (running) {
                    // The loop only ticks while the animator's running flag is true.
                    if (!FrameAnimator.this.running) {
                        continue;
                    }
                    long start = System.currentTimeMillis();

                    tickFrame();

                    long elapsed = System.currentTimeMillis() - start;
                    try {
                        // Sleeps whatever is left of the frame budget. Example: a frameDelay of 42
                        // and a 10 ms tick give a 32 ms sleep; a tick longer than frameDelay gives
                        // no sleep.
                        Thread.sleep(frameDelay - elapsed > 0 ? frameDelay - elapsed : 0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "DrawAnimatorTask run exception:" + e);
            }
        }

    }

    /**
     * Must be called exactly once, before startAnimation; a second call throws
     * IllegalStateException.
     */
    public void initWithSurfaceView(SurfaceView surfaceView, int[] resIds) {
        Log.d(TAG, "init use surfaceview");
        // At least two frames are required. The START case decodes at most the first three
        // frames.
        if (surfaceView == null || resIds == null || resIds.length <= 1) {
            throw new IllegalArgumentException("FrameAnimator:init invalid arguments!");
        }

        if (initialized) {
            throw new IllegalStateException("FrameAnimator:has inited!");
        }

        initialized = true;
        useSurfaceView = true;

        this.surfaceView = surfaceView;
        // Putting the surface on top with a translucent format lets the cleared, transparent
        // pixels show what lies under the view.
        surfaceView.setZOrderOnTop(true);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d(TAG, "surfaceCreated");
                // bounds is created here, and drawing only starts after this, through RESUME.
                // Setting running here means a START that finishes later also posts RESUME.
                bounds = new Rect(0, 0, FrameAnimator.this.surfaceView.getWidth(), FrameAnimator.this.surfaceView.getHeight());
                running = true;
                if (decodeThread != null) {
                    decodeHandler.sendEmptyMessage(MSG_DECODE_RESUME);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                bounds.set(0, 0, width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed");
                // Losing the surface ends the animation permanently for this instance.
                stopAnimation();
            }
        });

        initDecoder(resIds);
    }

    /**
     * Prepares the cache, decode options and decode thread. It must run before any message is
     * posted, since startAnimation and the surface callbacks need decodeThread and decodeHandler.
     */
    public final void initDecoder(int[] resIds) {
        matrix = new Matrix();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.frameIds = resIds;
        this.frameCount = frameIds.length;
        this.currentFrame = 0;
        // Accessed from the draw and decode threads, so each operation is synchronized.
        this.frameCache = new SparseArray<Bitmap>(this.frameCount) {
            @Override
            public synchronized Bitmap get(int key) {
                return super.get(key);
            }

            @Override
            public synchronized Bitmap get(int key, Bitmap valueIfKeyNotFound) {
                return super.get(key, valueIfKeyNotFound);
            }

            @Override
            public synchronized void put(int key, Bitmap value) {
                super.put(key, value);
            }

            @Override
            public synchronized void remove(int key) {
                super.remove(key);
            }

            @Override
            public synchronized void delete(int key) {
                super.delete(key);
            }

            @Override
            public synchronized void clear() {
                super.clear();
            }
        };

        this.frameDelay = 42; //24帧

        this.decodeOptions = new BitmapFactory.Options();
        // Decoded bitmaps are made mutable so that, once evicted, they can be reused as inBitmap
        // targets.
        decodeOptions.inMutable = true;
        decodeOptions.inSampleSize = 1;

        this.decodeThread = new HandlerThread("DecodeFrameAnimatorRes", 4);
        this.decodeThread.start();
        this.decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // Messages queued before stopAnimation are ignored here.
                    if (stopped) { //stoped
                        return;
                    }
                    switch (msg.what) {
                        case MSG_DECODE_START:
                        {
                            Log.d(TAG, "DecodeThread handleMessage MSG_DECODE_START");
                            if (frameCache == null) {
                                return;
                            }

                            // Decodes up to three frames and times them. The average decode time
                            // per frame, divided by frameDelay, sizes the window. Example: a 100
                            // ms average gives count 2 and preloadCount 4. A 50 ms average gives
                            // count 1 and preloadCount 3.
                            long start = System.currentTimeMillis();
                            int initialCount = Math.min(3, frameCount);
                            for (int i = 0; i < initialCount; i++) {
                                frameCache.put(i, decodeBitmap(frameIds[i]));
                            }
                            long elapsed = (System.currentTimeMillis() - start) / initialCount;
                            int count = (int)(elapsed / frameDelay);
                            if (count > 1) {
                                preloadCount = count * 2;
                            } else {
                                preloadCount = 3;
                            }
                            Log.d(TAG, "DecodeThread handleMessage MSG_DECODE_START PreLoadCount:" + preloadCount);
                            // Preloads up to preloadCount frames, bounded by frameCount.
                            for (int i = 3; i < preloadCount && i < frameCount; i++) {
                                frameCache.put(i, decodeBitmap(frameIds[i]));
                            }

                            if (stopped) { //stoped
                                return;
                            }

                            // If the surface already exists the draw loop is started now;
                            // otherwise surfaceCreated posts RESUME later.
                            if (running) {
                                decodeHandler.sendEmptyMessage(MSG_DECODE_RESUME);
                            }
                            break;
                        }

                        case MSG_DECODE_UPDATE_PRE:
                        {
                            if (frameCache == null) {
                                return;
                            }
                            int index = msg.arg1;
                            // Keeps one frame behind the current one: when the frames do not all
                            // fit, the frame two positions back is evicted and its bitmap reused.
                            int preIndex = index - 2;
                            if (preIndex < 0) {
                                preIndex += frameCount;
                            }
                            // Cleared first, so a bitmap from an earlier eviction is not reused
                            // when nothing is evicted this time.
                            reusableBitmap = null;
                            // Example: with 10 frames and preloadCount 3, index 1 evicts frame 9
                            // (preIndex -1 wraps to 9) and decodes frame 4; index 8 decodes frame
                            // 1. With 5 or fewer frames here, nothing is evicted and every frame
                            // stays cached.
                            if (frameCount > preloadCount + 2) {
                                reusableBitmap = frameCache.get(preIndex);
                                frameCache.remove(preIndex);
                            }
                            int nextIndex = index + preloadCount;
                            if (nextIndex >= frameCount) {
                                nextIndex = nextIndex % frameCount;
                            }
                            if (frameCache.get(nextIndex) == null) {
                                frameCache.put(nextIndex, decodeBitmap(frameIds[nextIndex]));
                            }
                            break;
                        }

                        // Unlike UPDATE_PRE, this evicts the frame two back whatever the frame
                        // count, then decodes the missing frame into its bitmap.
                        case MSG_DECODE_UPDATE_NEXT:
                        {
                            if (frameCache == null) {
                                return;
                            }
                            int index = msg.arg1;
                            int preIndex = index - 2;
                            if (preIndex < 0) {
                                preIndex += frameCount;
                            }
                            reusableBitmap = frameCache.get(preIndex);
                            frameCache.remove(preIndex);
                            frameCache.put(index, decodeBitmap(frameIds[index]));
                            break;
                        }

                        case MSG_DECODE_RESUME:
                        {
                            // Only this case creates the draw loop, so drawing begins on the
                            // decode thread's schedule.
                            ensureDrawTask();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "mDecodeHandler handleMessage exception:" + e);
                }
            }
        };
    }

}
