/*
 * Plays a numbered run of PNG frames, with optional sound clips, on a transparent SurfaceView kept
 * above other views, doing decoding and drawing off the caller's thread. init registers surface
 * callbacks and starts a decode HandlerThread. start posts MSG_DECODE_START there, which decodes
 * the first frames into mBitmapCache. Drawing begins on its own thread once both the surface
 * exists and the cache has frames, in whichever order those happen. Each drawn frame posts
 * MSG_DECODE_PRELOAD, which drops an older frame and decodes a later one, so the cache works as a
 * sliding window. stop shuts down both threads and the cache; it runs after the last frame, after
 * a failed decode or when the surface is destroyed.
 */
package tv.fun.orange.media.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.core.GlobalApplication;
import app.core.util.DeviceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import tv.fun.orange.common.utils.BitMapUtil;

/**
 * 序列帧动画处理类，解码和绘制都放到子线程进行
 */
public class AdFrameAnimator {
    public static final String TAG = "AdFrameAnimator";

    /**
     * Message codes handled by mDecodeHandler on the decode thread.
     */
    public static final int MSG_DECODE_START = 0;
    public static final int MSG_DECODE_STOP = 1;
    public static final int MSG_DECODE_PRELOAD = 2;
    public static final int MSG_ANIMATOR_START = 4;

    public SurfaceView mSurfaceView;
    public SurfaceHolder mSurfaceHolder;

    /**
     * mSoundMap maps the index i of mAudioIndex to the SoundPool sample id loaded from
     * audio_(i+1).mp3. mAudioIndex holds 1-based frame numbers: the value 5 plays sample i when
     * pic_5.png, at mCurrentPos 4, is drawn.
     */
    public SoundPool mSoundPool;
    public HashMap<Integer, Integer> mSoundMap;
    public int[] mAudioIndex = null;

    /**
     * Sizes used by the last matrix computation, so configureDrawMatrix can skip unchanged cases;
     * -1 forces the first computation.
     */
    public int mLastFrameWidth = -1;
    public int mLastFrameHeight = -1;
    public int mLastSurfaceWidth;
    public int mLastSurfaceHeight;

    /**
     * Non-null once a draw thread has been started; stop sets it back to null.
     */
    public DrawAnimatorTask mDrawAnimatorTask;

    /**
     * mSurfaceReady is set in surfaceCreated and cleared by stop, and the draw loop draws only
     * while it is true. mStopped only ever becomes true, so after stop this instance never plays
     * again. mHasInit makes a second init call throw.
     */
    public boolean mSurfaceReady = false;
    public boolean mStopped = false;
    public boolean mHasInit = false;

    /**
     * Holds decoded frames keyed by 0-based frame index. mBitmapOptions is built once from the
     * first decoded file and then reused. mInBitmap is the most recently evicted frame, offered to
     * the decoder as inBitmap.
     */
    public SparseArray<Bitmap> mBitmapCache;
    public BitmapFactory.Options mBitmapOptions;
    public Bitmap mInBitmap;

    /**
     * Frame directory ending in "/", built by setPath.
     */
    public String path;
    public Matrix mDrawMatrix;
    public Rect mSurfaceRect;
    public Paint mDrawPaint;
    /**
     * mCurrentPos is the 0-based index of the next frame to draw. mDuration is the target
     * milliseconds per frame. mPreLoadCount is the number of frames decoded ahead.
     */
    public int mCurrentPos;
    public int mCount;
    public long mDuration;
    public int mPreLoadCount;

    public AdAnimationListener mAdAnimationListener;
    public Handler mDecodeHandler;
    public HandlerThread mDecodeThread;

    /**
     * OnAdAnimationStart and OnAdAnimationEnd are invoked from the draw or decode thread, not from
     * the thread that called init.
     */
    public interface AdAnimationListener {
        void OnAdAnimationStart();
        void OnAdAnimationEnd();
        void OnsurfaceDestroyed();

    }

    /**
     * Does nothing; init must run before start.
     */
    public AdFrameAnimator() {
    }

    /**
     * 初始化，必须首先调用
     *
     * @param view 用于绘制动画的SurfaceView
     * @param count 序列帧的数量
     * @param path   图片所在的目录名
     * @param audioPath 播放声音的帧序号
     * @param listener 动画状态回调
     */
    public void init(SurfaceView view ,int count,String path, int[] audioPath,AdAnimationListener listener) {
        // Steps run in this order: validate arguments, set the one-time guard, set the path, load
        // sounds, attach surface callbacks, then create the decode thread in initOthers. The
        // arguments are checked before any state changes.
        Log.d(TAG, "init use surfaceview");
        if (null == view || count <= 1) {
            throw new IllegalArgumentException("FrameAnimator:init invalid arguments!");
        }
        if (mHasInit) {
            throw new IllegalStateException("FrameAnimator:has inited!");
        }
        mHasInit = true;
        setPath(path);

        // SoundPool.load returns a sample id at once, and the pool allows as many simultaneous
        // streams as there are samples.
        if (audioPath != null && audioPath.length > 0) {
            mAudioIndex = audioPath;

            mSoundPool = new SoundPool(mAudioIndex.length, AudioManager.STREAM_MUSIC,0);
            mSoundMap = new HashMap<Integer, Integer>();
            for (int i = 0; i < mAudioIndex.length; i++) {
                mSoundMap.put(i, mSoundPool.load(getAudioPath(i), 1));
            }
        }

        mAdAnimationListener = listener;

        mSurfaceView = view;
        // Putting the surface on top with a translucent format lets pixels cleared to transparent
        // show the window content underneath.
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback(){

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d(TAG, "surfaceCreated, mSurfaceView.getWidth():" + mSurfaceView.getWidth() + ", mSurfaceView.getHeight():" + mSurfaceView.getHeight());
                // Sending MSG_ANIMATOR_START here covers the case where the initial decode
                // finished before the surface existed. The handler ignores it while the cache is
                // still empty.
                mSurfaceRect = new Rect(0, 0,  mSurfaceView.getWidth(),  mSurfaceView.getHeight());
                mSurfaceReady = true;


                if (mDecodeThread != null) {
                   mDecodeHandler.sendEmptyMessage(MSG_ANIMATOR_START);
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,  int width,  int height) {
                Log.i(TAG, "surfaceChanged, width:" + width + ", height:" + height);
                // configureDrawMatrix sees the new size on the next frame and recomputes the
                // matrix.
                mSurfaceRect.set(0, 0, width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed");
                // Stops everything first, then notifies the listener.
                stop();

                if (mAdAnimationListener != null) {
                    mAdAnimationListener.OnsurfaceDestroyed();
                }
            }
        });


        // Creates the decode thread that start() and surfaceCreated post to.
        initOthers(count);
    }

    /**
     * False before the draw thread starts, even while the initial decode is running, and false
     * again after stop clears the task.
     */
    public boolean isRunning() {
        return mDrawAnimatorTask != null ? mDrawAnimatorTask.isDrawing() : false;
    }

    /**
     * Run on the Thread created by startAnimator. Each pass draws one frame and sleeps the rest of
     * mDuration. With mDuration 50, a 12 ms draw sleeps 38 ms, and a 70 ms draw sleeps 0.
     */
    public class DrawAnimatorTask implements Runnable {
        public boolean drawing = true;

        @Override
        public void run() {
           try {

               if (mAdAnimationListener != null) {
                   mAdAnimationListener.OnAdAnimationStart();
               }

               long start;
               while (drawing) {
                   if (mSurfaceReady) {
                       start = System.currentTimeMillis();
                       drawBitmap();
                       long dur = System.currentTimeMillis() - start;
                       try {
                           Thread.sleep(dur > mDuration ? 0 : (mDuration - dur));
                       } catch (InterruptedException e) {
                           e.printStackTrace();
                       }
                   }
               }
           }catch (Exception e){
               e.printStackTrace();
               Log.e(TAG, "DrawAnimatorTask run exception:" + e);
           }
        }

        public boolean isDrawing() {
            return drawing;
        }

        /**
         * The loop exits after finishing its current pass.
         */
        public void stop() {
            drawing = false;
        }
    }

    /**
     * Ignored while a draw task is running. Before init and after stop, mDecodeThread is null, so
     * nothing is posted.
     */
    public void start() {
        if (isRunning()) {
            return;
        }
        Log.i(TAG, "start");
        if (mDecodeThread != null) {
            mDecodeHandler.sendEmptyMessage(MSG_DECODE_START);
        }
    }

    /**
     * Can be reached from the main thread through surfaceDestroyed, from the draw thread and from
     * the decode thread; mStopped makes repeated calls return at once. Clearing mSurfaceReady
     * first stops new draws, pending decode messages are discarded before the looper quits, and
     * finally the cache is dropped.
     */
    public void stop() {
        Log.d(TAG, "stop");
        if (mStopped) {
            return;
        }
        mStopped = true;
        mSurfaceReady = false;

        if(null != mDecodeHandler){
            mDecodeHandler.removeCallbacksAndMessages(null);
        }

        if(null != mDecodeThread){
            mDecodeThread.quit();
            mDecodeThread = null;
        }

        if (mDrawAnimatorTask != null) {
            mDrawAnimatorTask.stop();
            mDrawAnimatorTask = null;
        }

        if (mBitmapCache != null) {
            mBitmapCache.clear();
            mBitmapCache = null;
        }
        mInBitmap = null;
    }

    private void initOthers(int count){
        mDrawMatrix = new Matrix();
        mDrawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCount = count;
        mCurrentPos = 0;
        mBitmapCache = new SparseArray<>(mCount);
        // Set after any earlier setDuration call, so setDuration only takes effect when called
        // after init.
        mDuration =  50;// default 50ms

        mDecodeThread = new HandlerThread("DecodeFrameAnimatorRes", 4);
        mDecodeThread.start();
        // All decoding and cache updates happen on the decode thread. Every message is dropped
        // once mStopped is set.
        mDecodeHandler = new Handler(mDecodeThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                try {
                    if (mStopped) {
                        return;
                    }
                    switch (msg.what) {
                        case MSG_DECODE_START: {
                            Log.d(TAG, "DecodeThread handleMessage MSG_DECODE_START");
                            if (mBitmapCache == null) {
                                break;
                            }

                            // Three frames are preloaded when DeviceUtil.getChipType() returns
                            // "938", and six otherwise. Frames 0 to mPreLoadCount-1 are decoded
                            // before drawing starts.
                            if("938".equals(DeviceUtil.getChipType())){
                                mPreLoadCount = 3;
                            }else{
                                mPreLoadCount = 6;
                            }
                            // 先解码mPreLoad张图
                            Bitmap bitmap;
                            for (int i = 0; i < mPreLoadCount; i++) {
                                bitmap = decodeBitmap(getPicPath(i));
                                mBitmapCache.put(i, bitmap);
                            }
                            // A failed decode inside the loop calls stop, so drawing must not be
                            // started after it.
                            if (mStopped) {
                                break;
                            }

                            // If the surface is not ready yet, surfaceCreated sends
                            // MSG_ANIMATOR_START later.
                            if (mSurfaceReady) {
                                mDecodeHandler.sendEmptyMessage(MSG_ANIMATOR_START);
                            }
                            break;
                        }
                        case MSG_DECODE_PRELOAD: {
                            if (mBitmapCache == null) {
                                break;
                            }

                            // arg1 is the frame being drawn. With mPreLoadCount 6 and current 5,
                            // frame 3 is evicted and kept as mInBitmap, and frame 11 is decoded.
                            // The recycled bitmap is two frames behind the one that posted the
                            // message.
                            int current = msg.arg1;
                            int pos = current - 2;
                            if (pos >= 0) {
                                mInBitmap = mBitmapCache.get(pos);
                                mBitmapCache.remove(pos);
                            }
                            pos = current + mPreLoadCount;
                            // No decoding past the last frame, index mCount-1.
                            if (pos < mCount) {
                                mBitmapCache.put(pos, decodeBitmap(getPicPath(pos)));
                            }
                            break;
                        }
                        case MSG_ANIMATOR_START: {
                            Log.i(TAG, "MSG_ANIMATOR_START");
                            // Drawing begins only once start() has cached the first frames.
                            if (mBitmapCache != null && mBitmapCache.size() > 0) {
                                startAnimator();
                            }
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

    /**
     * Returns null for an empty path, a missing file or a failed decode, and a null result stops
     * the whole animator and reports the end. The options come from the first file only, so every
     * frame uses the same sampling and config. Once mInBitmap is set it stays in the options, and
     * BitmapFactory throws IllegalArgumentException when it cannot reuse that bitmap, which is
     * caught here and ends as a null.
     */
    private Bitmap decodeBitmap(String filePath) {
        Bitmap bitmap = null;
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
            if (file.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    if (null == mBitmapOptions) {
                        mBitmapOptions = adjustOption(file);
                    }
                    if (mInBitmap != null) {
                        mBitmapOptions.inBitmap = mInBitmap;
                    }
                    bitmap = BitmapFactory.decodeStream(fis, null, mBitmapOptions);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                            fis = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (bitmap == null) {
            Log.e(TAG, "decodeBitmap bitmap is null!");
            stop();

            if (mAdAnimationListener != null) {
                mAdAnimationListener.OnAdAnimationEnd();
            }

        }
        return bitmap;
    }

    /**
     * Called on the decode thread; a second MSG_ANIMATOR_START does not create another draw thread
     * while the task exists.
     */
    private void startAnimator() {
        if (mDrawAnimatorTask == null) {
            mDrawAnimatorTask = new DrawAnimatorTask();
            new Thread(mDrawAnimatorTask).start();
        }
    }

    /**
     * Runs once per pass on the draw thread. If the frame is not decoded yet, it returns without
     * advancing, so the same index is retried on the next pass. The preload request is posted
     * before drawing. The position advances only when the frame was actually posted to the
     * surface.
     */
    private void drawBitmap() {
        if (mBitmapCache == null) {
            return;
        }
        // Reached on the pass after the last frame is drawn.
        if (mCurrentPos >= mCount) {
            Log.i(TAG, "drawBitmap end");
            stop();

            if (mAdAnimationListener != null) {
                mAdAnimationListener.OnAdAnimationEnd();
            }
            return;
        }

        Bitmap bitmap = mBitmapCache.get(mCurrentPos);
        if (bitmap == null) {
            Log.e(TAG, "drawBitmap current bitmap is null!");
            return;
        }

        // stop may have run on another thread, and the decode handler's looper may have quit.
        if (mStopped) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_DECODE_PRELOAD;
        msg.arg1 = mCurrentPos;
        mDecodeHandler.sendMessage(msg);

        if (drawBitmapUseSurfaceView(bitmap)) {
            // Only the first matching entry of mAudioIndex plays for a given frame.
            if (mAudioIndex != null) {
                for (int i = 0; i < mAudioIndex.length; i++) {
                    if (mCurrentPos + 1 == mAudioIndex[i]) {
                        playAudio(i);
                        break;
                    }
                }
            }
            mCurrentPos += 1;
        }
    }

    private boolean drawBitmapUseSurfaceView(Bitmap bitmap) {
        // lockCanvas returns null while the surface is unavailable. Returning false keeps
        // mCurrentPos unchanged.
        Canvas canvas = mSurfaceHolder.lockCanvas(mSurfaceRect);
        if (canvas == null) {
            Log.e(TAG, "drawBitmapUseSurfaceView canvas is null!");
            return false;
        }

        if (mStopped) {
            mSurfaceHolder.unlockCanvasAndPost(canvas);
            return false;
        }

        try{
            // Clearing to transparent first keeps earlier frames from showing through transparent
            // pixels of this one. An exception while drawing is swallowed, but the frame still
            // counts as drawn.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            configureDrawMatrix(bitmap);
            canvas.drawBitmap(bitmap, mDrawMatrix, mDrawPaint);

        }catch (java.lang.Exception e){
            e.printStackTrace();
        }finally{
            mSurfaceHolder.unlockCanvasAndPost(canvas);

        }
        return true;
    }

    /**
     * Fits the frame inside the surface only by shrinking, never by enlarging, with one scale for
     * both axes, then centers it. A 1280x720 frame on a 960x720 surface gives scales 0.75 and 1.0,
     * uses 0.75, draws at 960x540, with dx 0 and dy 90. A 400x300 frame there keeps scale 1, with
     * dx 280 and dy 210.
     */
    private void configureDrawMatrix(Bitmap bitmap) {
        int frameWidth = bitmap.getWidth();
        int frameHeight = bitmap.getHeight();
        int surfaceWidth =  mSurfaceRect.width();
        int surfaceHeight = mSurfaceRect.height();
        boolean sizeChanged = frameWidth != mLastFrameWidth || frameHeight != mLastFrameHeight ||
                surfaceWidth != mLastSurfaceWidth || surfaceHeight != mLastSurfaceHeight;
        if (!sizeChanged) {
            return;
        }
        mLastFrameWidth = frameWidth;
        mLastFrameHeight = frameHeight;
        mLastSurfaceWidth = surfaceWidth;
        mLastSurfaceHeight = surfaceHeight;

        float xScale = 1.0f;
        float yScale = 1.0f;
        if (frameWidth > surfaceWidth || frameHeight > surfaceHeight) {
            xScale = (float) surfaceWidth / (float) frameWidth;
            yScale = (float) surfaceHeight / (float) frameHeight;
            float scale = Math.min(xScale, yScale);
            xScale = scale;
            yScale = scale;
        }
        float dx = Math.round(0.5f * (surfaceWidth - frameWidth * xScale));
        float dy = Math.round(0.5f * (surfaceHeight - frameHeight * yScale));
        mDrawMatrix.setScale(xScale, yScale);
        mDrawMatrix.postTranslate(dx, dy);
    }

    /**
     * Maps a 0-based index to a 1-based file name: pos 0 gives path + "pic_1.png". getAudioPath
     * below does the same for sounds.
     */
    private String getPicPath(int pos) {
        return path + "pic_" + (pos + 1) + ".png";
    }

    private String getAudioPath(int pos) {
        return path + "audio_" + (pos + 1) + ".mp3";
    }

    private void playAudio(int pos) {
        // Plays once, at full left and right volume, priority 0 and normal rate.
        mSoundPool.play(mSoundMap.get(pos), 1, 1, 0, 0, 1.0f);
    }

    public void setPath(String path) {
        // Frames are read from a subdirectory named by path under funtvAd in
        // DeviceUtil.getCacheFile().
        this.path = DeviceUtil.getCacheFile() + "/funtvAd/" + path + "/";
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    /**
     * The bounds-only decode reads the frame size without allocating pixels. ratio is the factor
     * that would fit the frame to the screen: a 960x540 frame on a 1920x1080 screen gives 2.
     * inMutable allows decoded frames to be reused as inBitmap. RGB_565 has no alpha channel and
     * uses half the bytes per pixel of ARGB_8888; ARGB_8888 is used only when the chip type is
     * "938".
     */
    public BitmapFactory.Options adjustOption(File path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path.getAbsolutePath(), options);
        int curH = options.outWidth;
        int curV = options.outHeight;
        float maxH = GlobalApplication.getInstance().getScreenWidth();
        float maxV = GlobalApplication.getInstance().getScreenHeight();
        float ratio = Math.min(maxH / curH, maxV / curV);
        options.inSampleSize = BitMapUtil.calculateInSampleSize(ratio);
        options.inMutable = true;
        if(!"938".equals(DeviceUtil.getChipType())){
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }else{
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        options.inJustDecodeBounds = false;
        return options;
    }
}
