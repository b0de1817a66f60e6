/*
 * Collects log paths registered with UploadProvider, optionally filtered by a substring tag, and
 * hands them as one batch to SaveLogService for copying to external storage. onStartCommand runs
 * on the main thread and sets busy under the instance lock; when a request is already in progress
 * or no external storage directory is found, it marks the intent noop so onHandleIntent skips it.
 * onHandleIntent clears busy after real work, and the Handler posts toasts back to the thread that
 * constructed the service, since onHandleIntent runs on a worker thread.
 */
package tv.fun.logreporter.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import log.util.Utils;

import java.io.File;
import java.util.ArrayList;

import tv.fun.logreporter.R;
import tv.fun.logreporter.upload.UploadProvider;

public class DumpUploadService extends IntentService {

    public boolean busy;
    public Handler handler;

    public DumpUploadService() {
        super("TAG");
        handler = new Handler() {

            @Override
            public void handleMessage(Message message) {
                if (message.obj != null)
                    Toast.makeText(DumpUploadService.this, message.obj.toString(),
                            Toast.LENGTH_SHORT).show();
            }
        };
    }

    public final void sendPendingLogs(String tag) {
        Cursor cursor = getContentResolver().query(UploadProvider.contentUri, null, null, null, null);
        if (cursor == null)
            return;
        int pathColumn = cursor.getColumnIndex("path");
        Intent intent = new Intent(this, SaveLogService.class);
        intent.setPackage(getPackageName());
        // The list travels as a Serializable extra, which SaveLogService reads back as a List
        // under the batchJob key.
        ArrayList list = new ArrayList();
        do {
            if (!cursor.moveToNext())
                break;
            String path = cursor.getString(pathColumn);
            // without a tag every log matches
            boolean matches = true;
            // Example: tag "crash" keeps any path containing crash anywhere, in a folder name as
            // well as in the file name.
            if (tag != null)
                matches = path.indexOf(tag) != -1;
            if (matches)
                list.add(path);
        } while (true);
        cursor.close();
        if (list.size() == 0)
            handler.obtainMessage(0, "没有找到日志文件").sendToTarget();
        else {
            intent.putExtra("batchJob", list);
            startService(intent);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent.getBooleanExtra("noop", false))
            return;
        try {
            sendPendingLogs(intent.getStringExtra("tag"));
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
        // busy is cleared under the same lock onStartCommand uses, so a start arriving meanwhile
        // sees a consistent flag.
        synchronized (this) {
            busy = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int i, int j) {

        synchronized (this) {
            if (busy) {
                intent.putExtra("noop", true);
            } else {
                busy = true;
                File file = Utils.getExternalStorageDir(this);
                if (file == null) {
                    Toast.makeText(this, R.string.bugreporter_save_log_retry_after_insert_usb,
                            Toast.LENGTH_LONG).show();
                    intent.putExtra("noop", true);
                }
            }
        }
        return super.onStartCommand(intent, i, j);
    }
}
