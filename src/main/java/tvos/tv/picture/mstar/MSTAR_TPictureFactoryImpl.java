/*
 * Shows still images on a display surface through an MMediaPlayer that keeps two decode slots,
 * chosen by picture-id parity. showFile sets the data source, registers the info, prepared and
 * error listeners, starts asynchronous preparation, and blocks on mObj_SetDataSource until
 * onPrepared, onError or release sets mPrepareDone. showPicture(0) starts playback once, waits on
 * mObj_Start_ImageDecodeNext for rendering start, then sets bComplete and notifies
 * mObj_ShowPicture. preloadFile waits for bComplete, sizes and decodes the next file into slot
 * mPictureId % 2, and a later showPicture with that id switches to it. The expected order is
 * setContext, showFile, showPicture(0), then alternating preloadFile and showPicture, and
 * release(-1) frees the player and wakes every waiter.
 */
package tvos.tv.picture.mstar;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.mstar.android.media.MMediaPlayer;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import tvos.tv.picture.ITPictureFactory;
import tvos.tv.picture.TPictureDisplayParameter;

public class MSTAR_TPictureFactoryImpl implements ITPictureFactory {



    /**
     * Id that selects the start-playback path in showPicture; showFile returns mPictureId, which
     * is still 0 until preloadFile increments it.
     */
    public final static int FIRSTPICTURE = 0;
    /**
     * Decoded size, set in onPrepared and recomputed by setDstImageSize after a rotation or zoom;
     * showPicture compares it against 3840x2160.
     */
    public int dstWidthAfterScale;
    public int dstHeightAfterScale;
    public Context mContext;
    public MMediaPlayer mMMediaPlayer;
    /**
     * mCurrentState is set to STATE_PREPARING before start or a next-image decode, and to
     * STATE_PREPARED by the rendering-start info.
     */
    public final static int STATE_PREPARING = 1;
    public final static int STATE_PREPARED  = 2;
    /**
     * mObj_SetDataSource carries the mPrepareDone and mPlayerError handshake into showFile,
     * mObj_ShowPicture carries bComplete from showPicture to preloadFile, and
     * mObj_Start_ImageDecodeNext carries the rendering-start notice.
     */
    public Object mObj_SetDataSource = new Object();
    public Object mObj_ShowPicture = new Object();
    public Object mObj_Start_ImageDecodeNext = new Object();
    /**
     * Size after sampling and scaling; the values stored are truncated ints although the fields
     * are float.
     */
    public float imgDecodedHeight;
    public float imgDecodedWidth;
    /**
     * Angle in degrees passed to ImageRotateAndScale; no rotation is stored as 360, not 0.
     */
    public int rotate;
    public String sPath = "";
    public boolean bgif = false;
    /**
     * Last applied zoom and rotation, compared in showPicture so an identical request skips the
     * rotate-and-scale call.
     */
    public float mLastZoomPercent = 1.0f;
    public float mLastZoom = 1.0f;
    public int mLastRotate = 0;
    /**
     * Target surface size used for sample-size selection, cropping and the decode calls.
     */
    public int mSurfaceWidth = 1920;
    public int mSurfaceHeight = 1080;
    /**
     * Set true only by the first-picture path of showPicture; preloadFile will not decode until it
     * is true or its wait runs out.
     */
    public AtomicBoolean bComplete = new AtomicBoolean(false);
    /**
     * Static, so the re-entry guard in release is shared by every instance of this class.
     */
    public static boolean stopFlag = false;
    /**
     * Offsets that centre the surface on the rotated image when it is larger than the surface.
     */
    public int cropStartX = 0;
    public int cropStartY = 0;
    /**
     * Makes the start-playback path of showPicture run once per instance.
     */
    public boolean isFirst = false;
    public int mCurrentState = STATE_PREPARING;
    public static String TAG = "MSTAR_TPictureFactoryImpl";
    /**
     * Incremented by each preloadFile; its parity selects the decode slot. mCurrentPictureId
     * starts at -1 so the first non-zero id always switches slots.
     */
    public int mPictureId = 0;
    public int mCurrentPictureId = -1;
    /**
     * Set by release(-1) so the waits in showPicture and preloadFile stop.
     */
    public  boolean isStop = false;

    public boolean isDecode = false;

    /**
     * Volatile because listener callbacks write these and showFile, showPicture and preloadFile
     * read them.
     */
    private volatile boolean mPrepareDone = false;
    private volatile boolean mPlayerError = false;

    /**
     * Error code that onError compares impl_err against; it is only logged.
     */
    public static int mstarChangeSourceError = -5006;
    /**
     * Last argument to ImageRotateAndScale, chosen in showPicture.
     */
    public boolean mRotateAndScale = false;

    /**
     * One player per factory; release(-1) releases it and sets the field to null.
     */
    public MSTAR_TPictureFactoryImpl() {
        mMMediaPlayer = new MMediaPlayer();
    }

    /**
     * Null is ignored and any failure on close is swallowed, so callers can use this on every exit
     * path.
     */
    private void closeFileInputStream(Closeable fileInputStream){
        if(fileInputStream == null){
            return;
        }
        try {
            fileInputStream.close();
        } catch (Throwable e) {
        }
    }

    /*
     * Returns 100 when the device client type contains "MS", otherwise 0.
     */
    public static int getPlatformConfidence() {
        int confidence = 0;
        try {
            // Reflection keeps this class free of a compile-time dependency; a missing class or
            // method, a failed cast, or a null client string throwing NullPointerException all end
            // in the catch and leave confidence at 0.
            Class<?> clazz = Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
            Object m = clazz.getMethod("getInstance").invoke(null);
            int clientType = (Integer) (clazz.getMethod("getProjectID")
                    .invoke(m));
            String clientStr = (String) clazz.getMethod("getClientType",
                    int.class).invoke(m, clientType);
            Log.d(TAG, "client type: " + clientStr);
            if (clientStr.contains("MS"))
                confidence = 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return confidence;
    }

    /**
     * Computes the bounding box of the decoded image scaled by ratio and rotated by fAngle, minus
     * one pixel. Example: 1920x1080, ratio 1, angle 90 gives 1079 wide and 1919 high, so
     * cropStartY = (1919 - 1080) / 2 = 419 and cropStartX = 0.
     */
    private void setDstImageSize(float fAngle , float ratio) {
        Log.i(TAG, "setDstImageSize -------------- begin fAngle:" + fAngle + " fRatio:" + ratio);
        // The float size is truncated to int before ratio is applied, and the product is truncated
        // again.
        int sWidth = (int) ((int) imgDecodedWidth * ratio);
        int sHeight = (int) ((int) imgDecodedHeight * ratio);
        double fa = (fAngle * Math.PI / 180.0);
        dstWidthAfterScale = (int) (Math.abs(sWidth * Math.cos(fa)) + Math.abs(sHeight * Math.sin(fa))) - 1;
        dstHeightAfterScale = (int) (Math.abs(sHeight * Math.cos(fa)) + Math.abs(sWidth * Math.sin(fa))) - 1;

        if (dstHeightAfterScale > mSurfaceHeight) {
            cropStartY = (dstHeightAfterScale - mSurfaceHeight) / 2;
        } else {
            cropStartY = 0;
        }
        if (dstWidthAfterScale > mSurfaceWidth) {
            cropStartX = (dstWidthAfterScale - mSurfaceWidth) / 2;
        } else {
            cropStartX = 0;
        }
        Log.i(TAG, "after setDstImageSize cropStartY:" + cropStartY + " cropStartX:" + cropStartX);

        Log.i(TAG,"After setDstImageSize dstWidthAfterScale:" + dstWidthAfterScale + " dstHeightAfterScale:" + dstHeightAfterScale);

    }

    @Override
    public int setContext(Context context) {
        mContext = context;
        return 0;
    }

    @Override
    public int showFile(String uri,
            TPictureDisplayParameter m_stPictureDisplayParameter) {
        try {
            Log.i(TAG, "mMMediaPlayer is " + mMMediaPlayer);

            // Stored in the field because onPrepared reads sPath later for the MPO check.
            sPath = uri;

            Log.i(TAG, "the path is:" + sPath);
            // A null uri returns -1 before any player call, so no listener or wait is set up.
            if (sPath == null) {
                return -1;
            }
            // 根据后缀名判断是否是GIF
            bgif = sPath.substring(sPath.lastIndexOf(".") + 1).equalsIgnoreCase(
                    "gif");

            Uri localUri = Uri.parse(sPath);
            String urlType = localUri.getScheme();
            Log.d(TAG, "now uri getscheme is " + urlType);
            // Any path starting with "http", https included, is opened with the extra
            // IMAGE.FEATURE header; other schemes use the two-argument setDataSource.
            if (sPath.startsWith("http")) {
                Map<String, String> headers = new HashMap<String, String>();
                String photoFeature = "1";
                headers.put("IMAGE.FEATURE", photoFeature);
                Log.i(TAG, "openImagePlayer: headers is " + headers + "; mUri is " + localUri);
                try {
                    // A failing setDataSource returns -1 before listeners are set and before
                    // prepareAsync, so showFile never waits in that case.
                    mMMediaPlayer.setDataSource(mContext, localUri, headers);
                } catch (Exception ex) {
                      Log.i(TAG, "11mMMediaPlayer.setDataSource Exception=" + ex);
                    return -1;
                }
            } else {
                Uri localmUri = Uri.parse(sPath);
                Log.i(TAG, "mMMediaPlayer.setDataSource localmUri=" + localmUri);
                try {
                    Log.i(TAG, "mMMediaPlayer.setDataSource 1");
                    mMMediaPlayer.setDataSource(mContext, localmUri);
                    Log.i(TAG, "mMMediaPlayer.setDataSource 2");
                } catch (Exception e) {
                     Log.i(TAG, "22mMMediaPlayer.setDataSource Exception=" + e);
                    return -1;
                }
            }

            // All listeners are registered before prepareAsync so callbacks from preparation are
            // not missed.
            mMMediaPlayer.setOnErrorListener(mErrorListener);
            mMMediaPlayer
                    .setOnInfoListener(new MediaPlayer.OnInfoListener() {

                        @Override
                        public boolean onInfo(android.media.MediaPlayer mp,
                                int what, int extra) {
                            Log.d(TAG, "=======onInfo Listenler what is "
                                    + what);
                            switch (what) {
                                // Rendering start ends the waits in showPicture and preloadFile by
                                // setting STATE_PREPARED and notifying; it returns true as
                                // handled, and every other info returns false.
                                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                                    Log.d(TAG, "now end time is :"
                                            + System.currentTimeMillis());
                                    mCurrentState = STATE_PREPARED;
                                    synchronized (mObj_Start_ImageDecodeNext) {
                                        try {
                                            mObj_Start_ImageDecodeNext
                                                    .notifyAll();
                                            Log.d(TAG,
                                                    "mObj_Start_ImageDecodeNext is "
                                                            + mObj_Start_ImageDecodeNext);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.d(TAG,
                                                    "mObj_Start_ImageDecodeNext is fail...");
                                        }

                                    }
                                    return true;
                                } default: {
                                    break;
                                }
                            }
                            return false;
                        }

                    });

            mMMediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(final android.media.MediaPlayer mp) {
                            // Picks a sample size and scale that fit the image to the surface,
                            // hands them to SetImageSampleSize, then releases the showFile wait.
                            isDecode = true;
                            int sampleSize = 1;
                            int imgOriginalWidth = mp.getVideoWidth();
                            int imgOriginalHeight = mp.getVideoHeight();
                            Log.i(TAG, "imgOriginalWidth:" + imgOriginalWidth + " imgOriginalHeight:" + imgOriginalHeight);
                            // The limit is 11520 x 11520 = 132,710,400 pixels; larger images are
                            // reported as errors, so SetImageSampleSize is skipped and showFile
                            // returns -1.
                            if ((imgOriginalWidth * imgOriginalHeight) >= (11520 * 11520)) {
                                Log.i(TAG, "The photo is too large to analyze!");
                                synchronized (mObj_SetDataSource) {
                                    try {
                                        mPlayerError = true;
                                        mPrepareDone = true;
                                        mObj_SetDataSource.notifyAll();
                                        Log.d(TAG, "obj is " + mObj_SetDataSource);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return;
                            }

                            // Ratio of the image to the surface on the tighter axis. Example:
                            // 4000x3000 on 1920x1080 gives max(2.08, 2.78) = 2.78.
                            float initialSize = Math.max((float) imgOriginalWidth
                                    / mSurfaceWidth, ((float) imgOriginalHeight / mSurfaceHeight));
                            Log.d(TAG, "now initialsize is " + initialSize);
                            float scaleX = 4.0f;
                            float scaleY = 4.0f;
                            // An exact 1, 2, 4 or 8 is used directly as the sample size with no
                            // extra scale. Example: 3840x2160 gives 2, so it decodes at sample 2
                            // to 1920x1080.
                            if ((initialSize == 1.0f) || (initialSize == 2.0f)
                                    || (initialSize == 4.0f)
                                    || (initialSize == 8.0f)) {
                                sampleSize = (int) initialSize;
                                // A GIF keeps sample 1 here with scale 1, so an exact-ratio GIF
                                // decodes at full size.
                                if (bgif) {
                                    sampleSize = 1;
                                    Log.d(TAG, "pic is gif format");
                                }
                                scaleX = 1.0f;
                                scaleY = 1.0f;
                            } else {
                                // Smaller images are enlarged by 1/initialSize, so 800x600 (ratio
                                // 0.56) scales by 1.8 to about 1440x1080. Below 0.25 the scale
                                // stays at its initial 4.0, so 200x100 becomes 800x400.
                                if (initialSize < 1.0f) {
                                    sampleSize = 1;

                                    if (initialSize >= 0.25f) {
                                        scaleX = 1.0f / initialSize;
                                        scaleY = 1.0f / initialSize;

                                    }

                                } else {
                                    // Otherwise the sample is the largest of 1, 2, 4, 8 not above
                                    // the ratio, and the scale makes up the rest. Example: ratio
                                    // 2.78 gives sample 2 and scale 0.72, so 4000x3000 decodes to
                                    // about 1440x1080.
                                    if (initialSize < 2.0f) {
                                        sampleSize = 1;
                                    } else {
                                        if (initialSize < 4.0f) {
                                            sampleSize = 2;
                                        } else {
                                            if (initialSize < 8.0f) {
                                                sampleSize = 4;
                                            } else {
                                                sampleSize = 8;
                                            }
                                        }
                                    }
                                    if (bgif) {
                                        sampleSize = 1;
                                        Log.d(TAG, "pic is gif format");
                                    }
                                    scaleX = (float) sampleSize / initialSize;
                                    scaleY = (float) sampleSize / initialSize;

                                }
                            }
                            // MPO images above 4,000,000 pixels get a doubled sample size (capped
                            // at 8) and a scale recomputed from it, so the target size stays about
                            // the same while more of the reduction comes from sampling.
                            if (sPath.endsWith(".MPO") || sPath.endsWith(".mpo")) {
                                if ((imgOriginalWidth * imgOriginalHeight) > 4000 * 1000) {
                                    if (sampleSize < 8) {
                                        sampleSize = sampleSize * 2;
                                    }
                                    scaleX = (float) sampleSize / initialSize;
                                    scaleY = (float) sampleSize / initialSize;
                                }
                            }

                            // The width is divided by the sample in integer arithmetic first, then
                            // multiplied by the float scale and truncated.
                            imgDecodedWidth = (int) (imgOriginalWidth / sampleSize * scaleX);
                            imgDecodedHeight = (int) (imgOriginalHeight / sampleSize * scaleY);
                            dstWidthAfterScale = (int) imgDecodedWidth;
                            dstHeightAfterScale = (int) imgDecodedHeight;
                            // Degrees and all crop fields are zero; only the scale carries sizing
                            // information.
                            MMediaPlayer.InitParameter initParams = mMMediaPlayer.new InitParameter();
                            // Image param init
                            initParams.degrees = 0.0f;
                            initParams.scaleX = scaleX;
                            initParams.scaleY = scaleY;

                            initParams.cropX = 0;
                            initParams.cropY = 0;
                            initParams.cropWidth = 0;
                            initParams.cropHeight = 0;
                            Log.i(TAG, "imgDecodedWidth:" + imgDecodedWidth + " imgDecodedHeight:"
                                   + imgDecodedHeight + " sampleSize:" + sampleSize + " scaleFactor:" + initParams.scaleX);
                            mMMediaPlayer.SetImageSampleSize(sampleSize,
                                    mSurfaceWidth, mSurfaceHeight, initParams);
                            // On success mPlayerError stays false, so showFile returns mPictureId.
                            synchronized (mObj_SetDataSource) {
                                try {
                                    mPrepareDone = true;
                                    mObj_SetDataSource.notifyAll();
                                    Log.d(TAG, "obj is " + mObj_SetDataSource);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
            Log.i(TAG, "mMMediaPlayer.setDisplay()");
            // A null display parameter throws here and is caught below, returning -1.
            mMMediaPlayer.setDisplay(m_stPictureDisplayParameter.surfaceHolder);
            Log.i(TAG, "mMMediaPlayer.prepareAsync()");
            // Flags are cleared just before prepareAsync so a value left from an earlier file
            // cannot end the wait below early.
            mPrepareDone = false;
            mPlayerError = false;
            mMMediaPlayer.prepareAsync();

        }catch (Exception e) {
            Log.i(TAG, "The file is not supported!");
            e.printStackTrace();
            return -1;
        }
        synchronized (mObj_SetDataSource) {
            try {
                // Blocks until onPrepared, the error listener or release marks preparation done
                // and notifies mObj_SetDataSource.
                while (!mPrepareDone) {
                    mObj_SetDataSource.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "bComplete is " + bComplete);
        // -1 after a player error, a too-large image or release; otherwise the current id, which
        // is 0 before any preload.
        return mPlayerError ? -1 : mPictureId;
    }

    @Override
    public boolean showPicture(int pictureId,
            TPictureDisplayParameter param) {
        Log.d(TAG, "bComplete is " + bComplete + ",pictureId is " + pictureId);
        Log.d(TAG, "TPictureDisplayParameter param.m_zoomPercent "
                + param.m_zoomPercent + ",param.m_degreeRotate "
                + param.m_degreeRotate);
        // Runs once: starts playback, resets the last zoom and rotation, and waits for rendering
        // start, an error or release. bComplete is then set so a waiting preloadFile can go on.
        if (pictureId == FIRSTPICTURE && !isFirst) {
            Log.i(TAG, "mMMediaPlayer.start()");
            mCurrentState = STATE_PREPARING;
            mMMediaPlayer.start();
            mLastZoomPercent = 1.0f;
            mLastRotate = TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_0;
            rotate = 360;
            isFirst = true;
            synchronized (mObj_Start_ImageDecodeNext) {
                try {
                    while (mCurrentState != STATE_PREPARED && !mPlayerError && !isStop) {
                        mObj_Start_ImageDecodeNext.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            //Below is for real show case
            synchronized (mObj_ShowPicture) {
                try {
                    bComplete.set(true);
                    mObj_ShowPicture.notifyAll();
                    Log.d(TAG, "mObj_ShowPicture is " + mObj_ShowPicture);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Switches to the slot that preloadFile decoded into, since both use id % 2. Example:
            // preloadFile returns 1, so showPicture(1) calls ImageShowNext(1); the next preload
            // gets 2 and uses slot 0. A repeated id, or id 0 after the first call, switches
            // nothing.
            if ((mCurrentPictureId != pictureId) && (pictureId != FIRSTPICTURE)) {
                Log.i(TAG, "mMMediaPlayer.ImageShowNext pictureId is "
                        + pictureId);
                mMMediaPlayer.ImageShowNext(pictureId % 2);
                // The reset makes the comparison below treat the new picture as unrotated and
                // unzoomed.
                mLastZoomPercent = 1.0f;
                mLastRotate = TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_0;
                rotate = 360;
                mCurrentPictureId = pictureId;
            }
        }

        Log.d(TAG, "param.m_degreeRotate  " + param.m_degreeRotate + ",mLastRotate " + mLastRotate +",param.m_zoomPercent " + param.m_zoomPercent + ",mLastZoomPercent " + mLastZoomPercent );
        if (param.m_degreeRotate != mLastRotate
                || param.m_zoomPercent != mLastZoomPercent) {/* 防止重复调用ImageRotateAndScale */

            Log.d(TAG, "TPictureDisplayParameter1 param.m_zoomPercent "
                    + param.m_zoomPercent + ",param.m_degreeRotate "
                    + param.m_degreeRotate);
            // Rotation constants map to degrees; a value matching none of them leaves rotate as it
            // was.
            if( param.m_degreeRotate == TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_90){
                rotate = 90;

            } else if( param.m_degreeRotate == TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_180){
                rotate = 180;

            } else if( param.m_degreeRotate == TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_270){
                rotate = 270;

            } else if( param.m_degreeRotate == TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_0){
                rotate = 360;

            }

            // In each branch the zoom passed below ends up equal to param.m_zoomPercent; in the
            // portrait case with zoom 1, mLastZoom is already 1.
            if ((mLastZoomPercent == 1.0f) && (mLastZoom == 1.0f)) {
                               /* full screen*/
                if ((rotate == 90) || (rotate == 270) ||
                    (rotate == -90) || (rotate == -270)) {
                    /* portrait*/
                    if (param.m_zoomPercent == 1.0f) {
                        if (((int) (imgDecodedWidth + 1.5)) > mSurfaceWidth) {
                            Math.min(
                                     (mSurfaceHeight / imgDecodedWidth),
                                     (mSurfaceWidth / imgDecodedHeight));
                        }
                    } else {
                        mLastZoom = param.m_zoomPercent;
                    }
                } else {
                    mLastZoom = param.m_zoomPercent;
                }
            } else {
                mLastZoom = param.m_zoomPercent;
            }
            // Set when the decoded image is above 3840x2160 on both axes or when the zoom changes.
            // A pure rotation of a 1440x1080 image gives false.
            if(((dstWidthAfterScale > 3840 && dstHeightAfterScale > 2160)) || (param.m_zoomPercent != mLastZoomPercent)) {
                mRotateAndScale = true;
            } else {
                mRotateAndScale = false;
            }
            Log.d(TAG, "rotate is " + rotate + ",mLastZoom is " + mLastZoom + ",mRotateAndScale is " + mRotateAndScale);
            mMMediaPlayer.ImageRotateAndScale(rotate, mLastZoom, mLastZoom,mRotateAndScale);

            // The box is recomputed unless the image exceeds 3840x2160 on both axes and the zoom
            // is unchanged. With rotate 360 and zoom 1 it yields the decoded size minus one pixel
            // on each side.
            if (dstWidthAfterScale <= 3840 || dstHeightAfterScale <= 2160 || (param.m_zoomPercent != mLastZoomPercent)) {
                setDstImageSize(rotate, mLastZoom);
            }

            // mLastZoom is reset so the next call starts again from the full-screen branch; the
            // recorded rotation and zoom let an identical request skip all of this.
            mLastZoom = 1.0f;
            mLastRotate = param.m_degreeRotate;
            mLastZoomPercent = param.m_zoomPercent;
        }

        Log.i(TAG,"showPicture end ...");
        // Returns true on every path, including when nothing changed.
        return true;
    }

    @Override
    public int preloadFile(String path,
            TPictureDisplayParameter m_stPictureDisplayParameter) {

            // Waits on mObj_ShowPicture in one-second slices for showPicture(0) to finish. The
            // count is checked right after each wait, so the third wait ends the method with -1
            // even if bComplete was set during it.
            synchronized (mObj_ShowPicture) {

                int trytime = 0;
                while (!bComplete.get() && (trytime < 3)) {
                    try {
                        mObj_ShowPicture.wait(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (++trytime == 3) {

                        return -1;
                    }
                }
            }
        BitmapFactory.Options options = new BitmapFactory.Options();

        Log.d(TAG, "now prepare nextPhoto path is " + path);
        if (path == null) {
            return -1;
        } else {
            if( path.startsWith("file://") ) {
                path = path.substring(7);
            }
            FileInputStream fis;
            try {
                 fis = new FileInputStream(path);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "prepare next photo failed! Exception=" + e);
                return -1;
            }

            FileDescriptor fd =null;
            try {
                fd = fis.getFD();
                Log.i(TAG, "prepareNextPhoto fd=" + fd);
                if(fd == null){
                    closeFileInputStream(fis);
                    return -1;
                }
                options.inPurgeable = false;
                options.inInputShareable = true;
                // Only the header is read, filling outWidth and outHeight without allocating
                // pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fd, null,options);
            }
             catch (Exception e){
                e.printStackTrace();
                    Log.i(TAG, "prepare next photo failed! Exception=" + e);

                return -1;
            }
            // If the header cannot be read BitmapFactory leaves both at -1, which gives a negative
            // initialSize and so sample 1 with scale 4.
            int width = options.outWidth;
            int height = options.outHeight;
            int MAX_WIDTH = mSurfaceWidth;
            int MAX_HEIGHT = mSurfaceHeight;
            Log.i(TAG, "the decoded next photo w:" + width + " ; h:" + height);
            // Same sample and scale selection as onPrepared, without its pixel limit and MPO
            // doubling.
            float initialSize = Math.max((float) width / MAX_WIDTH, ((float) height / MAX_HEIGHT));
            int next_sampleSize = 1;
            boolean bNextGif = path.substring(path.lastIndexOf(".") + 1).equalsIgnoreCase("gif");
            float scaleX = 4.0f;
            float scaleY = 4.0f;
            if ((initialSize == 1) || (initialSize == 2) || (initialSize == 4)
                    || (initialSize == 8)) {
                next_sampleSize = (int) initialSize;
                if (bNextGif) {
                    next_sampleSize = 1;
                    Log.d(TAG, "pic is gif format");
                }
                scaleX = 1.0f;
                scaleY = 1.0f;
            } else {
                if (initialSize < 1.0f) {
                    next_sampleSize = 1;

                    if (initialSize >= 0.25f) {
                        scaleX = 1.0f / initialSize;
                        scaleY = 1.0f / initialSize;

                    }
                } else {
                    if (initialSize < 2.0f) {
                        next_sampleSize = 1;
                    } else {
                        if (initialSize < 4.0f) {
                            next_sampleSize = 2;
                        } else {
                            if (initialSize < 8.0f) {
                                next_sampleSize = 4;
                            } else {
                                next_sampleSize = 8;
                            }
                        }
                    }
                    if (bNextGif) {
                        next_sampleSize = 1;
                        Log.d(TAG, "pic is gif format");
                    }
                    scaleX = (float) next_sampleSize / initialSize;
                    scaleY = (float) next_sampleSize / initialSize;
                }
            }

            MMediaPlayer.InitParameter initParams = mMMediaPlayer.new InitParameter();
            // Image param init
            initParams.degrees = 0.0f;
            initParams.scaleX = scaleX;
            initParams.scaleY = scaleY;

            initParams.cropX = 0;
            initParams.cropY = 0;
            initParams.cropWidth = 0;
            initParams.cropHeight = 0;
            // The id is incremented before decoding and stays incremented if the decode fails.
            // Example: the first preload gives 1 and decodes into slot 1.
            mPictureId++;
            boolean bSuccess;
            // Both are reset so the wait below needs a fresh rendering-start info or a new error.
            mCurrentState = STATE_PREPARING;
            mPlayerError = false;

            try {
                Log.i(TAG, "ImageDecodeNext() fd="+fd+" sampleSize="+next_sampleSize+ " mSurfaceWidth="+mSurfaceWidth+ " mSurfaceHeight="+mSurfaceHeight);

                mMMediaPlayer.ImageDecodeNext(fd, next_sampleSize,
                       mSurfaceWidth, mSurfaceHeight, initParams ,mPictureId % 2);
                Log.d(TAG, "mPictureId  is " + mPictureId);

            } catch(Exception e) {
                Log.i(TAG,"image decode next exception");
                bSuccess=false;
                Log.i(TAG, "mMMediaPlayer.ImageDecodeNext bSuccess is " + bSuccess);
                return -1;
            }
            finally {
                // The stream owns fd, so it is closed only after ImageDecodeNext returns or
                // throws.
                closeFileInputStream(fis);
            }

        }

        Log.d(TAG, "mObj_Start_ImageDecodeNext wait ..");
        synchronized (mObj_Start_ImageDecodeNext) {
            try {
                // Blocks until the next rendering-start notification, a player error or release.
                while (mCurrentState != STATE_PREPARED && !mPlayerError && !isStop) {
                    mObj_Start_ImageDecodeNext.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

         // The caller passes this id to showPicture to display the decoded image.
         return mPictureId;
    }

    @Override
    public int release(int pictureId) {
        // Only -1 stops playback; any other id returns 0 and does nothing.
        if (pictureId == -1) {
            isStop = true;
            Log.d(TAG, "====come in stop play back ======");
            // The static flag blocks re-entry while the player is torn down and is cleared again
            // at the end.
            if ((mMMediaPlayer != null) && (stopFlag == false)) {
                stopFlag = true;
                Log.d(TAG, "mMMediaPlayer.isPlaying() is "
                        + mMMediaPlayer.isPlaying());
                if (mMMediaPlayer.isPlaying()) {
                    mMMediaPlayer.stop();
                }
                mMMediaPlayer.release();
                mMMediaPlayer = null;
                // Threads still waiting on the lock objects are woken after release.
                synchronized (mObj_SetDataSource) {
                    // Setting both flags makes a waiting showFile leave its loop and return -1;
                    // isStop, set above, ends the showPicture and preloadFile loops.
                    mPlayerError = true;
                    mPrepareDone = true;
                    mObj_SetDataSource.notifyAll();
                }
                synchronized (mObj_ShowPicture) {
                    mObj_ShowPicture.notifyAll();
                }
                synchronized (mObj_Start_ImageDecodeNext) {
                    mObj_Start_ImageDecodeNext.notifyAll();
                }
                stopFlag = false;
                Log.d(TAG, "now stop Flag is " + stopFlag);
            }
        }
        return 0;
    }

    public MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(final android.media.MediaPlayer mp, final int framework_err,
                final int impl_err) {
            // Ends a waiting showFile with -1 and wakes the decode waits, whose loops test
            // mPlayerError. Returning true marks the error as handled, so the player does not also
            // report completion.
            Log.e( TAG, "Error: framework_err=" + framework_err + ", impl_err=" + impl_err);
            Log.e( TAG, "impl_err is: " + impl_err);
            synchronized (mObj_SetDataSource) {
                mPlayerError = true;
                mPrepareDone = true;
                mObj_SetDataSource.notifyAll();
            }
            synchronized (mObj_Start_ImageDecodeNext) {
                mObj_Start_ImageDecodeNext.notifyAll();
            }

            // This error code and MEDIA_ERROR_UNKNOWN are only logged; the handling above is the
            // same for every error.
            if (impl_err == mstarChangeSourceError || impl_err == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                Log.d(TAG, "now impl_error is -5006,please deal with it");
            }
            return true; /* Error was handled */
        }
    };
}
