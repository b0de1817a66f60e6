/*
 * Checks for an app upgrade, downloads the package and hands it to the system installer. The
 * package is downloaded with an HTTP Range request into a temporary file, then renamed, checked
 * against an MD5 and installed. init must run first, because it sets the api, the config, the
 * download directory and the apk and tmp paths that every other method uses. The download
 * position, state and file modify time are saved through UpgradePrefs, so a later download call
 * can resume from the saved byte or accept a file that already finished. The public methods and
 * the Observer callbacks share the requesting and downloading flags and the weakly held
 * Disposables, and a call counts as canceled when its held Disposable has been disposed.
 */
package app.upgrade;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util2.SystemUtils;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import tv.fun.appupgrade.AppUpgrade;
import tv.fun.appupgrade.base.BaseUpgradeInfo;
import tv.fun.appupgrade.common.DownloadInfo;
import tv.fun.appupgrade.common.RequestParams;
import tv.fun.appupgrade.common.UpgradeApi;
import tv.fun.appupgrade.common.UpgradeInfo;
import tv.fun.appupgrade.core.DownloadListener;
import tv.fun.appupgrade.core.RequestListener;
import tv.fun.appupgrade.core.exception.FileOverFlowException;
import tv.fun.appupgrade.core.exception.RemoteFileNotFoundException;
import tv.fun.appupgrade.core.exception.RemoteIOException;

public class UpgradeProcessor {

    /**
     * Set in onSubscribe, then cleared and nulled when a result or error arrives, so the disposed
     * checks only see a subscription while its call is in flight.
     */
    public WeakReference<Disposable> requestDisposable;
    public WeakReference<Disposable> downloadDisposable;

    public DownloadInfo downloadInfo;
    public UpgradeInfo upgradeInfo;
    public String apkPath;
    public String tmpPath;
    public String downloadDir;
    /**
     * Last whole percentage reported; it is compared before each report so the listener gets at
     * most one onProgress per percent, and it is kept across calls.
     */
    public int progress;
    /**
     * Error code from handleException, passed to the listener's onFinish on a failed download;
     * writeDownloadFile resets it to 0 at entry.
     */
    public int exceptionType;

    /**
     * Set true when a request or download starts and false once its result has been handled.
     */
    public AtomicBoolean requesting = new AtomicBoolean(false);
    public AtomicBoolean downloading = new AtomicBoolean(false);

    /**
     * The download goes to <savePath>/download/upgrade.apk_tmp and is renamed to upgrade.apk once
     * it is complete.
     */
    public static final String DOWNLOAD_DIRECTORY = "download";
    public static final String DOWNLOAD_FILENAME = "upgrade.apk";
    public static final String TMP_FILE_SUFFIX = "_tmp";

    public AppUpgrade.UpgradeConfig upgradeContext;
    public UpgradeApi api;

    public void installApk(String path) {
        Log.d("UpgradeProcessor", "install path:" + path);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getUpgradeContext().getContext(), "tv.fun.orangechildren.upgrade.fileprovider", new File(path));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.INSTALL_PACKAGE");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Older releases accept a plain file URI, so the installer reads the path
                // directly.
                uri = Uri.parse("file://" + path);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory("android.intent.category.DEFAULT");
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            getUpgradeContext().getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a subscription is held and disposed; with no subscription, or a cleared
     * reference, it reads as not canceled.
     */
    public final boolean isDownloadDisposed() {
        return downloadDisposable!=null && downloadDisposable.get()!=null
                && downloadDisposable.get().isDisposed();
    }

    public boolean isDownloading() {
        return downloading.get();
    }

    public boolean isRequesting() {
        return requesting.get();
    }

    public final boolean isRequestDisposed() {
        return  requestDisposable!=null && requestDisposable.get()!=null &&
                requestDisposable.get().isDisposed();
    }

    /**
     * Turns stream failures into the library's exception types so writeDownloadFile can report 17
     * or 18; like InputStream.read it returns -1 at end of stream. FileNotFoundException is caught
     * first because it is a subclass of IOException.
     */
    public final int readStream(InputStream is, byte[] b) throws RemoteFileNotFoundException,
            RemoteIOException {
        int len = 0;
        try {
            len = is.read(b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RemoteFileNotFoundException("read data from url inputstream exception!");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RemoteIOException("read data from url inputstream io exception!");
        }
        return len;
    }

    // Result codes passed to the listeners: 2 success, 3 failed, 4 canceled
    public void requestUpgrade(String url, final RequestParams requestParams,
            final RequestListener listener) {
        Log.d("UpgradeProcessor", "requestUpgrade url:" + url);
        // Cleared so a result from an earlier call is never reported for this one.
        upgradeInfo = null;
        requesting.set(true);
        if (listener != null) {
            listener.onStart();
        }
        // The network call runs on an io thread and the callbacks run on the main thread, where
        // the listener is invoked.
        api.requestUpgrade(url, requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<UpgradeInfo>>()
        {

            @Override
            public void onSubscribe(Disposable d) {
                requestDisposable = new WeakReference<Disposable>(d);
            }

            @Override
            public void onNext(Response<UpgradeInfo> t) {
                Log.d("UpgradeProcessor", "request onNext");
                upgradeInfo = t.body();
                requesting.set(false);
                if (listener != null) {
                    // Cancellation wins over any body; a null body, which Retrofit gives for a
                    // non-2xx response, is reported as failure 3.
                    if (isRequestDisposed()) {
                        listener.onFinish(4, "", null);
                    } else if (upgradeInfo != null) {
                        listener.onFinish(2, "", upgradeInfo);
                    } else {
                        listener.onFinish(3, "没有获取到升级信息", null);
                    }
                }

                // Dropping the reference makes isRequestDisposed false again for the next call.
                if (requestDisposable != null) {
                    requestDisposable.clear();
                }
                requestDisposable = null;
                Log.d("UpgradeProcessor", "request onNext end");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("UpgradeProcessor", "request onError:" + e.getMessage());
                requesting.set(false);
                if (listener != null) {
                    listener.onFinish(3, "获取升级信息失败", null);
                }

                if (requestDisposable != null) {
                    requestDisposable.clear();
                }
                requestDisposable = null;
            }

            @Override
            public void onComplete() {
                Log.d("UpgradeProcessor", "request onComplete");
            }

        });
    }

    /**
     * Resets the saved state to 0 and the position to 0 before deleting both files, so the next
     * download starts again from byte 0.
     */
    public final void deleteDownloadFiles() {
        UpgradePrefs.getInstance().setDownloadState(0);
        UpgradePrefs.getInstance().setCurrentPosition(0L);
        SystemUtils.deleteFile(tmpPath);
        SystemUtils.deleteFile(apkPath);
    }

    /**
     * Writes the response body into downloadInfo.filepath starting at currpos. Returns apkPath on
     * success, or null after recording an error type through handleException.
     */
    public final String writeDownloadFile(DownloadInfo downloadInfo, ResponseBody body,
            DownloadListener listener) {
        Log.d("UpgradeProcessor", "save");
        exceptionType = 0;
        long currpos = downloadInfo.currpos;
        String savePath = downloadInfo.filepath;
        boolean isCanceled = false;
        RandomAccessFile accessFile = null;
        InputStream is = null;
        byte[] buffer = new byte[4096];
        int len = 0;
        try {
            // In "rwd" mode every content write goes to storage at once, so the position saved
            // below is not ahead of the bytes on disk.
            accessFile = new RandomAccessFile(savePath, "rwd");
            // A resumed Range response holds only the bytes after currpos, so writing starts
            // there.
            accessFile.seek(currpos);
            Log.d("UpgradeProcessor", "save contentlength:" + body.contentLength());
            is = body.byteStream();
            while ((len = readStream(is, buffer)) != -1) {
                accessFile.write(buffer, 0, len);
                // Cancellation is checked after each 4096-byte chunk by testing whether the
                // download subscription has been disposed.
                isCanceled = isDownloadDisposed();
                if (isCanceled) {
                    break;
                }
                currpos += len;
                // More bytes than the recorded total means the record and the server file
                // disagree, and this becomes error 16.
                if (currpos > downloadInfo.totalsize) {
                    throw new FileOverFlowException("download file completed size over total size!");
                }
                // Example: total 2,000,000 and currpos 1,010,000 give 101,000,000 / 2,000,000 =
                // 50. The position is saved only when the percent changes, so a resume restarts
                // from the last percent boundary and rewrites the bytes after it.
                int tmpprogress = (int) ((currpos * 100) / downloadInfo.totalsize);
                if (tmpprogress != progress) {
                    progress = tmpprogress;
                    UpgradePrefs.getInstance().setCurrentPosition(currpos);
                    if (listener != null) {
                        listener.onProgress(progress);
                    }
                }
            }
            Log.d("UpgradeProcessor",
                    "save finish canceled:" + isCanceled + " savePath:" + savePath);
            if (isCanceled) {
                // a canceled download is reported with the generic error type
                handleException(14);
                return null;
            }
            // The file is renamed before the MD5 check, so a mismatch (11) deletes the renamed apk
            // through handleException.
            if (!SystemUtils.renameFile(savePath, apkPath)) {
                handleException(12);
                return null;
            }
            if (!SystemUtils.checkMd5(downloadInfo.md5, apkPath)) {
                handleException(11);
                return null;
            }
            // Saving state 2 and the file's lastModified lets isDownloadComplete later accept the
            // apk only while its modify time is unchanged.
            UpgradePrefs.getInstance().setDownloadState(2);
            UpgradePrefs.getInstance().setModifyTime(new File(apkPath).lastModified());
            return apkPath;
        } catch (RemoteFileNotFoundException e) {
            e.printStackTrace();
            handleException(17);
        } catch (RemoteIOException e) {
            e.printStackTrace();
            handleException(18);
        } catch (IOException e) {
            e.printStackTrace();
            handleException(13);
        } catch (FileOverFlowException e) {
            e.printStackTrace();
            handleException(16);
        } catch (Exception e) {
            e.printStackTrace();
            handleException(13);
        } finally {
            // Both streams are closed on every path, including the early returns above.
            try {
                if (is != null) is.close();
                if (accessFile != null) accessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (exceptionType == 0) {
            handleException(14);
        }
        // Reached only after one of the catches has set exceptionType.
        return null;
    }

    /**
     * Disposes the in-flight request if one is held; the observer then sees it as canceled through
     * isRequestDisposed.
     */
    public void cancelRequest() {
        if (requestDisposable!=null && requestDisposable.get()!=null) {
            requestDisposable.get().dispose();
        }
    }

    // Download states: 0 none, 1 downloading, 2 finished
    public boolean isDownloadComplete(DownloadInfo downloadInfo) {
        // A finished record is trusted only if the apk still exists with the recorded modify time;
        // otherwise everything is wiped.
        if (downloadInfo.state == 2) {
            if (SystemUtils.fileExists(apkPath)) {
                if (new File(apkPath).lastModified() == downloadInfo.modifytime) {
                    return true;
                }
                deleteDownloadFiles();
            } else {
                deleteDownloadFiles();
            }
        } else if (downloadInfo.currpos == downloadInfo.totalsize) {
            String filePath = null;
            if (SystemUtils.fileExists(apkPath)) {
                filePath = apkPath;
            } else if (SystemUtils.fileExists(tmpPath)) {
                if (SystemUtils.renameFile(tmpPath, apkPath)) {
                    filePath = apkPath;
                }
            }
            if (filePath!=null && SystemUtils.checkMd5(downloadInfo.md5, filePath)) {
                UpgradePrefs.getInstance().setDownloadState(2);
                UpgradePrefs.getInstance().setModifyTime(new File(filePath).lastModified());
                return true;
            }
            deleteDownloadFiles();
        } else if (downloadInfo.currpos > downloadInfo.totalsize) {
            deleteDownloadFiles();
        }
        // False tells the caller to download; after any wipe the saved position is back at 0.
        return false;
    }

    /**
     * Disposes any running download, then removes the saved record and both files.
     */
    public void clearDownload() {
        Log.d("UpgradeProcessor", "clearDownload");
        if (downloadDisposable!=null && downloadDisposable.get()!=null) {
            downloadDisposable.get().dispose();
        }
        downloadInfo = null;
        UpgradePrefs.getInstance().clearDownloadInfo();
        SystemUtils.deleteFile(tmpPath);
        SystemUtils.deleteFile(apkPath);
    }

    /**
     * Loads the saved record on an io thread and either reports an already finished apk or
     * requests the remaining bytes. It then writes them through writeDownloadFile and reports 2, 3
     * or 4 to the listener.
     */
    public void download(final String url, final DownloadListener listener) {
        Log.d("UpgradeProcessor", "download url:" + url);
        downloading.set(true);
        if (listener != null) {
            listener.onStart();
        }
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                downloadInfo = UpgradePrefs.getInstance().loadDownloadInfo();
                // When the file is already complete, nothing is emitted, so the flatMap and
                // observer never run, and onFinish is called here from the io thread.
                if (isDownloadComplete(downloadInfo)) {
                    downloading.set(false);
                    if (listener != null) {
                        listener.onProgress(100);
                        listener.onFinish(2, "", 0, apkPath, null);
                    }
                } else {
                    // Loaded again because isDownloadComplete may have reset the saved record
                    // through deleteDownloadFiles.
                    downloadInfo = UpgradePrefs.getInstance().loadDownloadInfo();
                    // Reports resumed progress before any bytes arrive, for example currpos 500 of
                    // 1000 gives 50. A value of 0 is not reported.
                    int tmpprogress = (int) ((downloadInfo.currpos * 100) / downloadInfo.totalsize);
                    if (tmpprogress>0 && tmpprogress!=progress) {
                        progress = tmpprogress;
                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }
                    emitter.onNext(downloadInfo);
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        .flatMap(new Function<DownloadInfo, ObservableSource<Response<ResponseBody>>>() {
            @Override
            public ObservableSource<Response<ResponseBody>> apply(DownloadInfo info) throws Exception {
                // State 1 marks the download as in progress before the request goes out.
                UpgradePrefs.getInstance().setDownloadState(1);
                // For example, currpos 1048576 gives "bytes=1048576-", which asks the server for
                // everything from that byte to the end.
                String range = "bytes=" + info.currpos + "-";
                return api.download(String.valueOf(range), url);
            }
        }).observeOn(Schedulers.io()).subscribe(new Observer<Response<ResponseBody>>() {

            @Override
            public void onSubscribe(Disposable d) {
                downloadDisposable = new WeakReference<Disposable>(d);
            }

            @Override
            public void onNext(Response<ResponseBody> t) {
                Log.d("UpgradeProcessor", "download onNext");
                String downloadPath = null;
                try {
                    // Runs synchronously on the io thread; any exception it lets escape is only
                    // logged and leaves downloadPath null.
                    downloadPath = writeDownloadFile(downloadInfo, t.body(), listener);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        t.body().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                downloading.set(false);
                if (listener != null) {
                    // Cancellation is checked first; an empty path means writeDownloadFile failed,
                    // and its exceptionType is passed on.
                    if (isDownloadDisposed()) {
                        listener.onFinish(4, "", 0, null, null);
                    } else if (TextUtils.isEmpty(downloadPath)) {
                        listener.onFinish(3, "升级包下载失败", exceptionType,
                                null, null);
                    } else {
                        listener.onFinish(2, "", 0, downloadPath, null);
                    }
                }

                if (downloadDisposable != null) {
                    downloadDisposable.clear();
                }
                downloadDisposable = null;
                Log.d("UpgradeProcessor", "download onNext end");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("UpgradeProcessor", "download onError:" + e.getMessage());
                // For an HttpException the status code and message are logged; every error is
                // reported to the listener as failure 3 with type 18.
                if (e instanceof HttpException) {
                    HttpException he = (HttpException) e;
                    Log.d("UpgradeProcessor", "download onError response code:" + he.code() + ", message:"
                            + he.message());
                }
                downloading.set(false);
                if (listener != null) {
                    listener.onFinish(3, "获取升级包出错", 18, null, null);
                }

                if (downloadDisposable != null) {
                    downloadDisposable.clear();
                }
                downloadDisposable = null;
            }

            @Override
            public void onComplete() {
                Log.d("UpgradeProcessor", "download onComplete");
            }

        });
    }

    public AppUpgrade.UpgradeConfig getUpgradeContext() {
        return upgradeContext;
    }

    // 11 (md5 mismatch) and 16 (size overflow) leave unusable files, which are removed
    public final void handleException(int type) {
        // Records the code so the download observer can pass it to onFinish.
        Log.d("UpgradeProcessor", "handleException exceptionType:" + type);
        exceptionType = type;
        if (type==11 || type==16) {
            deleteDownloadFiles();
        }
    }

    /**
     * Stores the config and api, then makes sure <savePath>/download is a directory, replacing a
     * plain file with that name.
     */
    public void init(AppUpgrade.UpgradeConfig context, UpgradeApi api) {
        this.upgradeContext = context;
        this.api = api;
        File dirfile = new File(context.getSavePath() + File.separator + DOWNLOAD_DIRECTORY);
        if (!dirfile.exists()) {
            dirfile.mkdir();
            // Makes the new directory readable and traversable by other processes.
            SystemUtils.execCommand("chmod 755 " + dirfile.getAbsolutePath());
        } else if (dirfile.isFile()) {
            dirfile.delete();
            dirfile.mkdir();
            SystemUtils.execCommand("chmod 755 " + dirfile.getAbsolutePath());
        }
        downloadDir = dirfile.getAbsolutePath();
        apkPath = this.downloadDir + File.separator + DOWNLOAD_FILENAME;
        // The tmp path is the apk path with "_tmp" appended, so both files live in the same
        // directory.
        tmpPath = apkPath + TMP_FILE_SUFFIX;
    }
    
    public void saveUpgradeInfo(BaseUpgradeInfo baseInfo) {
        // The tmp path is stored as the record's file path, so writeDownloadFile writes into the
        // tmp file and renames it to apkPath once it is complete.
        UpgradePrefs.getInstance().saveDownloadInfo(baseInfo, tmpPath);
    }
}
