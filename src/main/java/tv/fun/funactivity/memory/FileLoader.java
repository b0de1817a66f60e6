/*
 * Downloads files by URL into a small on-disk LRU cache under the app cache directory and notifies
 * one listener on the main thread as each URL finishes. The singleton's constructor opens the
 * cache on a background task, and readers wait on mDiskCacheLock until mDiskCacheStarting is
 * cleared. A miss in getInputStreamFromDiskCache queues a LoadImageTask on a bounded pool. That
 * task is tracked by URL in mRunningTasks so a URL is not queued twice while pending. The task
 * writes the download into a cache editor, then onLoadCompelte drops the URL from the map on the
 * main thread and calls the listener.
 */
package tv.fun.funactivity.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tv.fun.com.funnet.proxy.ProxyHost;
import tv.fun.funactivity.FunActivity;
import tv.fun.funactivity.utils.SystemPropertyUtil;

public class FileLoader
{
    public static final String	      TAG                     = "FileLoader";
    public static final String DISK_CACHE_SUBDIR = "datas";
    public static final int DISK_CACHE_INDEX = 0;
    public static final int DEFAULT_RETRY_NUM = 3;
    public static final int DEFAUT_SIZE = -1;
    public static final String CHIP_338 = "338";
    /**
     * Read once when the class loads and compared with CHIP_338 in the constructor to choose the
     * pool size.
     */
    public static final String CHIP_TYPE = SystemPropertyUtil.getSystemProperty("persist.sys.chiptype");
    public Context mContext;
    public DiskLruCache mDiskLruCache;
    public File mCacheDir;
    public Handler mHandler;
    public FileLoadListener listener;
    public Executor mExecutor;
    public static FileLoader sInstance;
    /**
     * Holds URLs whose task is queued or running; it is also the lock object in startLoadImage and
     * onLoadCompelte, so the check-then-put and the removal cannot interleave.
     */
    public Map<String, LoadImageTask> mRunningTasks;
    public final Object mDiskCacheLock = new Object();
    /**
     * Volatile so the unsynchronized loop in getInputStreamFromDiskCache sees the background task
     * clear it.
     */
    public volatile boolean mDiskCacheStarting = true;
    public String mStorePath = "";
    
    /**
     * Byte limit handed to DiskLruCache.open; entries beyond it are evicted by the cache.
     */
    public static final int DISK_CACHE_SIZE = 1024 * 1024; // 1M
    
    public FileLoader()
    {
        mContext = FunActivity.getInstance().getContext();
        mHandler = new Handler(mContext.getMainLooper());
        ActivityManager manager = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // One eighth of the per-app memory class in bytes; a class of 128 gives 128*1024*1024/8 =
        // 16777216. The value is only logged.
        int cacheSize = manager.getMemoryClass() * 1024 * 1024 / 8;
        Log.i(TAG, "cacheSize=" + cacheSize);
        File diskCacheDir = new File(mContext.getCacheDir(), DISK_CACHE_SUBDIR);
        this.mStorePath = diskCacheDir.getPath();
        
        // The cache opens off the calling thread, so mDiskLruCache is null until the task
        // finishes.
        new InitDiskCacheTask().execute(diskCacheDir);
        
        // When the queue is full the oldest queued task is dropped and its url removed from
        // mRunningTasks so it can be requested again.
        ThreadPoolExecutor.DiscardOldestPolicy discardOldest = new ThreadPoolExecutor.DiscardOldestPolicy()
        {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor e)
            {
                if (!e.isShutdown())
                {
                    Runnable oldest = e.getQueue().poll();
                    if (oldest instanceof LoadImageTask)
                    {
                        // A dropped task never reaches onLoadCompelte, so without this removal its
                        // URL would stay in the map and startLoadImage would refuse it forever.
                        mRunningTasks.remove(((LoadImageTask) oldest).mUrl);
                    }
                    e.execute(r);
                }
            }
        };
        if (CHIP_338.equals(CHIP_TYPE))
        {
            // On the 338 chip only one download runs at a time, with a queue of 15.
            mExecutor = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(15), discardOldest);
        }
        else
        {
            // 任务10个，排队、运行、完成
            mExecutor = new ThreadPoolExecutor(5, 5, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(10), discardOldest);
        }
        mRunningTasks = new ConcurrentHashMap<String, LoadImageTask>();
    }
    
    public class InitDiskCacheTask extends AsyncTask<File, Void, Void>
    {
        private InitDiskCacheTask()
        {}
        
        @Override
        public Void doInBackground(File... params)
        {
            synchronized (mDiskCacheLock)
            {
                File cacheDir = params[DISK_CACHE_INDEX];
                if (!cacheDir.exists())
                {
                    cacheDir.mkdirs();
                }
                try
                {
                    // Version 1 with one value per entry; if opening fails mDiskLruCache stays
                    // null, which isFileInCache and getInputStreamFromDiskCache treat as a miss.
                    mDiskLruCache = DiskLruCache.open(cacheDir, 1, 1, DISK_CACHE_SIZE);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                // Cleared even after a failed open so waiting readers are released instead of
                // blocking forever.
                mDiskCacheStarting = false;
                // Done initializing the disk cache
                mDiskCacheLock.notifyAll(); // Wake any waiting threads
                return null;
            }
        }
    }
    
    public static FileLoader getInstance()
    {
        // Locking on the class makes the first call build exactly one instance; construction needs
        // FunActivity to already hold a context.
        synchronized (FileLoader.class)
        {
            if (sInstance == null)
            {
                sInstance = new FileLoader();
            }
        }
        return sInstance;
    }
    
    public boolean isFileInCache(String url)
    {
        // Does not wait for the disk cache to open, so it answers false until initialization
        // finishes.
        String key = hashKeyForDisk(url);
        if (this.mDiskLruCache != null)
        {
            DiskLruCache.Snapshot snapShot = null;
            try
            {
                snapShot = mDiskLruCache.get(key);
                if (snapShot != null)
                {
                    return true;
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    /**
     * Returns a stream to the cached bytes on a hit; on a miss it queues a download and returns
     * null, and the caller learns of completion through the listener.
     */
    public InputStream getInputStreamFromDiskCache(String url)
    {
        String key = hashKeyForDisk(url);
        // Wait here if work is still being done to initialize the cache
        while (mDiskCacheStarting)
        {
            try
            {
                synchronized (mDiskCacheLock)
                {
                    // Re-checked under the lock because the flag may have been cleared, and
                    // notifyAll already sent, between the volatile read and entering the block.
                    if (mDiskCacheStarting)
                    {
                        mDiskCacheLock.wait();
                    }
                }
            }
            catch (InterruptedException e)
            {}
        }
        InputStream in = null;
        if (this.mDiskLruCache != null)
        {
            DiskLruCache.Snapshot snapShot = null;
            try
            {
                snapShot = mDiskLruCache.get(key);
                if (snapShot != null)
                {
                    in = snapShot.getInputStream(DISK_CACHE_INDEX);
                }
                if (in == null)
                {
                    startLoadImage(url);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return in;
    }
    
    public static synchronized byte[] digestMD5(String val)
    {
        // Empty or null input gives null, and so does any failure of the digest; otherwise the
        // result is 16 bytes.
        if (TextUtils.isEmpty(val))
        {
            Log.i(TAG, "digestMD5, key=" + val);
            return null;
        }
        MessageDigest md5;
        try
        {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            byte[] retBytes = md5.digest(val.getBytes("utf-8"));
            return retBytes;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    private String bytesToHexString(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder(); 
        for (int i = 0; i < bytes.length; i++) 
        { 
            // Masking turns the signed byte into 0..255; single digits are zero-padded, e.g. 0x0A
            // gives "a" then "0a", so 16 bytes always yield 32 hex characters.
            String temp = Integer.toHexString(0xFF & bytes[i]); 
            if (temp.length() == 1) 
            { 
                sb.append('0'); 
            }          
            sb.append(temp); 
        }  
        return sb.toString();
    }

    public String hashKeyForDisk(String key)
    {
        // An empty key is returned unchanged, while a failed digest falls back to the decimal
        // hashCode string.
        if (TextUtils.isEmpty(key))
        {
            Log.i(TAG, "hashKeyForDisk, key=" + key);
            return key;
        }

        byte[] mByteMD5 = digestMD5(key);
        if (mByteMD5 != null) {
            String keyHash = bytesToHexString(mByteMD5);
            return keyHash;
        }
        return String.valueOf(key.hashCode());
    }
    
    public void setListener(FileLoadListener l)
    {
        this.listener = l;
    }
    
    public String getStorePath()
    {
        return this.mStorePath;
    }
    
    public File getCacheDir()
    {
        return this.mCacheDir;
    }

    public void startLoadImage(String url)
    {
        synchronized (mRunningTasks)
        {
            // Duplicate requests for a pending URL are ignored; the entry is removed again in
            // onLoadCompelte or when the pool discards the task.
            if (mRunningTasks.containsKey(url))
            {
                return;
            }
            else
            {
                LoadImageTask task = new LoadImageTask(url);
                mRunningTasks.put(url, task);
                mExecutor.execute(task);
            }
        }
    }
    
    /**
     * Returns true only when the whole response body was copied; it copies byte by byte through 8
     * KB buffers and goes through ProxyHost when a proxy is enabled.
     */
    public static boolean downloadUrlToStream(String urlString, OutputStream outputStream)
    {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try
        {
            final URL url = new URL(urlString);
            if (ProxyHost.isProxyEnabled())
            {
                urlConnection = ProxyHost.getProxyConnection(urlString);
            }
            else
            {
                urlConnection = (HttpURLConnection) url.openConnection();
            }
            // 8 seconds to connect and 60 seconds between reads before an IOException ends the
            // copy.
            urlConnection.setConnectTimeout(8000);
            urlConnection.setReadTimeout(60000);
            in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
            out = new BufferedOutputStream(outputStream, 8 * 1024);
            int b;
            while ((b = in.read()) != -1)
            {
                out.write(b);
            }
            return true;
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (urlConnection != null)
            {
                urlConnection.disconnect();
            }
            try
            {
                if (out != null)
                {
                    // Closing the buffered stream flushes its last bytes into outputStream and
                    // closes that caller-supplied stream as well.
                    out.close();
                }
                if (in != null)
                {
                    in.close();
                }
            }
            catch (final IOException e)
            {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException; a successful copy returns from inside the try.
        Log.e(TAG, "downloadUrlToStream failed!" + urlString);
        return false;
    }

    public void onLoadCompelte(final String imgKey)
    {
        // Posted to the main looper, so map removal and the listener call happen there, after
        // success and failure alike.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (mRunningTasks)
                {
                    mRunningTasks.remove(imgKey);
                }
                if (listener != null)
                {
                    listener.onFileLoadFinish(imgKey);
                }

            }
        });
    }
    
    public class LoadImageTask implements Runnable
    {
        public String mUrl; // maybe empty
        
        public LoadImageTask(String imgKey)
        {
            this.mUrl = imgKey;
        }
        
        @Override
        public void run()
        {
            String key = hashKeyForDisk(mUrl);
            DiskLruCache.Snapshot snapShot = null;
            try
            {
                // Skips the download when the entry already exists; the completion callback runs
                // either way.
                snapShot = mDiskLruCache.get(key);
                if (snapShot == null)
                {
                    addDataToDiskCache(mUrl);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            onLoadCompelte(mUrl);
        }
    }
    
    private void addDataToDiskCache(String url)
    {
        // The lock is held for the whole download, so downloads run one at a time even on the
        // five-thread pool.
        synchronized (mDiskCacheLock)
        {
            if (mDiskLruCache != null)
            {
                Log.e(TAG, "addDataToDiskCache - " + url);
                String key = hashKeyForDisk(url);
                DiskLruCache.Editor editor = null;
                OutputStream outputStream = null;
                try
                {
                    DiskLruCache.Snapshot snapShot = null;
                    snapShot = mDiskLruCache.get(key);
                    if (snapShot == null)
                    {
                        // Editing returns null while another edit of the same key is open, in
                        // which case nothing is written.
                        editor = mDiskLruCache.edit(key);
                        if (editor != null)
                        {
                            outputStream = editor.newOutputStream(DISK_CACHE_INDEX);
                            if (downloadUrlToStream(url, outputStream))
                            {
                                editor.commit();
                            }
                            else
                            {
                                editor.abort();
                                // After abort the key is also removed so no partial entry can be
                                // read later.
                                mDiskLruCache.remove(key);
                            }
                            outputStream.close();
                        }
                    }
                    else
                    {
                        // On a hit the value stream is only opened and closed; nothing is
                        // rewritten.
                        InputStream in = snapShot.getInputStream(DISK_CACHE_INDEX);
                        in.close();
                    }
                }
                catch (IOException e)
                {
                    Log.e(TAG, "addDataToDiskCache - " + e);
                }
                catch (Exception e)
                {
                    Log.e(TAG, "addDataToDiskCache - " + e);
                }
                finally
                {
                    if (outputStream != null)
                    {
                        try
                        {
                            outputStream.close();
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Called on the main thread with the original URL, not the hashed key.
     */
    public interface FileLoadListener
    {
        public void onFileLoadFinish(String imgKey);
    }
}
