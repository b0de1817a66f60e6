/*
 * Copies a batch of log files, listed under the batchJob extra, into a folder on external storage
 * and reports the outcome by toast. The target is a fixed base folder plus an optional directory
 * extra; it must resolve inside the base folder, is created if missing, and is emptied before
 * copying. A failure with a recognised write error stops the batch, while other failures just skip
 * that file. Toasts go through a Handler built in the constructor, so they show on the thread that
 * built the service rather than the worker thread.
 */
package tv.fun.logreporter.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import log.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import tv.fun.logreporter.R;

public class SaveLogService extends IntentService {
    public static String TAG = SaveLogService.class.getSimpleName();
    public Handler handler;

    public SaveLogService() {
        super(TAG);
        new HashSet<>();
        handler = new Handler() {

            @Override
            public void handleMessage(Message message) {
                if (message.obj != null)
                    Toast.makeText(getApplicationContext(), message.obj.toString(),
                            Toast.LENGTH_LONG).show();
            }
        };
    }

    public final void clearDirectory(File dir) {
        // Deletes only direct children; a subdirectory that still holds files cannot be deleted
        // and stays in place.
        File children[] = dir.listFiles();
        int i = children.length;
        for (int j = 0; j < i; j++) {
            File child = children[j];
            child.delete();
        }
    }

    /**
     * Maps errno names found in the message to fixed user-facing text, ENOSPC for no space left
     * and EROFS for a read-only file system; anything else yields an empty string.
     */
    public final String describeWriteError(String message) {
        String errorText = "";
        if (message == null)
            return errorText;
        if (message.indexOf("ENOSPC") != -1)
            errorText = "可用空间不足";
        else if (message.indexOf("EROFS") != -1)
            errorText = "U盘只读";
        return errorText;
    }

    /**
     * Returns true only when a toast was shown, which the copy loop takes as the signal to stop.
     */
    public final boolean handleWriteError(Exception exception) {
        String errorText = describeWriteError(exception.getMessage());
        boolean shown;
        if (!TextUtils.isEmpty(errorText)) {
            showToast(errorText);
            shown = true;
        } else {
            shown = false;
        }
        return shown;
    }

    /**
     * Compares canonical paths so .. segments and symlinks are resolved first; appending the
     * separator keeps a sibling such as base_x from passing as inside base, and a path that cannot
     * be resolved counts as outside.
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath)
                    || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public final void showStringResource(int resid) {
        showToast(getString(resid));
    }

    public final void showToast(String str) {
        // Message 0 carries the text as obj; the handler shows nothing for a null obj.
        handler.obtainMessage(0, str).sendToTarget();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // directory may be null or empty, in which case files go straight into the base folder.
        String subDir = intent.getStringExtra("directory");
        File storageDir = Utils.getExternalStorageDir(this);
        if (storageDir == null) {
            showStringResource(R.string.bugreporter_save_log_retry_after_insert_usb);
        } else {
            List logPaths = null;
            try {
                logPaths = (List) intent.getSerializableExtra("batchJob");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (logPaths == null || logPaths.size() == 0) {
                showStringResource(R.string.bugreporter_save_log_invalid_path);
            } else {
                File baseDir = new File(storageDir, "tv_fun_bugreporter_log");
                File targetDir = baseDir;
                // Example: directory "../x" resolves outside the base folder, so the request is
                // refused before anything is created or deleted.
                if (!TextUtils.isEmpty(subDir))
                    targetDir = new File(targetDir, subDir);
                int copied = 0;
                if (!isInsideDir(baseDir, targetDir)) {
                    showStringResource(R.string.bugreporter_save_log_invalid_path);
                    return;
                }
                if (!targetDir.exists())
                    targetDir.mkdirs();
                // Checked again because mkdirs can fail, for example on a read-only drive.
                if (!targetDir.exists()) {
                    showStringResource(R.string.bugreporter_save_log_invalid_path);
                } else {
                    // Clearing first leaves the folder holding only this batch, plus any
                    // subfolders that could not be deleted.
                    clearDirectory(targetDir);
                    showStringResource(R.string.bugreporter_save_log_copying_log);
                    Iterator iterator = logPaths.iterator();
                    while (iterator.hasNext()) {
                        String logPath = (String) iterator.next();
                        try {
                            File targetFile = new File(logPath);
                            // Only the file name is kept, so two sources with the same name in
                            // different folders map to the same target file.
                            targetFile = new File(targetDir, targetFile.getName());
                            // copied grows only when Utils.copyFile returns true; a false result
                            // neither counts nor stops the loop.
                            if (Utils.copyFile(new File(logPath), targetFile))
                                copied++;
                        } catch (Exception e) {
                            // stop copying once the target reports a known write error
                            if (handleWriteError(e)) {
                                break;
                            }
                        }
                    }
                    // copied counts successful copies. Zero means every file failed or the loop
                    // stopped on the first one.
                    if (copied == 0)
                        showStringResource(R.string.bugreporter_save_log_exception);
                    else
                        showToast(getString(R.string.bugreporter_save_log_suc,
                                new Object[]{
                                        Integer.valueOf(copied)
                                }));
                }
            }
        }
    }
}
