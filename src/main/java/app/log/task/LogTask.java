/*
 * Base thread for capture tasks: subclasses fill the public fields in their constructors, and the
 * methods here trim the log directory, queue finished files with UploadProvider, optionally copy
 * them to USB, drain a child process's stderr and post toasts to the main thread. cancel sets
 * cancelled and interrupts the thread, which subclasses' run methods read to stop waiting and to
 * decide whether to keep the output.
 */
package app.log.task;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import log.util.Utils;
import tv.fun.logreporter.service.LogCollectorService;
import tv.fun.logreporter.upload.UploadProvider;

public class LogTask extends Thread {
    public Context context;
    public boolean cancelled;
    public long timeout, maxSize;
    public String filePath, url, taskName;
    public boolean copyToUsb;
    public Process process;
    /**
     * Shared by every task: 100 * 1024 * 1024 = 104,857,600 bytes is the size trimOldFiles passes
     * for the capture directory.
     */
    public static long maxLogSize = 100 * 1024 * 1024l;

    /**
     * Bound to the main looper when the task is built, so toasts can be requested from the task's
     * own thread; only what 0 is handled, and its obj must be non-null.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG).show();
            }
        }
    };

    public void trimOldFiles() {
        try {
            File logFile = new File(filePath);
            File dir = logFile.getParentFile();
            // Any failure, such as a null parent for a bare file name, is swallowed and the task
            // goes on.
            Utils.trimDirToSize(dir, maxLogSize);
        } catch (Exception e) {
        }
    }

    public Pair<String, Boolean> upload(String file) {
        return enqueueUpload(file, true);
    }

    /**
     * The USB copy is tried only when sync is true, and its IOException message becomes the first
     * value; the provider insert runs either way, and an insert failure is only logged, not
     * returned.
     */
    public Pair<String, Boolean> enqueueUpload(String file, boolean sync) {
        String errMsg = null;
        boolean copyed = false;
        ContentValues cv = new ContentValues();
        try {
            if (sync) {
                copyed = Utils.copyToUsb(context, file);
            }
        } catch (IOException e) {
            errMsg = e.getMessage();
        }
        
        cv.put("path", file);
        cv.put("url", url);
        try {
            context.getContentResolver().insert(UploadProvider.contentUri, cv);
            Log.d("BaseLogTask", "doUpload insert path = " + file);
        } catch (Exception e) {
            Log.d("BaseLogTask", e.getMessage(), e);
        }
        return new Pair<String, Boolean>(errMsg, copyed);
    }

    public String getTaskName() {
        return taskName;
    }

    public void logErrorStream(final Process process) {
        // Reading stderr on its own thread keeps the child from blocking on a full error pipe
        // while the caller waits on it; the loop ends when the stream closes.
        new Thread() {
            @Override
            public void run() {
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String line = null;
                try {
                    while ((line = reader.readLine()) != null) {
                        Log.e("BaseLogTask", line);
                    }
                } catch (IOException e) {
                }
            }
        }.start();
    }

    // U盘提示被禁用时, 不显示U盘相关的提示
    public void showToast(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (LogCollectorService.disableUsbToast) {
                if (s.contains("U盘")) {
                    return;
                }
            }
            uiHandler.obtainMessage(0, s).sendToTarget();
            
        }
    }

    public void cancel(boolean d) {
        // cancel(false) also clears an earlier true; the interrupt breaks a waitFor in a
        // subclass's run.
        cancelled = d;
        interrupt();
    }
}
