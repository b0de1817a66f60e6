/*
 * Fetches an activity image by URL into a local file, decodes it into a Drawable on an AsyncTask,
 * and hands the result to the registered DownloadCallback. downloadAndShow picks the fetch path by
 * app channel. For most channels Glide downloads the image to a file. For channel "2213",
 * HttpClient writes to a cache file named after the URL hash, which is reused when present. Both
 * paths end in getDrawable, which starts GetDrawableTask at most once per Downloader instance.
 * setDownloadCallback must be called before decoding finishes.
 */
package tv.fun.funactivity.ui;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import app.base.common.core.image.PngDrawableLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import tv.fun.funactivity.FunActivity;
import tv.fun.funactivity.memory.FileLoader;
import tv.fun.funactivity.utils.HttpClient;
import tv.fun.funactivity.utils.MD5Util;
import tv.fun.funactivity.utils.ShareStoreHelper;

public class Downloader {
	public Drawable drawable;
	public DownloadCallback callback;
	public SimpleTarget<File> target;

	public FileLoader mFileLoader = null;
	public AsyncTask<String, Void, Void> task = null;

	public interface DownloadCallback {
		public void onSuccess(Drawable drawable);

		public void onFailed(int errorCode, String message);
	}

	public void downloadAndShow(final String url) {
		Log.d("FunActivity", "downloadAndShow url:" + url);
		if (url == null) {
			return;
		}
		if (isLenovo()) {
			//处理lenovo特殊要求
			forLenovo(url);
		} else {
			// The Glide target is created once and reused by later calls.
			if (target == null) {
				target = new SimpleTarget<File>() {

					@Override
					public void onResourceReady(File resource, Transition<? super File> transition) {
						Log.d("FunActivity", "onResourceReady..");
						getDrawable(resource);
					}
				};
			}
			Glide.with(FunActivity.getInstance().getContext()).asFile().load(url).into(target);
		}
	}

	public void getDrawable(File file) {
		// task is never cleared, so only the first file reaching here is decoded; later calls just
		// log and return.
		if (task == null) {
			Log.d("FunActivity", "new ShowTask");
			task = new GetDrawableTask();
			task.execute(file.getAbsolutePath());
		} else {
			Log.d("FunActivity", "ShowTask already running,return");
		}
	}

	public void setDownloadCallback(DownloadCallback callback) {
		this.callback = callback;
	}

	public class GetDrawableTask extends AsyncTask<String, Void, Void> {

		@Override
		public Void doInBackground(String[] params) {
			Log.d("FunActivity", "ShowTask, doInBackground");
			String filePath = params[0];
			if (filePath == null) {
				Log.d("FunActivity", "filePath is null return");
				return null;
			}

			File file = new File(filePath);
			if (!file.exists()) {
				Log.d("FunActivity", "error,file is not exist:" + filePath);
				return null;
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			// inJustDecodeBounds reads only size and MIME type without allocating pixels. If the
			// file cannot be decoded, outMimeType is null, type.contains throws, and the generic
			// catch swallows the exception, so no callback fires.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			int width = options.outWidth;
			int height = options.outHeight;
			String type = options.outMimeType;
			Log.d("FunActivity", "image type:" + type + "w:" + width + " h:" + height);
			try {
				FileInputStream is = new FileInputStream(file);

				// PNG files go through PngDrawableLoader and other types through
				// createFromResourceStream. In both cases callback.onSuccess runs on the AsyncTask
				// worker thread.
				if (type.contains("png")) {
					drawable = PngDrawableLoader.load(FunActivity.getInstance().getContext(), is);
					callback.onSuccess(drawable);

				} else {
					drawable = Drawable.createFromResourceStream(FunActivity.getInstance().getContext().getResources(), null, is, "a");
					callback.onSuccess(drawable);
				}
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * 处理Lenovo特殊要求
	 */
	private void forLenovo(final String url) {
		Log.d("FunActivity", "forLenovo..url:" + url);
		// Appending the MD5Util hash of the URL maps each distinct URL to its own cache file.
		String filePackageName = FunActivity.getInstance().getContext().getCacheDir().getPath() + "/activity_lenovo_";
		String filepath = filePackageName + MD5Util.md5Hisense(url);

		// Old-file cleanup runs before the existence check, so a changed URL removes the previous
		// image first.
		doWithOldFile(url);

		final File file = new File(filepath);

		//如果已经下载过了则直接使用
		if (file.exists()) {
			getDrawable(file);
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The URL and path are stored only after a successful download; doWithOldFile
					// compares against these values on the next call.
					boolean loadSuccess = HttpClient.getImageFile(url, file);
					if (loadSuccess) {
						getDrawable(file);
						ShareStoreHelper.INSTANCE.setStringValue("activity_img_url", url);
						ShareStoreHelper.INSTANCE.setStringValue("activity_img_name", filepath);
					}
				}
			}).start();

		}
	}

	private void doWithOldFile(String url) {
		String oldUrl = ShareStoreHelper.INSTANCE.getStringValue("activity_img_url");
		String oldName = ShareStoreHelper.INSTANCE.getStringValue("activity_img_name");
		File oldFile = null;
		if (oldName != null) {
			oldFile = new File(oldName);
		}
		// 如果服务器新旧URL不同并且之前有过旧图片则删除旧图片
		if (!url.equalsIgnoreCase(oldUrl) && oldFile != null) {
			if (oldFile.exists()) {
				oldFile.delete();
			}
		}
	}

	private boolean isLenovo() {
		return TextUtils.equals(FunActivity.getInstance().getAppChannel(), "2213");
	}
}
