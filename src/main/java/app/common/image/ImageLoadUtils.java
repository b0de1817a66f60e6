/*
 * Routes every image load in the app either to Glide or, when StrategyConfig.useGlide() is false,
 * to ImageLoaderWrapper. The public entry points turn a corner style, quality flags and a
 * placeholder into Glide RequestOptions, record the url or resource id and a load state as view
 * tags, and pack the work into an ImageLoadInfo. While pauseFlag is set, that info is parked in
 * one of two bounded static queues, one for network requests and one for resource requests, with
 * one entry per view. pauseAll and resumeAll toggle the flag and Glide's own pausing, and trimTask
 * polls every 100 ms to drain the queues. On low-hardware devices, urls get w/h query parameters
 * scaled from the layout size, and decoding prefers RGB_565.
 */
package app.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import app.common.device.StrategyConfig;
import app.common.util.DimenUtils;
import app.core.AppConfig;
import app.core.GlobalApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.fun.orange.common.R;
import tv.fun.orange.common.imageloader.TvGlideModule;

/**
 * 专门用于加载所有网络图片
 *
 * 加载网络图片,使用Glide,glide优先于imageloader
 */
public class ImageLoadUtils {
	/**
	 * Stored under R.id.tag_image_state. loadImageInternal and loadTypedImage write START before a
	 * request. tryShowLoadedImage moves SUCCESS or START to FAIL, and getLoadedUrl and getLoadedId
	 * only report a view whose state is FAIL.
	 */
	public static final int IMAGE_LOAD_START = 0; // 加载中
	public static final int IMAGE_LOAD_SUCCESS = 1; // 加载成功
	public static final int IMAGE_LOAD_FAIL = -1; // 加载失败

	/**
	 * Fraction of the layout width and height passed to getSizedUrl on low-hardware devices. With
	 * 0.8, a 400x300 view asks for w=320&h=240.
	 */
	public static float scaleRatio = 0.8f;
	/**
	 * 默认
	 */
	public static final int IMAGE_CORNERS_TYPE_NORMAL = 0;
	/**
	 * 圆角
	 */
	public static final int IMAGE_CORNERS_TYPE_ROUND = 1;
	/**
	 * 圆形
	 */
	public static final int IMAGE_CORNERS_TYPE_CIRCLE = 2;
	/**
	 * 较小的圆角(dimen_33px)
	 */
	public static final int IMAGE_ACTIVITY_TYPE_CORNERS = 3;
	/**
	 * 比上一个更小的圆角(dimen_16px)
	 */
	public static final int IMAGE_CHILD_ACTIVITY_TYPE_CORNERS = 4;


	/**
	 * Corner type for rounded corners of R.dimen.dimen_24px. Only loadImageInternal handles it;
	 * the resource and typed loaders leave such images untransformed or apply their default.
	 */
	public static final int IMAGE_RADIUS_24 = 5;
	/**
	 * 只有上方加圆角，左下右下方形
	 */
	public static final int IMAGE_RADIUS_TYPE_TOP = 11;
	/**
	 * 只有右侧加圆角，左上左下方形
	 */
	public static final int IMAGE_RADIUS_TYPE_RIGHT = 12;
	/**
	 * 只有下方加圆角，左上，右上方形
	 */
	public static final int IMAGE_RADIUS_TYPE_BOTTOM = 13;
	/**
	 * 只有左侧加圆角，右上，右下方形
	 */
	public static final int IMAGE_RADIUS_TYPE_LEFT = 14;
	/**
	 * 保存图片加载请求,网络图片请求
	 */
	public static List<ImageLoadInfo> activityRequests = Collections
			.synchronizedList(new LinkedList<ImageLoadInfo>());
	/**
	 * 保存图片加载请求,资源图片请求
	 */
	public static List<ImageLoadInfo> drawableRequests = Collections
			.synchronizedList(new LinkedList<ImageLoadInfo>());
	/**
	 * 是否正在清理
	 */
	public static AtomicBoolean trimFlag = new AtomicBoolean(false);
	/**
	 * 加载图片请求拦截, 只用于Glide
	 */
	public static AtomicBoolean pauseFlag = new AtomicBoolean(false);
	/**
	 * 滚动状态标识
	 */
	public static boolean scrollingFlag = false;

	static {
		// Runs once when the class is initialised. For the listed AppConfig.brand values it lowers
		// scaleRatio below its 0.8 default; every other brand keeps 0.8.
		if ("anhuiyidong_orange".equals(AppConfig.brand)){
			scaleRatio = 0.6f;
		} else if ("cqyx_orange".equals(AppConfig.brand)
				|| "scyd_orange".equals(AppConfig.brand)
				|| "jsyx_orange".equals(AppConfig.brand)){
			scaleRatio = 0.7f;
		}
	}
	/**
	 * 恢复图片加载刷新任务
	 */
	public static Runnable trimTask = new Runnable() {
		@Override
		public void run() {
			// Unless setTrimFlag(true) is in effect, flushPending resumes Glide and starts every
			// queued request, even though pauseFlag may still be true.
			if (!isTrimming()) {
				flushPending();
			}
			// The task reposts itself with a delay of 100 as long as pausing is on or either queue
			// still holds entries. It stops rescheduling only after resumeRequests cleared
			// pauseFlag and both queues are empty.
			if (isPaused() || getActivityRequests().size() > 0 || getDrawableRequests().size() > 0) {
				GlobalApplication.getInstance().runOnMainThreadDelayed(this, 100);
			}
		}
	};

	/**
	 * 圆角图片加载的通用入口
	 */
	public static void loadWithOptions(Object context, ImageView img, String url, boolean dontAnimate,
									   boolean isQuality, boolean dontTransform){
		// Always uses the standard rounded corners. The three flags pass straight through to
		// loadImageInternal, and no placeholder is set.
		loadImageInternal(context, img, url, dontAnimate, isQuality, IMAGE_CORNERS_TYPE_ROUND, false, dontTransform, 0);
	}

	/**
	 * Loads an activity icon, with the activity images' smaller rounded corners.
	 */
	public static void loadActivityIcon(Object context, ImageView img, String url){
		// dontTransform is true here, so any placeholder is cleared, as in loadImageInternal.
		loadActivityImage(context, img, url, false, false, true);
	}

	/**
	 * Loads the image at the view's size, without rounded corners.
	 */
	public static void loadImageSized(Object context, ImageView img, String url, boolean dontAnimate,
									  boolean isQuality, boolean dontTransform){
		// No corner transform is applied. Sizing only happens through getSizedUrl on low-hardware
		// devices, as for every loadImageInternal call.
		loadImageInternal(context, img, url, dontAnimate, isQuality, IMAGE_CORNERS_TYPE_NORMAL, false, dontTransform, 0);
	}

	/**
	 * 使用较小圆角(dimen_33px)加载图片
	 */
	public static void loadActivityImage(Object context, ImageView img, String url, boolean dontAnimate,
										 boolean isQuality, boolean dontTransform){
		loadImageInternal(context, img, url, dontAnimate, isQuality, IMAGE_ACTIVITY_TYPE_CORNERS, false, dontTransform, 0);
	}

	/**
	 * 加载gif
	 */
	public static void loadGifDefault(Object context, ImageView img, String url){
		// -1 is non-zero, so loadGif passes it to placeholder(int) on the Glide path, and to
		// displayImageRes otherwise.
		loadGif(context, img, url, -1);
	}

	/**
	 * 加载gif
	 */
	public static void loadGif(Object context, ImageView img, String url, int phladerDrawable){
		Log.i("ImageLoader", "loadGif gif:" + url);
		// A finishing Activity or a detached Fragment makes the call a silent no-op. A null or
		// non-context argument throws instead.
		if (!isContextValid(context)){
			return;
		}
		// GIFs skip the pause queue entirely; both branches start immediately.
		if (!StrategyConfig.useGlide()){
			ImageLoaderWrapper.displayImageRes(url, img, phladerDrawable);
			return;
		}
		if (context instanceof Context){
			// The two branches build the same decoding options in a different order; the skipMemoryCache and placeholder
			// calls made before the later skipMemoryCache(false) do not change the result of the later calls.
			RequestOptions options = new RequestOptions();
			options.skipMemoryCache(true);
			if (phladerDrawable != 0){
				options.placeholder(phladerDrawable);
			}

			// Records the url so tryShowLoadedImage and getLoadedUrl can find it. Unlike
			// loadImageInternal, no load state is written here.
			img.setTag(R.id.tag_cell_url, url);
			options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
			options.skipMemoryCache(false);
			options.format(DecodeFormat.PREFER_ARGB_8888);
			options.set(GifOptions.DISABLE_ANIMATION, Boolean.FALSE);

			//加载图片
			Glide.with((Context)context).asGif()
					.load(url).apply(options).into(img);
		} else if (context instanceof Fragment){
			// Same options as the Context branch, built against the Fragment so Glide ties the
			// request to its lifecycle.
			img.setTag(R.id.tag_cell_url, url);
			RequestOptions options = new RequestOptions();
			options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
			options.skipMemoryCache(false);
			options.format(DecodeFormat.PREFER_ARGB_8888);
			if (phladerDrawable != 0){
				options.placeholder(phladerDrawable);
			}
			options.set(GifOptions.DISABLE_ANIMATION, Boolean.FALSE);
			Glide.with((Fragment)context).asGif()
					.load(url).apply(options)
					.into(img);
		}else {
			// Reached for a Fragment that passed isContextValid but is not a Context; in practice
			// isContextValid throws first for other types.
			Log.e("ImageLoader", "loadGif context not activity or fragment!");
		}
	}

	/**
	 * 加载圆角图片
	 */
	public static void loadImageDefault(Object context, ImageView img, String url) {
		loadWithOptions(context, img, url, false, false, true);
	}

	/**
	 * 加载高质量图片,不做圆角变换
	 */
	public static void loadImageRounded(Object context, ImageView img, String url){
		loadImageInternal(context, img, url, true, true, IMAGE_CORNERS_TYPE_NORMAL, true, true, 0);
	}


	/**
	 * 加载圆角图片,ARGB_8888
	 */
	public static void loadImageWithFadeOnly(Object context, ImageView img, String url) {
		loadWithOptions(context, img, url, false, true, false);
	}

	/**
	 * 本地资源Drawable
	 * @param image
	 * @param resId
	 * @param cornerType
	 */
	public static void loadResource(ImageView image, int resId, int cornerType) {
		loadResourceImage(image, resId, cornerType, false);
	}

	/**
	 * 加载drawable资源
	 * @param image
	 * @param resId
	 * @param cornerType
	 * @param isRgb565
	 */
	public static void loadResourceImage(ImageView image, int resId, int cornerType, boolean isRgb565){
		// Without Glide, the resource is set synchronously and the url tag is cleared, so later
		// state checks find no url.
		if (!StrategyConfig.useGlide()){
			image.setTag(R.id.tag_cell_url, null);
			image.setImageResource(resId);
			return;
		}

		RequestOptions options = new RequestOptions();
		if (isRgb565){
			options.format(DecodeFormat.PREFER_RGB_565);
		}else {
			options.format(DecodeFormat.PREFER_ARGB_8888);
		}
		// Both placeholder forms are overwritten in turn, leaving the integer placeholder as the
		// one in effect.
		options.skipMemoryCache(false).placeholder((Drawable) null).placeholder(-1);
		// Extreme-memory mode overrides the isRgb565 choice and always prefers RGB_565.
		if (StrategyConfig.useExtremeMemory()){
			options.format(DecodeFormat.PREFER_RGB_565);
		}
		image.setTag(R.id.tag_cell_url, null);
		// The id tag replaces the url tag cleared just above, so getLoadedId can report this
		// resource later.
		image.setTag(R.id.tag_cell_id,resId);
		// Corner types not listed, such as IMAGE_ACTIVITY_TYPE_CORNERS, fall through with no
		// transform.
		switch (cornerType){
			case IMAGE_CORNERS_TYPE_NORMAL:
				break;
			case IMAGE_CORNERS_TYPE_ROUND:
				options.transforms(new CenterCrop(), new RoundedCorners(DimenUtils.getCornerRadius()));
				break;
			case IMAGE_CORNERS_TYPE_CIRCLE:
				options.transforms(new CenterCrop(), new CircleCrop());
				break;

			case IMAGE_RADIUS_TYPE_TOP:
			case IMAGE_RADIUS_TYPE_RIGHT:
			case IMAGE_RADIUS_TYPE_BOTTOM:
			case IMAGE_RADIUS_TYPE_LEFT:
				options.transforms(new RoundedCornersTransformation(cornerType));
				break;
		}

		ImageLoadInfo info = new ImageLoadInfo();
		info.imageView = image;
		info.resId = resId;
		info.requestOptions = options;
		// 资源图片请求放入资源请求队列
		info.isFromNet = false;
		info.tag = GlobalApplication.getInstance();
		info.target = new ImageViewTarget(image);
		// isFromNet is false, so while pausing is on the request lands in drawableRequests. It
		// replaces any pending resource request for the same view.
		if (isRequestsPaused()){
			queueRequest(info);
		}else {
			startDrawableRequest(info);
		}
	}

	/**
	 * 以Drawable方式加载资源图片
	 */
	public static void loadDrawableResource(ImageView image, int resId, int cornerType) {
		// The drawable is resolved before the useGlide check, because the non-Glide branch sets it
		// directly.
		Drawable d = GlobalApplication.getApplication().getResources().getDrawable(resId);

		if (!StrategyConfig.useGlide()){
			image.setTag(R.id.tag_cell_url, null);
			image.setImageDrawable(d);
			return;
		}

		RequestOptions options = new RequestOptions();
		options
				.format(DecodeFormat.PREFER_ARGB_8888)
				.skipMemoryCache(false)
				.placeholder(-1);
		image.setTag(R.id.tag_cell_url, null);
		image.setTag(R.id.tag_cell_id, resId);
		switch (cornerType){
			case IMAGE_CORNERS_TYPE_NORMAL:
				break;
			case IMAGE_CORNERS_TYPE_ROUND:
				options.transforms(new CenterCrop(), new RoundedCorners(DimenUtils.getCornerRadius()));
				break;
			case IMAGE_CORNERS_TYPE_CIRCLE:
				options.transforms(new CenterCrop(), new CircleCrop());
				break;
			case IMAGE_RADIUS_TYPE_TOP:
			case IMAGE_RADIUS_TYPE_RIGHT:
			case IMAGE_RADIUS_TYPE_BOTTOM:
			case IMAGE_RADIUS_TYPE_LEFT:
				options.transforms(new RoundedCornersTransformation(cornerType));
				break;
		}
		ImageLoadInfo info = new ImageLoadInfo();
		info.imageView = image;
		info.resId = resId;
		info.requestOptions = options;
		info.tag = GlobalApplication.getInstance();
		info.isFromNet = false;
		// Unlike loadResourceImage, the target gets a key and the corner type, here the drawable's
		// toString().
		info.target = new ImageViewTarget(image, d.toString(), cornerType);
		if (isRequestsPaused()){
			queueRequest(info);
		}else {
			startDrawableRequest(info);
		}
	}

	/**
	 * 加载背景图片
	 * @param context Activity
	 * @param url 图片地址
	 */
	public static void loadBackgroundImage(Activity context, Window window, String url){
		if (!isContextValid(context)){
			return;
		}
		// The non-Glide branch downloads without a view and applies the bitmap from its completion
		// callback.
		if (!StrategyConfig.useGlide()){
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, ImageLoaderWrapper.defaultOptions, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					Log.d("ImageLoader", "loadBackgroundImage onLoadingFailed failReason:"
							+ failReason.getType() + "  " + failReason.getCause());
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, final Bitmap
						loadedImage) {
					Log.d("ImageLoader", "loadBackgroundImage onLoadingComplete");

					// The bitmap is posted to the main thread and skipped if it was recycled
					// before the post ran.
					GlobalApplication.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							if (loadedImage != null && !loadedImage.isRecycled()){
								window.setBackgroundDrawable(new BitmapDrawable(
										GlobalApplication.getApplication().getResources(),
										loadedImage));
							}
						}
					});
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
			return;
		}

		// Skips the memory cache and has no placeholder, so the window keeps its current
		// background until the image arrives.
		Glide.with(context).load(url)
				.apply(new RequestOptions().skipMemoryCache(true).placeholder((Drawable) null))
				.into(new WindowBackgroundCallback(window));
	}


	/**
	 * 加载Bitmap并通过listener回调结果
	 *
	 * @param url
	 * @param listener
	 */
	public static void loadBitmapWithListener(final String url,
			final ImageLoadingListener listener) {

		// An empty url returns without invoking the listener at all.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		// Always uses Glide with the application context, regardless of StrategyConfig and without
		// the pause queue. The listener receives a null view, and a null FailReason on failure.
		Glide.with(GlobalApplication.getApplication()).asBitmap().listener(new RequestListener<Bitmap>() {
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model,
					Target<Bitmap> target, boolean isFirstResource) {
				if (listener != null){
					listener.onLoadingFailed(url, null, null);
				}
				// Returning false lets Glide carry on with its normal failure and success handling
				// after the listener has run.
				return false;
			}

			@Override
			public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
					DataSource dataSource, boolean isFirstResource) {
				if (listener != null){
					listener.onLoadingComplete(url, null, resource);
				}
				return false;
			}
		}).load(url).apply(new RequestOptions().skipMemoryCache(true)).submit();
	}

	/**
	 * 直接加载图片,不进入拦截队列
	 * @param context
	 * @param img
	 * @param url
	 * @param placeholder
	 */
	public static void loadImageDirectly(Context context, ImageView img, String url, int placeholder){
		if (!isContextValid(context)){
			return;
		}
		if (!StrategyConfig.useGlide()){
			ImageLoaderWrapper.displayImage(url, img, true, false, true, placeholder);
			return;
		}
		// Bypasses the pause queue, so it starts even while pauseFlag is set. It still applies the
		// low-hardware url sizing and RGB_565 decoding.
		if (StrategyConfig.isLowHardwareDevice()){
			url = getSizedUrl(img, url, scaleRatio);
		}
		RequestOptions options = new RequestOptions();
		if (StrategyConfig.isLowHardwareDevice()){
			options.format(DecodeFormat.PREFER_RGB_565);
		}
		// Unlike loadImageInternal, a placeholder of 0 is passed to Glide as well.
		options.placeholder(placeholder);
		Glide.with(context).load(url).apply(options).into(img);
	}

	/**
	 * 加载应用内图片
	 * @param url
	 * @param image
	 */
	public static void loadAppImage(String url, ImageView image){
		loadImageSimple(GlobalApplication.getApplication(), image, url);
	}

	/**
	 * 加载应用内图片,指定圆角类型
	 * @param url
	 * @param image
	 * @param type 圆角类型
	 */
	public static void loadAppImageWithType(String url, ImageView image, int type){
		loadImageWithType(GlobalApplication.getApplication(), type, image, url);
	}

	/**
	 * 指定圆角类型加载图片
	 * @param context
	 * @param type 圆角类型
	 * @param img
	 * @param url
	 */
	public static void loadImageWithType(Object context, int type, ImageView img, String url){
		// Uses plain decoding, no memory-cache skip and no placeholder; only the corner type
		// varies.
		loadImageInternal(context, img, url, false, false, type, false, false, 0);
	}
	
	/**
	 * 拿需要加载图片的大小,指定圆角大小
	 * @param context
	 * @param img
	 * @param url
	 * @param width
	 * @param height
	 * @param cornerType 参照ImageLoadUtils.IMAGE_CORNERS_TYPE_ROUND
	 */
	public static void loadTypedImage(Object context, ImageView img,
			String url, int cornerType, int width, int height){
		if (!isContextValid(context)){
			return;
		}

		if (!StrategyConfig.useGlide()){
			ImageLoaderWrapper.displayImageRes(url, img, 0);
			return;
		}


		// Sizing uses the view's layout params, not the width and height arguments given here.
		if (StrategyConfig.isLowHardwareDevice()){
			url = getSizedUrl(img, url, scaleRatio);
		}

		img.setTag(R.id.tag_cell_url, url);
		img.setTag(R.id.tag_cell_id, null);
		// Written before the request starts, so tryShowLoadedImage treats the view as still
		// loading until the target changes the state.
		img.setTag(R.id.tag_image_state, IMAGE_LOAD_START);
		RequestOptions options = new RequestOptions();
		// Glide decodes at exactly this size, independent of the view's own measurements.
		options.override(width, height);
		options.placeholder((Drawable) null);
		options.placeholder(-1);
		if (StrategyConfig.isLowHardwareDevice()){
			options.format(DecodeFormat.PREFER_RGB_565);
		}
		switch (cornerType) {
			case IMAGE_CORNERS_TYPE_ROUND:
				options.transforms(new CenterCrop(),
						new RoundedCorners(DimenUtils.getCornerRadius()));
				break;
			case IMAGE_CORNERS_TYPE_CIRCLE:
				options.transforms(new CenterCrop(), new CircleCrop());
				break;
			case IMAGE_ACTIVITY_TYPE_CORNERS:
				options.transforms(new RoundedCorners(DimenUtils.getDimen(R.dimen.dimen_33px)));
				break;

			case IMAGE_RADIUS_TYPE_TOP:
			case IMAGE_RADIUS_TYPE_RIGHT:
			case IMAGE_RADIUS_TYPE_BOTTOM:
			case IMAGE_RADIUS_TYPE_LEFT:
				RoundedCornersTransformation topRound
						= new RoundedCornersTransformation(cornerType);
				topRound.setFlag(false);
				options.transforms(topRound);
				break;

			// Any other type, including IMAGE_CORNERS_TYPE_NORMAL, still gets center crop with the
			// standard radius. This differs from loadImageInternal, which leaves unknown types
			// untouched.
			default:
				options.transforms(new CenterCrop(), new RoundedCorners
						(DimenUtils.getCornerRadius()));
				break;
		}

		ImageLoadInfo info = new ImageLoadInfo();
		info.imageView = img;
		info.imageUrl = url;
		info.tag = context;
		info.requestOptions = options;
		info.isFromNet = true;
		info.target = new ImageViewTarget(img, url, cornerType);
		// Queued requests keep their context in tag, so startRequest later binds them to the same
		// Activity or Fragment.
		if (isRequestsPaused()){
			queueRequest(info);
		}else {
			startRequest(info);
		}
	}

	/**
	 * 加载图片作为view的背景
	 * @param context
	 * @param url
	 * @param view
	 * @param width
	 * @param height
	 */
	public static void loadImageIntoView(Context context, String url, View view, int width,
			int height) {
		// 宽高无效时使用屏幕宽高
		width = (width <= 0) ? GlobalApplication.screenWidth : width;
		height = (height <= 0) ? GlobalApplication.screenHeight : height;

		// Bypasses the pause queue and the useGlide switch. Non-positive sizes were replaced by
		// the screen size above, so the target never gets 0 or a negative value.
		Glide.with(context).load(url)
				.apply(new RequestOptions().skipMemoryCache(true).placeholder((Drawable) null))
				.into(new ViewBackgroundTarget(view, width, height));
	}

	/**
	 * 加载图片的内部实现,拦截期间请求进入队列
	 *
	 * @param context
	 * @param img
	 * @param url
	 */
	public static void loadImageInternal(Object context, ImageView img, String url, boolean
			dontanim,
			boolean isQuality, int type, boolean hasRounded, boolean DontTransform, int
			placeholder){
		// Returns before any tag is written, so a view in a finishing Activity keeps its previous
		// tags.
		if (!isContextValid(context)){
			return;
		}

		if (!StrategyConfig.useGlide()){
			// ImageLoaderWrapper takes the opposite sense of each flag. For example, dontanim=true
			// is passed as false.
			ImageLoaderWrapper.displayImage(url, img, !dontanim, !isQuality, !DontTransform,
					placeholder);
			return;
		}


		// The sized url is what gets tagged, queued and used as the target key, so later url
		// checks see the w/h parameters.
		if (StrategyConfig.isLowHardwareDevice()){
			url = getSizedUrl(img, url, scaleRatio);
		}

		// Clearing the id tag makes getLoadedId return 0 for this view, while getLoadedUrl reports
		// the url.
		img.setTag(R.id.tag_cell_url, url);
		img.setTag(R.id.tag_cell_id, null);
		img.setTag(R.id.tag_image_state, IMAGE_LOAD_START);
		RequestOptions options = new RequestOptions();
		// dontanim only makes the request skip the memory cache; no animation option is set here.
		if (dontanim){
			options.skipMemoryCache(true);
		}
		if (isQuality){
			options.format(DecodeFormat.PREFER_ARGB_8888);
		}

		// Applied after the isQuality branch, so on low-hardware devices RGB_565 wins even when
		// high quality was requested.
		if (StrategyConfig.isLowHardwareDevice()){
			options.format(DecodeFormat.PREFER_RGB_565);
		}

		if (placeholder != 0){
			options.placeholder(placeholder);
		}

		// dontTransform clears any placeholder set just above. So a non-zero placeholder only
		// takes effect when dontTransform is false.
		if (DontTransform) {
			options.placeholder((Drawable) null);
			options.placeholder(-1);
		}
		// Example: loadImageDefault arrives here with IMAGE_CORNERS_TYPE_ROUND and dontTransform
		// true, giving center crop plus rounded corners with no placeholder. Unknown types get no
		// transform.
		switch (type) {
			case IMAGE_CORNERS_TYPE_NORMAL:
				break;
			case IMAGE_CORNERS_TYPE_ROUND:
				options.transforms(new CenterCrop(),
						new RoundedCorners(DimenUtils.getCornerRadius()));
				break;
			case IMAGE_CORNERS_TYPE_CIRCLE:
				options.transforms(new CenterCrop(), new CircleCrop());
				break;
			case IMAGE_ACTIVITY_TYPE_CORNERS:
				options.transforms(new RoundedCorners(DimenUtils.getDimen(R.dimen.dimen_33px)));
				break;

			case IMAGE_RADIUS_TYPE_TOP:
			case IMAGE_RADIUS_TYPE_RIGHT:
			case IMAGE_RADIUS_TYPE_BOTTOM:
			case IMAGE_RADIUS_TYPE_LEFT:
				RoundedCornersTransformation topRound
						= new RoundedCornersTransformation(type);
				topRound.setFlag(isQuality);
				options.transforms(topRound);
				break;
			case IMAGE_CHILD_ACTIVITY_TYPE_CORNERS:
				options.transforms(new RoundedCorners(DimenUtils.getDimen(R.dimen.dimen_16px)));
				break;
			case IMAGE_RADIUS_24:
				options.transforms(new RoundedCorners(DimenUtils.getDimen(R.dimen.dimen_24px)));
				break;
			default:
				break;
		}

		ImageLoadInfo info = new ImageLoadInfo();
		info.imageView = img;
		info.imageUrl = url;
		info.tag = context;
		info.requestOptions = options;
		info.isFromNet = true;
		info.target = new ImageViewTarget(img, url, type);
		// While paused, a newer request for the same view replaces the queued one, so only the
		// latest url per view ever starts.
		if (isRequestsPaused()){
			queueRequest(info);
		}else {
			startRequest(info);
		}
	}

	/**
	 * 带默认占位图的圆形图片加载
	 * @param context Context, Activity, Fragment
	 * @param img
	 * @param url
	 */
	public static void loadPlaceholder(Object context, ImageView img, String url){
		// The circle crop also applies to the placeholder_anchor drawable set as placeholder.
		loadImageInternal(context, img, url, false, false, IMAGE_CORNERS_TYPE_CIRCLE, false, false, R.drawable.placeholder_anchor);
	}

	/**
	 * 加载圆角图片
	 *
	 * @param context
	 * @param img
	 * @param url
	 */
	public static void loadImageSimple(Object context, ImageView img, String url) {
		loadWithOptions(context, img, url, false, false, false);
	}

	/**
	 * 提供占位图的图片加载
	 * @param context
	 * @param img
	 * @param url
	 * @param placeholder
	 */
	public static void loadImageWithPlaceholderSize(Object context, ImageView img, String url,
													  int placeholder){
		// Requests ARGB_8888 and rounded corners. On low-hardware devices the format is still
		// forced to RGB_565.
		loadImageInternal(context, img, url, false, true, IMAGE_CORNERS_TYPE_ROUND, false, false,
				placeholder);
	}


	/**
	 * 通过Application Context加载图片
	 * @param url
	 */
	public static void preloadImageApp(String url){
		preloadImage(GlobalApplication.getApplication(), url);
	}

	/**
	 * 没设置tag:空; 0 加载中; 1 加载成功; -1 加载失败;
	 * @param view
	 * @return
	 */
	public static boolean tryShowLoadedImage(ImageView view){
		// Returns true only when the view's state tag is SUCCESS. In both the SUCCESS and START
		// cases it rewrites the state to FAIL. For example, a view loaded with a url and state 1
		// returns true once; a second call returns false, and getLoadedUrl now returns that url.
		if (view != null){
			Object url = view.getTag(R.id.tag_cell_url);
			Object id = view.getTag(R.id.tag_cell_id);
			Object state = view.getTag(R.id.tag_image_state);

			// A view needs either a url or a resource id tag plus an Integer state; views never
			// loaded through these methods return false.
			if ((url instanceof String || id instanceof Integer) && state instanceof Integer){
				int s = (int) state;
				if (s == IMAGE_LOAD_SUCCESS){
					view.setTag(R.id.tag_image_state, IMAGE_LOAD_FAIL);
					return true;
				}else if (s == IMAGE_LOAD_START){
					// 尝试着取消图片加载，清除view所关联的图片加载请求
					clearViewRequest(view);
					view.setTag(R.id.tag_image_state, IMAGE_LOAD_FAIL);
				}
			}
		}
		return false;
	}

	/**
	 * 暂停图片加载请求,并定时检查是否恢复排队中的请求
	 */
	public static void pauseAll(){
		pauseRequests();
		// The first trimTask run is scheduled after 100, and it keeps polling while pausing is on
		// or either queue is non-empty.
		GlobalApplication.getInstance().runOnMainThreadDelayed(trimTask, 100);
	}

	/**
	 * 恢复图片加载请求,并启动排队中的请求
	 */
	public static void resumeAll(){
		// Order matters: the flag is cleared first, so the queued requests started by clearPending
		// are not queued again.
		resumeRequests();
		clearPending();
	}

	/**
	 * 给url添加宽高参数,替换原有的w和h参数
	 *
	 * @param url
	 * @param viewWidth
	 * @param viewHeight
	 * @return
	 */
	public static String appendSizeParams(String url, int viewWidth, int viewHeight){
		if (TextUtils.isEmpty(url)){
			return url;
		}

		// With both sizes positive, existing w= and h= parameters are dropped and new ones
		// appended. For example, img/a.jpg?q=1&w=100 with 160x120 becomes
		// img/a.jpg?q=1&w=160&h=120, and img/a.jpg becomes img/a.jpg?w=160&h=120. Zero or negative
		// sizes return the url unchanged.
		if (viewWidth > 0 && viewHeight > 0){
			StringBuilder builder = new StringBuilder();
			String[] paramsArr = url.split("[?]");
			// A trailing ? with nothing after it yields a single element after split, so that case
			// takes the else branch.
			if (paramsArr.length > 1 && !TextUtils.isEmpty(paramsArr[1])){
				builder.append(paramsArr[0]).append("?");
				String[] params = paramsArr[1].split("[&]");
				for (String param : params){
					if (!TextUtils.isEmpty(param) && !param.startsWith("w=")
							&& !param.startsWith("h=")){
						builder.append(param).append("&");
					}
				}
				builder.append("w=" + viewWidth);
				builder.append("&h=" + viewHeight);
			}else {
				builder.append(paramsArr[0]).append("?").append("w=" + viewWidth)
						.append("&h=" + viewHeight);
			}
			url = builder.toString();
		}
		return url;
	}

	/**
	 * 根据view的布局大小给url添加宽高参数
	 *
	 * @param view
	 * @param url
	 * @param sizeLimitRatio
	 * @return
	 */
	public static String getSizedUrl(ImageView view, String url, float sizeLimitRatio){
		// file: urls are local, so they get no size parameters.
		if (TextUtils.isEmpty(url) || url.startsWith("file:")){
			return url;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int viewWidth = params.width;
		int viewHeight = params.height;

		// Uses the layout params rather than the measured size, so MATCH_PARENT, WRAP_CONTENT or a
		// zero dimension leave the url unchanged. Scaling truncates: 333x250 at 0.7 gives
		// w=233&h=175.
		if (viewWidth > 0 && viewHeight > 0){
			if (sizeLimitRatio > 0){
				url = appendSizeParams(url, (int) (viewWidth * sizeLimitRatio),
						(int) (viewHeight * sizeLimitRatio));
			}else {
				url = appendSizeParams(url, viewWidth, viewHeight);
			}
		}
		return url;
	}

	/**
	 * 启动排队中的请求
	 */
	public static void flushPending(){
		// Does not touch pauseFlag, so later load calls still queue while pausing is on.
		clearPending();
	}

	/**
	 * 当前是否处于拦截状态
	 * @return
	 */
	public static boolean isPaused(){
		return isRequestsPaused();
	}

	public static List getActivityRequests(){
		return activityRequests;
	}

	public static List getDrawableRequests(){
		return drawableRequests;
	}

	/**
	 * 拦截期间保存图片加载请求,同一view只保留最后一个
	 *
	 * @param info
	 */
	public static void queueRequest(ImageLoadInfo info){
		// Network and resource requests are kept in separate lists, chosen by isFromNet. A pending
		// request for the same view is removed before adding, so each view has at most one entry
		// per list.
		if (info != null){
			List<ImageLoadInfo> requests;
			if (info.isFromNet){
				requests = activityRequests;
			}else {
				requests = drawableRequests;
			}
			ImageLoadInfo curRequest = findRequest(info.imageView, info.isFromNet);
			if (curRequest != null){
				requests.remove(curRequest);
			}

			// Caps each list at 40: when full, the oldest entry at index 0 is dropped before the
			// new one is appended.
			if (requests.size() == 40){
				requests.remove(0);
			}
			requests.add(info);
		}
	}

	/**
	 * 判断加载的上下文是否有效
	 *
	 * @param context
	 * @return
	 */
	public static boolean isContextValid(Object context){
		// A null context or an object that is neither a Context nor a support Fragment throws
		// rather than returning false. A finishing Activity, or a Fragment without an Activity or
		// with a finishing one, returns false and the caller skips the load.
		if (context == null){
			throw new IllegalArgumentException("load image param context is null!");
		}
		if (context instanceof Activity){
			if (((Activity) context).isFinishing()){
				return false;
			}
		}else if (context instanceof Fragment){
			Fragment fragment = (Fragment) context;
			if (fragment.getActivity() == null || fragment.getActivity().isFinishing()){
				return false;
			}
		}else if (!(context instanceof Context)){
			throw new IllegalArgumentException("load image param context is invalid context!");
		}
		return true;
	}

	/**
	 * 清除view的请求
	 *
	 * @param view
	 */
	public static void clearViewRequest(View view){
		// A request may have been started through either RequestManager, so the view is cleared
		// through both.
		Glide.with(GlobalApplication.getApplication()).clear(view);
		Glide.with(GlobalApplication.getInstance().getContext()).clear(view);
	}

	public static void setScrolling(boolean scrolling){
		scrollingFlag = scrolling;
	}

	/**
	 * 状态为-1时 返回记录的url值
	 * @param view
	 * @return
	 */
	public static String getLoadedUrl(View view){
		if (view != null){
			Object url = view.getTag(R.id.tag_cell_url);
			Object state = view.getTag(R.id.tag_image_state);
			Log.d("ImageLoader", "checkImageViewLoadState url:"+url+", state:"+state);

			if (url != null && url instanceof String && state != null
					&& state instanceof Integer){
				// Only a FAIL state yields the url. Since tryShowLoadedImage turns SUCCESS and
				// START into FAIL, this usually reports views that method has already processed.
				if ((Integer)state == IMAGE_LOAD_FAIL){
					return (String)url;
				}
			}
		}
		return null;
	}

	/**
	 * 状态为-1时 返回记录的资源id
	 * @param view
	 * @return
	 */
	public static int getLoadedId(View view){
		if (view != null){
			Object id = view.getTag(R.id.tag_cell_id);
			Object state = view.getTag(R.id.tag_image_state);
			Log.d("ImageLoader", "checkImageViewLoadState url:"+id+", state:"+state);

			if (id instanceof Integer && state != null
					&& state instanceof Integer){
				if ((Integer)state == IMAGE_LOAD_FAIL){
					return (Integer)id;
				}
			}
		}
		// 0 means no resource id is recorded or the state is not FAIL.
		return 0;
	}


	/**
	 * 清空加载图片的磁盘缓存
	 */
	public static void clearDiskCache(){
		if (!StrategyConfig.useGlide()){
			ImageLoaderWrapper.clearMemory();
			return;
		}
		// Glide requires clearDiskCache to run off the main thread; the non-Glide path calls
		// ImageLoaderWrapper.clearMemory() instead.
		Glide.get(GlobalApplication.getApplication()).clearDiskCache();
	}


	/**
	 * 清空加载图片的内存
	 */
	public static void clearMemoryCache() {
		// Glide requires clearMemory to run on the main thread. This call always goes to Glide,
		// even when useGlide is false.
		Glide.get(GlobalApplication.getApplication()).clearMemory();
	}


	/**
	 * 恢复Glide请求,并启动排队中的请求
	 */
	public static void clearPending(){
		Glide.with(GlobalApplication.getApplication()).resumeRequests();
		// Resumes the current context's manager unless it is an Activity already destroyed. Below
		// API 17 isDestroyed does not exist, so there it always resumes.
		if (!(GlobalApplication.getInstance().getContext() instanceof Activity) ||
				Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ||
				!((Activity) GlobalApplication.getInstance().getContext()).isDestroyed()){
			Glide.with(GlobalApplication.getInstance().getContext()).resumeRequests();
		}

		// Each queued request starts now with its stored options and context, even if pauseFlag is
		// still true. The lists are then cleared, so a request is never started twice from the
		// queue.
		if (activityRequests != null && activityRequests.size() > 0){
			for (ImageLoadInfo info : activityRequests){
				startRequest(info);
			}
			activityRequests.clear();
		}

		if (drawableRequests != null && drawableRequests.size() > 0){
			for (ImageLoadInfo info : drawableRequests){
				startDrawableRequest(info);
			}
			drawableRequests.clear();
		}
	}

	/**
	 * 暂停
	 */
	public static void pauseRequests(){
		// The flag is set synchronously, so load calls made before the posted Runnable runs are
		// already queued.
		pauseFlag.set(true);
		// 在主线程执行
		GlobalApplication.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Glide.with(GlobalApplication.getApplication()).pauseRequests();
				if (GlobalApplication.getInstance().getContext() instanceof Activity &&
						Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
						!((Activity) GlobalApplication.getInstance().getContext()).isDestroyed()){
					Glide.with(GlobalApplication.getInstance().getContext()).pauseRequests();
				}
			}
		});
	}

	/**
	 * 启动图片加载请求
	 *
	 * @param info
	 */
	public static void startRequest(ImageLoadInfo info){
		// The Glide manager is picked by the stored context, so Activity and Fragment requests
		// follow their lifecycle. Any other object, including a plain Context, uses the
		// application.
		Object context = info.tag;
		if (context instanceof Activity){
			Glide.with((Activity) context).load(info.imageUrl).apply(info.requestOptions).into(info
					.target);
		}else if (context instanceof Fragment){
			Glide.with((Fragment) context).load(info.imageUrl).apply(info.requestOptions).into(info
					.target);
		}else {
			Glide.with(GlobalApplication.getApplication()).load(info.imageUrl)
					.apply(info.requestOptions).into(info.target);
		}
	}

	/**
	 * 启动资源图片加载请求
	 *
	 * @param info
	 */
	public static void startDrawableRequest(ImageLoadInfo info){
		// The drawable is looked up only when the request starts, so a queued resource request
		// reads its resources at flush time.
		Drawable drawable = GlobalApplication.getApplication().getResources().getDrawable(info
				.resId);
		Object context = info.tag;
		if (context instanceof Activity){
			Glide.with((Activity) context).load(drawable).apply(info.requestOptions).into(
					info.target);
		}else if (context instanceof Fragment){
			Glide.with((Fragment) context).load(drawable).apply(info.requestOptions).into(
					info.target);
		}else {
			Glide.with(GlobalApplication.getApplication()).load(drawable)
					.apply(info.requestOptions).into(info.target);
		}
	}

	/**
	 * 恢复请求
	 */
	public static void resumeRequests(){
		// Clearing the flag does not start queued requests; resumeAll follows this with
		// clearPending for that.
		pauseFlag.set(false);
		// 在主线程执行
		GlobalApplication.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Glide.with(GlobalApplication.getApplication()).resumeRequests();
				if (GlobalApplication.getInstance().getContext() instanceof Activity &&
						Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
						!((Activity) GlobalApplication.getInstance().getContext()).isDestroyed()){
					Glide.with(GlobalApplication.getInstance().getContext()).resumeRequests();
				}
			}
		});

		// Also clears the trimming mark, so a later trimTask run can flush again.
		setTrimFlag(false);
	}

	/**
	 * 预加载图片,已在磁盘缓存中则跳过
	 * @param context
	 * @param url
	 */
	public static void preloadImage(Context context, String url){
		if (!isContextValid(context)){
			return;
		}
		if (TextUtils.isEmpty(url)){
			return;
		}

		if (!StrategyConfig.useGlide()){
			ImageLoaderWrapper.preloadImage(url);
			return;
		}

		// Skips urls whose source data is already in Glide's disk cache, so repeated preloads
		// don't download again.
		File cacheFile = getCachedFile(url);
		if (cacheFile != null && cacheFile.exists()){
			return;
		}
		// The listener only returns false, so Glide's default handling runs; preload() fetches
		// into the cache without any view.
		Glide.with(context).asBitmap().listener(new RequestListener<Bitmap>() {
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model,
					Target<Bitmap> target, boolean isFirstResource) {
				return false;
			}

			@Override
			public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
					DataSource dataSource, boolean isFirstResource) {
				return false;
			}
		}).load(url).apply(new RequestOptions().skipMemoryCache(true)).preload();
	}

	public static void setTrimFlag(boolean flag){
		// Recreates the flag if the public field was set to null, so set() never fails.
		if (trimFlag == null){
			trimFlag = new AtomicBoolean(false);
		}
		trimFlag.set(flag);
	}

	/**
	 * 获取缓存文件
	 * @param url
	 * @return
	 */
	public static File getCachedFile(String url){
		if (TextUtils.isEmpty(url)){
			return null;
		}
		// The file that Glide's disk cache keeps under the key's safe name, looked up without
		// opening a second cache over Glide's directory.
		File file = new File(TvGlideModule.getDiskCacheDir(), new SafeKeyGenerator().getSafeKey(
				new DataCacheKey(new ObjectKey(url), EmptySignature.obtain())) + ".0");
		// Finds only entries keyed by the exact url string with an empty signature. A url changed
		// by getSizedUrl has a different key and is not found here.
		return file.exists() ? file : null;
	}

	/**
	 * 寻找请求
	 * @param view
	 * @param isFromNet
	 * @return
	 */
	public static ImageLoadInfo findRequest(ImageView view, boolean isFromNet){
		List<ImageLoadInfo> requests;
		if (isFromNet){
			requests = activityRequests;
		}else {
			requests = drawableRequests;
		}
		if (view != null && requests != null && requests.size() > 0){
			for (ImageLoadInfo info : requests){
				// Matches by identity of the view object and returns the first match; queueRequest
				// keeps at most one per view.
				if (info.imageView == view){
					return info;
				}
			}
		}
		return null;
	}

	/**
	 * 判断当前是否处于图片加载请求拦截模式
	 * @return
	 */
	public static boolean isRequestsPaused(){
		// A null field counts as not paused.
		return pauseFlag != null && pauseFlag.get();
	}

	/**
	 * 是否已经在清理了
	 *
	 * @return
	 */
	public static boolean isTrimming(){
		return trimFlag != null && trimFlag.get();
	}
}
