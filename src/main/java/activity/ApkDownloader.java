/*
 * Downloads an APK from one URL into a fixed temp.apk file in a tempapk folder on external
 * storage, then opens the system installer on it. run is the entry point: it prepares the folder
 * and hands the download to FileDownloader with this object as the callback. The success and
 * failure callbacks switch to the main thread, then either launch the install screen or show a
 * toast.
 */
package activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import app.core.GlobalApplication;
import app.download.DownloadRequest;
import app.download.FileDownloader;
import tv.fun.orange.common.downloader.DownloadCallback;
import tv.fun.orange.common.downloader.DownloadException;

public class ApkDownloader implements Runnable,DownloadCallback {
    public String apkUrl;

    public ApkDownloader(String url){
        this.apkUrl = url;
    }

    /**
     * The download is identified by its URL: it is cancelled first, then cancelled again while the
     * partial file is deleted.
     */
    public void cancelDownload() {
        if (apkUrl != null) {
            FileDownloader.getInstance().cancel(apkUrl);
            FileDownloader.getInstance().cancelAndDelete(apkUrl);
        }
    }
    @Override
    public void onDownloadException(DownloadException e) {
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GlobalApplication.getInstance().showToastText("应用下载失败");
            }
        });
    }
    @Override
    public void onDownloadSuccess(DownloadRequest downloadRequest) {
        GlobalApplication.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // This rebuilds the same path and file name that run passed to the downloader, so
                // both places must change together.
                String filePath = Environment.getExternalStorageDirectory() + File.separator + "tempapk";
                File file = new File(filePath + File.separator + "temp" + ".apk");
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(ContentResolver.SCHEME_FILE + "://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
                    // Needed because the activity is started from the application context, which
                    // has no task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory("android.intent.category.DEFAULT");
                    GlobalApplication.getApplication().startActivity(intent);
                }else{
                    GlobalApplication.getInstance().showToastText("应用下载失败");
                }
            }
        });
    }
    @Override
    public void run() {
        //1.准备下载目录，不存在就创建，存在就清空
        String path = Environment.getExternalStorageDirectory() + File.separator + "tempapk";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            // The folder is created when missing; otherwise everything in it is deleted, so only
            // the new download can end up there.
            dirFile.mkdir();
        }else{
            File file = new File(path + File.separator + "temp" + ".apk");
            if(file.exists()&&file.length()>0){
                Log.d("DAndIRunnable","updateLocalEprBrandVideo video file exist:"+file.getAbsolutePath());
            }
            for(File f:dirFile.listFiles()){
                f.delete();
            }

        }
        //2.执行下载
        FileDownloader.getInstance().enqueueDownload(apkUrl, "temp.apk", path, "", true, this);
    }

    @Override
    public void onDownloadStateChange(int oldState, int newState) {

    }

    @Override
    public void onDownloadInit() {

    }

    @Override
    public void onDownloadStart(int fileSize, int blocks) {

    }

    @Override
    public void onDownloadProgress(int status, int percent) {

    }
}
