/*
 * Prepares the dog resource pack on disk and announces when it is ready to use. run() looks for
 * the extracted folder files/dogRes/<fileName>. If the folder exists, run() marks ResourceManager
 * ready and posts an EventLoadDogRes with the finish flag set. If it is missing, run() queues a
 * download of url to files/dogTemp/<fileName>_temp.zip and passes this object as the callback.
 * When the download succeeds, onDownloadSuccess unzips the archive into dogRes, renames the first
 * extracted entry to fileName and sends the same ready signal. The other callbacks are empty, so a
 * download that never succeeds posts nothing.
 */
package app.growth.anim;

import android.util.Log;

import app.core.GlobalApplication;
import app.download.DownloadRequest;
import app.download.FileDownloader;
import app.growth.resource.ResourceManager;
import app.growth.resource.ZipUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.common.downloader.DownloadCallback;
import tv.fun.orange.common.downloader.DownloadException;
import tv.fun.orange.growth.event.EventLoadDogRes;

public class DogResDownloader implements Runnable, DownloadCallback {

    public String url ;
    public String fileName ;

    public DogResDownloader(String fileName, String url) {
        this.fileName = fileName;
        this.url = url;
    }

    @Override
    public void run() {
        Log.e("DwdRunnable", "start check file and start download");
        // Only the existence of this path is checked, so an existing folder counts as already
        // downloaded whatever it contains.
        String resPath = GlobalApplication.getApplication().getFilesDir() + File.separator + "dogRes" + File.separator + fileName;
        File resFile = new File(resPath);
        if (!resFile.exists()) {
            //删除dogTemp中的文件
            String dogTempPath = GlobalApplication.getApplication().getFilesDir() + File.separator + "dogTemp";
            File dogTempFile = new File(dogTempPath);
            // A leftover archive with the same name is removed so nothing old sits at the download
            // target. The temp folder is created on first use.
            if(dogTempFile.exists()){
                String dogTempZipPath = GlobalApplication.getApplication().getFilesDir() + File.separator + "dogTemp"
                        + File.separator + fileName + "_temp.zip";
                File dogTempZipFile = new File(dogTempZipPath);
                if(dogTempZipFile.exists()){
                    dogTempZipFile.delete();
                }
            }else{
                dogTempFile.mkdir();
            }
            Log.e("DwdRunnable", "start download res");
            FileDownloader.getInstance().enqueueDownload(url,
                    fileName + "_temp.zip",
                    dogTempPath,
                    "",
                    true,
                    this);
        }else{
            ResourceManager.getInstance().setReady(true);
            EventLoadDogRes eventLoadDogRes = new EventLoadDogRes();
            eventLoadDogRes.setResDownloadFinish(true);
            EventBus.getDefault().post(eventLoadDogRes);
        }
    }

    @Override
    public void onDownloadInit() {

    }

    @Override
    public void onDownloadStart(int totalsize, int currentsize) {

    }

    @Override
    public void onDownloadStateChange(int state, int errorcode) {
    }

    @Override
    public void onDownloadProgress(int totalsize, int currentsize) {

    }

    /**
     * Deletes all entries of the folder, including sub-directories and their contents.
     */
    public final void deleteFilesIn(String folderPath) {
        File file = new File(folderPath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File entry : files) {
                deleteRecursively(entry);
            }
        }
    }

    /**
     * Deletes depth-first, children before their folder, because File.delete fails on a non-empty
     * directory. For a plain file listFiles returns null, so only the delete runs.
     */
    private void deleteRecursively(File target) {
        File[] children = target.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        target.delete();
    }

    @Override
    public void onDownloadSuccess(DownloadRequest request) {
        //解压文件
        String path = request.getFilePath();
        String dstPath = GlobalApplication.getApplication().getFilesDir() + File.separator + "dogRes";
        // dogRes is emptied before unzipping, so the listing below holds only what this archive
        // extracted.
        deleteFilesIn(dstPath);
        try {
            ZipUtils.unzip(path, dstPath);
            File dir = new File(dstPath);
            if(dir.exists() && dir.isDirectory()){
                File[] files = dir.listFiles();
                if(files != null && files.length > 0){
                    //改名：
                    String newName = GlobalApplication.getApplication().getFilesDir() + File.separator + "dogRes"
                            + File.separator + fileName;
                    File newFile = new File(newName);
                    // Renaming the entry creates the path that run() checks, so the next run()
                    // skips the download. For example, an archive whose single top folder is X
                    // ends up as files/dogRes/<fileName>.
                    files[0].renameTo(newFile);
                }
            }
            // The ready signal is only sent when unzipping does not throw. On an exception the
            // stack trace is printed and no event is posted.
            ResourceManager.getInstance().setReady(true);
            EventLoadDogRes eventLoadDogRes = new EventLoadDogRes();
            eventLoadDogRes.setResDownloadFinish(true);
            EventBus.getDefault().post(eventLoadDogRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadException(DownloadException e) {

    }
}
