package app.growth.anim;

import android.animation.Animator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import anim.motion.BounceScaleAnimation;
import anim.motion.DirectionalBounceAnimation;
import anim.motion.FadeAnimation;
import anim.motion.FadeInAnimation;
import anim.motion.GrowFadeAnimation;
import anim.motion.ShrinkFadeAnimation;
import app.core.GlobalApplication;
import app.core.anim.BaseAnimation;
import app.growth.resource.ResourceManager;
import app.growth.resource.ResourceStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.common.anim.Anim;
import tv.fun.orange.common.anim.FrameAnimation;
import tv.fun.orange.growth.R;

public class AnimUtils {
    /**
     * Creates animation.
     *
     * @param view        the view to animate.
     * @param anim        the animation class.
     * @param duration    the animation duration.
     * @param repeatCount the animation repeat count.
     * @param pivitX      specified the X position to rotate the view.
     * @param pivitY      specified the Y position to rotate the view.
     * @param listener    the animation listener.
     * @return the animation object.
     */
    public static Anim createAnim(View view, BaseAnimation anim,
                                  long duration, int repeatCount,
                                  float pivitX, float pivitY,
                                  Animator.AnimatorListener listener) {
        // Configures duration, repeat, pivot, listener and target in this order before returning.
        // The animation is not started here.
        Anim motion = Anim.create(anim);
        motion.duration(duration);
        motion.repeatCount(repeatCount);
        // Every caller in this file passes Float.MAX_VALUE for both pivot values.
        motion.pivot(pivitX, pivitY);
        motion.addListener(listener);
        motion.target(view);
        return motion;
    }

    /**
     * Creates {@link FrameAnimation} from local files.
     *
     * @param dirName     the directory name.
     * @param repeatCount repeat count of animation.
     * @param duration    animation duration.
     * @param pivitX      pivot X.
     * @param pivitY      pivot Y.
     * @param listener    annimation listener.
     * @return the {@link FrameAnimation} object.
     */
    public static FrameAnimation createFrameAnimFromDir(String dirName,
                                                        int repeatCount, int duration,
                                                        int pivitX, int pivitY,
                                                        FrameAnimation.OnFrameAnimListener listener) {
        // Returns null when the folder is missing or holds no numbered frames.
        FrameAnimation anim = null;
        File dir = findLocalFile(dirName);
        List<String> list = new ArrayList<>();
        if (dir != null && dir.exists() && dir.isDirectory()) {
            // Frames are taken in the order of the number that ends their names.
            list = ResourceStorage.listSortedFramePaths(dir.getPath());
            anim = createFrameAnimFromPaths(list, pivitY, repeatCount, duration, pivitX, listener);
        }
        return anim;
    }



    /**
     * 升级状态下的动画使用 。
     *
     * @param duration duration of animation.
     * @param repeat   repeat count of animation.
     * @param pivitX   pivot X of animation.
     * @param pivitY   pivot Y of animation.
     * @param listener animation listener.
     * @return the {@link FrameAnimation} object.
     */
    public static FrameAnimation createDogUpgradeAnim(int duration, int repeat,
                                                      int pivitX, int pivitY,
                                                      final FrameAnimation.OnFrameAnimListener listener) {
        // Frames come from the dog_upgrade_frame array resource, not from downloaded files.
        Resources resources = GlobalApplication.getApplication().getResources();
        int[] frames = obtainResIds(resources,
                R.array.dog_upgrade_frame);
        return createFrameAnim(resources, frames, duration, repeat, pivitX, pivitY, listener);
    }

    /**
     * Creates frame animation from resource ids.
     *
     * @param resources the resources object.
     * @param frames    the array of resource ids.
     * @param duration  duration of animation.
     * @param repeat    repeat count of animation.
     * @param pivitX    pivot X of animation.
     * @param pivitY    pivot Y of animation.
     * @param listener  animation listener.
     * @return the {@link FrameAnimation} object.
     */
    public static FrameAnimation createFrameAnim(Resources resources,
                                                 int[] frames,
                                                 int duration,
                                                 int repeat,
                                                 int pivitX,
                                                 int pivitY,
                                                 FrameAnimation.OnFrameAnimListener listener) {
        // Returns null rather than building an animation with no frames; callers must handle null.
        if (frames == null || frames.length == 0) return null;
        return new FrameAnimation(duration, frames, repeat, pivitX, pivitY, resources, listener);
    }

    /**
     * Creates frame animation from file paths.
     *
     * @param frames         the array of paths of frames
     * @param duration       animation duration.
     * @param repeat         repeat count of animation.
     * @param pivitX         pivot X of animation.
     * @param pivitY         pivot Y of animation.
     * @param listener       animation listener.
     * @return the {@link FrameAnimation} object.
     */
    public static FrameAnimation createFrameAnimFromPaths(List<String> frames,
                                                          int duration,
                                                          int repeat,
                                                          int pivitX,
                                                          int pivitY,
                                                          FrameAnimation.OnFrameAnimListener listener) {
        // Returns null for a null or empty list.
        if (frames == null || frames.size() == 0) return null;
        return new FrameAnimation(duration, frames, repeat, pivitX, pivitY, listener);
    }

    /**
     * Creates {@link FrameAnimation} by specified name.
     *
     * @param folderName      the folder name
     * @param subFolder       the sub folder name of the animation frames.
     * @param defaultResId    resource id of default animation.
     * @param x               pivot X position for animation.
     * @param y               pivot Y position for animation.
     * @param duration        duration of animation.
     * @param repeat          repeat count of animation.
     * @param onFrameAnimListener animation listener.
     * @return the {@link FrameAnimation} object.
     */
    public static FrameAnimation createFrameAnimOrDefault(String folderName,
                                                          String subFolder, int defaultResId,
                                                          int x, int y, int duration, int repeat,
                                                          FrameAnimation.OnFrameAnimListener onFrameAnimListener) {
        // Frames downloaded into folderName/subFolder are preferred over the built-in ones.
        List<String> frames = ResourceStorage.listDirFrames(folderName, subFolder);
        boolean valid = frames != null && frames.size() > 0;
        if (valid) {
            return createFrameAnimFromPaths(frames, x, y, duration, repeat, onFrameAnimListener);
        } else {
            // When no downloaded frames are found, the frames come from the resource array
            // defaultResId.
            Resources resources = GlobalApplication.getApplication().getResources();
            int[] default_frames = obtainResIds(resources, defaultResId);
            return createFrameAnim(resources, default_frames, x, y, duration, repeat, onFrameAnimListener);
        }
    }

    /**
     * Creates the animation of hand.
     *
     * @param folderName the folder name of resources.
     * @param x          pivot X position for animation.
     * @param y          pivot Y position for animation.
     * @param duration   duration of animation.
     * @param repeatMode repeate count of animation.
     * @param listener   animation listener.
     * @return the animation object.
     */
    public static FrameAnimation createHandAnim(String folderName, int x, int y, int duration, int repeatMode, FrameAnimation.OnFrameAnimListener listener) {
        // Looks for downloaded frames in the "hand" sub-folder and falls back to
        // R.array.hand_frames.
        return createFrameAnimOrDefault(folderName, "hand", R.array.hand_frames, x, y, duration, repeatMode, listener);
    }

    /**
     * Creates the animation of manure.
     *
     * @param folderName the directory name of resources.
     * @param x          pivot X position of animation.
     * @param y          pivot Y position of animation.
     * @param duration   duration of animation.
     * @param repeatMode repeate count of animation.
     * @param listener   animation listener.
     * @return the animation object.
     */
    public static FrameAnimation createManureAnim(String folderName, int x, int y, int duration, int repeatMode, FrameAnimation.OnFrameAnimListener listener) {
        // Looks for downloaded frames in the "manure" sub-folder and falls back to
        // R.array.manure_frames.
        return createFrameAnimOrDefault(folderName, "manure", R.array.manure_frames, x, y, duration, repeatMode, listener)
                ;
    }

    /**
     * Creates upgrade animation.
     *
     * @param folderName the directory name of resources.
     * @param x          pivot X position of animation.
     * @param y          pivot Y position of animation.
     * @param duration   duration of animation.
     * @param repeatMode repeate count of animation.
     * @param listener   animation listener.
     * @return the animation object.
     */
    public static FrameAnimation createUpgradeAnim(String folderName, int x, int y, int duration, int repeatMode, FrameAnimation.OnFrameAnimListener listener) {
        // Looks for downloaded frames in the "upgrade" sub-folder and falls back to
        // R.array.upgrade_frames.
        return createFrameAnimOrDefault(folderName, "upgrade", R.array.upgrade_frames, x, y, duration, repeatMode, listener)
                ;
    }

    /**
     * Creates watering animation.
     *
     * @param folderName the directory of resources.
     * @param x          pivot X position of animation.
     * @param y          pivot Y position of animation.
     * @param duration   duration of animation.
     * @param repeatMode repeate count of animation.
     * @param listener   animation listener.
     * @return the animation object.
     */
    public static FrameAnimation createWateringAnim(String folderName, int x, int y, int duration, int repeatMode, FrameAnimation.OnFrameAnimListener listener) {
        // Looks for downloaded frames in the "watering" sub-folder and falls back to
        // R.array.watering_frames.
        return createFrameAnimOrDefault(folderName, "watering", R.array.watering_frames, x, y, duration, repeatMode, listener)
                ;
    }

    /**
     * Reads an array resource into resource ids, so a three-item array gives int[3].
     */
    public static int[] obtainResIds(Resources resources, int arrId) {
        TypedArray array = resources.obtainTypedArray(arrId);
        int count = array.length();
        int[] frames = new int[count];
        for (int i = 0; i < count; i++) {
            // An item that is not a resource reference is stored as -1.
            frames[i] = array.getResourceId(i, -1);
        }
        // The TypedArray is recycled after it is read, as the Android API requires.
        array.recycle();
        return frames;
    }

    /**
     * Finds resource by name.
     *
     * @param name resource name.
     * @return the {@link File} object.
     */
    public static File findLocalFile(String name) {
        // Builds <dogResDir>/<name>.
        StringBuilder builder = new StringBuilder();
        builder.append(ResourceManager.getInstance().getDogResDir());
        builder.append(File.separator);
        builder.append(name);
        File dir = new File(builder.toString());
        // Returns null, not a File, when the path does not exist.
        if (dir.exists()) {
            return dir;
        }
        return null;
    }

    /**
     * Plays {@link ShrinkFadeAnimation} with an accelerate interpolator.
     * @param view
     * @param duration
     * @param start
     * @param callback
     */
    public static void playAccelerateIn(View view, long duration, int start, Anim.AnimatorCallback callback) {
        // Plays once (repeat 0) with an accelerating curve. The callback is attached before the
        // animation starts.
        Anim anim = createAnim(view, new ShrinkFadeAnimation(), duration, 0, Float.MAX_VALUE, Float.MAX_VALUE, null);
        anim.startDelay(start);
        anim.interpolator(new AccelerateInterpolator());
        anim.onEnd(callback);
        anim.start();
    }

    /**
     * Plays once. When useDefaultTrans is false, the animation keeps whatever interpolator it
     * already has.
     */
    public static void playAnim(View view, long duration, int start, BaseAnimation motion, boolean useDefaultTrans) {
        Anim anim = createAnim(view, motion, duration, 0, Float.MAX_VALUE, Float.MAX_VALUE, null);
        if (useDefaultTrans) {
            anim.interpolator(new AccelerateDecelerateInterpolator());
        }
        anim.startDelay(start);
        anim.start();
    }

    public static void playDecelerateIn(View view, long duration, int start, Anim.AnimatorCallback callback) {
        // Plays once with a decelerating curve.
        Anim anim = AnimUtils.createAnim(view, new GrowFadeAnimation(), duration, 0, Float.MAX_VALUE, Float.MAX_VALUE, null);
        anim.startDelay(start);
        anim.interpolator(new DecelerateInterpolator());
        anim.onEnd(callback);
        anim.start();
    }



    public static void playSmoothIn(View view, long duration, int start, Anim.AnimatorCallback callback) {
        // Plays once with an accelerate-decelerate curve.
        Anim anim = AnimUtils.createAnim(view, new FadeInAnimation(), duration, 0, Float.MAX_VALUE, Float.MAX_VALUE, null);
        anim.startDelay(start);
        anim.interpolator(new AccelerateDecelerateInterpolator());
        anim.onEnd(callback);
        anim.start();
    }

    public static void playBounceScale(View view, long duration, int start) {
        playAnim(view, duration, start, new BounceScaleAnimation(), true);
    }


    public static void playFade(View view, long duration, int start) {
        playAnim(view, duration, start, new FadeAnimation(), true);
    }

    public static void playBounceBottom(View view, long duration, int start) {
        // The bottom, top and left variants differ only in the int passed to
        // DirectionalBounceAnimation: 4, 2 and 3.
        playAnim(view, duration, start, new DirectionalBounceAnimation(4), true);
    }

    public static void playBounceTop(View view, long duration, int start) {
        playAnim(view, duration, start, new DirectionalBounceAnimation(2), true);
    }

    public static void playBounceLeft(View view, long duration, int start) {
        playAnim(view, duration, start, new DirectionalBounceAnimation(3), true);
    }

}
