/*
 * Drains the upload table exposed by UploadProvider. Each row's file is uploaded to its URL and,
 * on failure, to hosts from LogUploader.fetchStaticIps. Rows that succeed or fail fatally are
 * deleted with their files. Rows that fail for other reasons are kept for a later pass, unless
 * they are older than seven days. A RateLimiter created in onCreate caps uploads at maxUploads,
 * and its count rises only on success. An intent with "clean" set instead deletes every listed
 * file and row, and uploads nothing.
 */
package tv.fun.logreporter.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import log.util.RateLimiter;
import log.util.DebugLog;
import log.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import log.upload.LogUploader;
import tv.fun.logreporter.upload.UploadProvider;

public class UploadService extends IntentService {

    /**
     * Rows older than this that still fail non-fatally are dropped in uploadPending.
     */
    public static final long maxAgeMillis = TimeUnit.DAYS.toMillis(7);
    /**
     * Read only in onCreate, when the RateLimiter is built.
     */
    public static int maxUploads = 10;
    public RateLimiter limiter;

    static {
        TimeUnit.HOURS.toMillis(3L);
    }

    public UploadService() {
        super("UploadService");
    }

    public static String resolveUrl(String url, String host) {
        Uri uri1 = Uri.parse(host);
        String path1 = uri1.getPath();

        if (!TextUtils.isEmpty(path1) && !path1.equals("/")) {
            return host;
        }

        Uri uri2 = Uri.parse(url);

        return uri2.buildUpon().authority(uri1.getAuthority()).toString();
    }

    /**
     * Returns the "clean" flag so onHandleIntent skips uploading. Files are deleted before the
     * rows. A null selection deletes every row, and any exception is only printed.
     */
    public final boolean clearUploads(Intent intent) {
        boolean clean = intent.getBooleanExtra("clean", false);

        if (clean) {
            try {
                Cursor q = getContentResolver().query(
                        UploadProvider.contentUri, new String[]{UploadProvider.COL_PATH}, null, null, null
                );

                if (q != null && q.getCount() != 0) {
                    while (q.moveToNext()) {
                        String path = q.getString(0);
                        new File(path).delete();
                    }
                }

                if (q != null)
                    q.close();
                getContentResolver().delete(UploadProvider.contentUri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return clean;
    }

    /**
     * Returns false only when the query fails; every other case ends with true.
     */
    public final boolean uploadPending() {
        ContentResolver resolver = getContentResolver();

        Cursor q = null;

        try {
            q = resolver.query(
                    UploadProvider.contentUri, null, null, null, null
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (q == null) {
            Log.e("UploadService", "Failed to get task.");
            return false;
        }

        // One-element argument array, refilled per row and used by the "_id = ?" update and
        // delete.
        String idx[] = new String[1];

        boolean modified = false;
        while (q.moveToNext()) {
            // The limit is checked per row; rows left over stay in the table for the next intent.
            if (!limiter.canProceed()) {
                Log.i("UploadService", "Reach upload limit, stop process!");
                break;
            }
            idx[0] = q.getString(q.getColumnIndexOrThrow(UploadProvider.COL_ID));
            String path = q.getString(q.getColumnIndex(UploadProvider.COL_PATH));
            File task = new File(path);
            String url = q.getString(q.getColumnIndex(UploadProvider.COL_URL));
            boolean fatal = true;

            Pair<Boolean, Boolean> ret = doUpload(path, url);
            fatal = ret.first;
            boolean success = ret.second;
            boolean retained = !success;

            // Fallback hosts are tried in order only while success is false. An empty host reuses
            // the previous result, so fatal and success carry over unchanged.
            JSONArray more = LogUploader.fetchStaticIps(path);
            int n = Utils.lengthOf(more);

            for (int i = 0; i < n && !success; ++i) {
                String host = more.optString(i, null);
                if (!TextUtils.isEmpty(host)) {
                    String url2 = resolveUrl(url, host);
                    Log.e("UploadService", "feedback = " + path.contains("feedback"));
                    Log.e("UploadService", "url = " + url);
                    Log.e("UploadService", "host = " + host);
                    Log.e("UploadService", "newUrl = " + url2);

                    ret = doUpload(path, url2);
                }
                fatal = ret.first;
                success = ret.second;
                retained = !success;
            }

            if (retained) {
                DebugLog.logInfo("UploadService", "upload failed, fatal:" + fatal + " path:" + path);
                // Age rules for non-fatal failures. Older than 7 days but under 10 years makes the
                // row fatal, so it is deleted. An age of 10 years or more, while the clock is past
                // 40 years since the epoch, resets createdate to now. For example, createdate 0 is
                // reset and the row gets a fresh 7 days. A negative age matches neither rule and
                // the row is kept.
                if (!fatal) {
                    long createdAt = q.getLong(q.getColumnIndex(UploadProvider.COL_CREATE_DATE));
                    long now = System.currentTimeMillis();
                    long age = (now - createdAt);
                    long ncycles = 10;
                    long year = TimeUnit.DAYS.toMillis(365);
                    // Bad record, remove it and the refer file.
                    if (age > maxAgeMillis && age < year * ncycles) {
                        fatal = true;
                    } else if (age >= year * ncycles && now > year * (ncycles + 30)) {
                        // Reset the timestamp of a record whose age is implausible.
                        // Note: the reset number should be larger than 'ncycles' defined above.
                        ContentValues values = new ContentValues();
                        values.put(UploadProvider.COL_CREATE_DATE, now);
                        resolver.update(UploadProvider.contentUri, values, "_id = ?", idx);
                    }
                }
                // A fatal result, from doUpload or from age, removes the row and its file;
                // otherwise the row waits for a later pass.
                if (fatal) {
                    Log.e("UploadService", "remove invalid request, path: " + path + " url:" + url);
                    retained = false;
                } else {
                    retained = true;
                }
                if (!modified)
                    modified = true;
            } else {
                DebugLog.logInfo("UploadService", "upload succeeded!");
            }


            // Row and file are deleted together; a failed file delete is only logged and the row
            // is already gone.
            if (!retained) {
                resolver.delete(UploadProvider.contentUri, "_id = ?", idx);

                if (!task.delete())
                    Log.e("UploadService", "failed to remove file!");
            }
        }

        Utils.closeCursor(q);

        return true;
    }

    /**
     * Returns (fatal, success). Malformed URLs, missing files and illegal arguments are fatal
     * because retrying cannot help. An IOException or a false return leaves both false, so the row
     * is retried. Only success counts against the limiter.
     */
    public final Pair<Boolean, Boolean> doUpload(String path, String url) {
        boolean fatal = false;
        boolean success = false;
        try {
            success = LogUploader.uploadFile(path, null, url);
            Log.e("UploadService", "Upload success, path = " + path);
            if (success) {
                limiter.increment();
            } else {
                Log.e("UploadService", "Upload failed, no exception.");
            }
        } catch (MalformedURLException e) {
            Log.e("UploadService", "Invalid url: " + e);
            // retried can not help this
            fatal = true;
        } catch (FileNotFoundException e) {
            Log.e("UploadService", "File not found: " + e);
            fatal = true;
        } catch (IOException e) {
            Log.e("UploadService", "IOException while upload: " + e);

        } catch (IllegalArgumentException e) {
            Log.e("UploadService", "IllegalArgument: " + e);
            fatal = true;
        }

        return Pair.create(fatal, success);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The limiter must exist before onHandleIntent runs, since both uploadPending and doUpload
        // use it.
        limiter = new RateLimiter(this, maxUploads);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A clean request never uploads in the same pass.
        if (clearUploads(intent))
            return;

        // Checked before querying, so a used-up limit skips the database entirely; exceptions from
        // uploadPending are swallowed.
        if (limiter.canProceed()) {
            try {
                Log.d("UploadService", "to handle upload");
                uploadPending();
            } catch (Exception e) {
                // ignored
            }
        } else {
            Log.i("UploadService", "Reach upload limit!!");
        }
    }
}
