/*
 * Provides the app's shared runtime: the Application and context, the screen size, and the threads
 * that tasks run on. init must run first. It measures the screen and creates the main-thread
 * MainHandler, a single work HandlerThread, a five-thread pool for JSON work and a four-thread
 * common pool. The run* and post* helpers route Runnables to one of these. Delayed common tasks
 * wait on the work thread and are then handed to the common pool, while main-thread tasks either
 * run inline or go through MainHandler. Most state is static or lives on the singleton, so all
 * callers share it.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.common.device.StrategyConfig;
import tv.fun.orange.common.R;

//线程池,管理子线程
public class GlobalApplication {
    /* **************************************************
        class functions - single instance, execute task
     * ************************************************** */

    public static GlobalApplication instance = null;

    /**
     * Set by init from the display metrics after the brand and device corrections; 0 until then.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Needs application to be set by init or setApplication first; otherwise getApplication
     * returns null and this throws a NullPointerException.
     */
    public static int getDimensionPixelSize2(int resId) {
        return getApplication().getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getDimensionPixelSize2(resId);
    }

    public static int getDimen(int resId) {
        return getDimensionPixelSize2(resId);
    }

    public static Context getAppContext() {
        return application;
    }

    public static GlobalApplication getInstance() {
        // Double-checked creation: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (GlobalApplication.class) {
                if (instance == null) {
                    instance = new GlobalApplication();
                }
            }
        }
        return instance;
    }

    public void runWork(Runnable runnable) {
        // Goes through runOnWorkThread, so the task runs inline when already on the work thread.
        runOnWorkThread(runnable);
    }

    /* **************************************************
        instance functions - init resources
     * ************************************************** */

    public volatile boolean initialized = false;

    public static Application application;

    /**
     * Static, so setContext on any instance replaces the single value that getContext returns to
     * every caller.
     */
    public static Context context;
    public Resources.Theme theme;

    public MainHandler mainHandler;

    public ExecutorService jsonExecutor;
    public ExecutorService commonExecutor;

    public HandlerThread workThread;
    public Handler workHandler;

    public void setContext(Context context) {
        if (context == null) {
            // A null argument falls back to the Application, so getContext stays non-null once
            // application is set, until releaseContext clears it.
            this.context = application;
        } else {
            this.context = context;
        }
    }

    public void setTheme(Resources.Theme theme) {
        // Only the first non-null theme sticks and later calls are ignored; getTheme falls back to
        // the Application theme while this is null.
        if (this.theme != null) {
            return;
        }

        this.theme = theme;
    }

    public void releaseContext() {
        this.context = null;
    }

    public static Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
        AppContextHolder.context = application;
        // The preferences file name is the AppContext package name plus _preferences, opened
        // private to the app.
        AppContext.prefs = application.getSharedPreferences(AppContext.packageName + "_preferences", Context.MODE_PRIVATE);
    }

    public void init(Application application) {
        // Repeat calls return early once initialized is set and an application is held. The flag
        // is set before any of the setup work below.
        if (initialized && this.application != null) {
            return;
        }
        initialized = true;
        this.application = application;

        DisplayMetrics metrics = getApplication().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        if ("ffalcon_orange".equals(AppConfig.brand) && screenWidth < screenHeight){
            // 该品牌固定为横屏,部分设备返回的宽高是反的,在此交换修正
            screenWidth = metrics.heightPixels;
            screenHeight = metrics.widthPixels;
        }

        // On these devices a 1280-wide screen is forced to 720 high; for example, a reported
        // 1280x672 becomes 1280x720. Other widths are left alone.
        if (StrategyConfig.isDMBox() || StrategyConfig.isSpecial720PDevice()) {
            if (screenWidth == 1280) {
                screenHeight = 720;
            }
        }

        Log.i("GlobalApplication", "device screen width:" + screenWidth + ", height:" + screenHeight + ", density:" + metrics.densityDpi);


        // postMainTask silently drops tasks while this is null, and showToast needs it, so both
        // depend on init having run.
        mainHandler = new MainHandler(Looper.getMainLooper());

        initWorkThread();

        // Each pool is created only once. Both use named normal-priority threads and start queued
        // tasks in FIFO order, up to five threads here and four for the common pool.
        if (jsonExecutor == null) {
            jsonExecutor = Executors.newFixedThreadPool(5, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "JsonLoaderThread");
                    thread.setPriority(Thread.NORM_PRIORITY);
                    return thread;
                }
            });
        }

        if (commonExecutor == null) {
            commonExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "CommonThread");
                    thread.setPriority(Thread.NORM_PRIORITY);
                    return thread;
                }
            });
        }
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public static Context getContext() {
        return context;
    }

    public Resources.Theme getTheme() {
        return this.theme != null ? theme : application.getTheme();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void showNetworkDisconnectedToast() {
        // StrategyConfig.isSxBctv chooses the string variant; either one is shown through the
        // toast message on the main thread.
        if(StrategyConfig.isSxBctv()) {
            GlobalApplication.getInstance().showToast(R.string.networkdisconnect_sxbc);
        }else{
            GlobalApplication.getInstance().showToast(R.string.networkdisconnect);
        }
    }

    public void showToast(int stringResId) {
        // The string is resolved on the caller's thread and then handed to MainHandler, so this
        // can be called from any thread once init has created mainHandler.
        Message message = mainHandler.obtainMessage(MainHandler.MSG_SHOW_TOAST);
        message.obj = getApplication().getString(stringResId);
        mainHandler.sendMessage(message);
    }

    public void showToastText(String msgText) {
        Message message = mainHandler.obtainMessage(MainHandler.MSG_SHOW_TOAST);
        message.obj = msgText;
        mainHandler.sendMessage(message);
    }

    public void runOnCommonThread(Runnable runnable) {
        runOnCommonThreadDelayed(runnable, 0);
    }

    public void runOnThread(Runnable runnable) {
        runOnCommonThread(runnable);
    }

    public void runOnBackgroundThread(Runnable runnable) {
        runOnCommonThread(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public void runOnJsonThread(Runnable runnable) {
        Log.d("GlobalApplication", "executeJsonTask: myPid" + android.os.Process.myPid());
        // The task is dropped without notice when either the runnable or the executor is null.
        if (runnable != null && jsonExecutor != null) {
            jsonExecutor.execute(runnable);
        }
    }

    public void runOnCommonThreadDelayed(Runnable runnable, long delay) {
        if (runnable != null && commonExecutor != null) {
            // A delay of 0 or less runs the task at once on the pool. A positive delay sends it
            // through the work thread as message 2000, and it is dropped if the work thread was
            // never created.
            if(delay > 0) {
                // 延时任务先投递到工作线程，到时再交给公共线程池执行
                if (workHandler != null) {
                    Message message = Message.obtain();
                    message.what = 2000;
                    message.obj = runnable;
                    workHandler.sendMessageDelayed(message, delay);
                }
            } else {
                commonExecutor.execute(runnable);
            }
        }
    }

    public ExecutorService getCommonExecutor() {
        return commonExecutor;
    }

    public final void initWorkThread() {
        if (workThread == null) {
            workThread = new HandlerThread("Orange Work Thread");
            workThread.start();

            workHandler = new Handler(workThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Only message 2000 is handled. Its Runnable is passed to runOnCommonThread,
                    // so the pool, not the work thread, does the actual work.
                    switch (msg.what) {
                        case 2000:
                            Object obj = msg.obj;
                            if (obj != null && (obj instanceof Runnable)) {
                                Runnable run = (Runnable)obj;
                                runOnCommonThread(run);
                            }
                            break;
                    }
                }
            };
        }
    }

    public Handler getWorkHandler() {
        // Starts the work thread lazily, so callers get a usable handler even before init.
        initWorkThread();
        return workHandler;
    }

    public void runOnMainThread(Runnable runnable) {
        postMainTask(0, runnable, 0);
    }

    public void runOnMainThreadDelayed(Runnable runnable, long delay) {
        postMainTask(0, runnable, delay);
    }

    public void postMain(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public void removeCallbacks(Runnable runnable) {
        // Only cancels Runnables posted with post or postDelayed on the work handler, as
        // runOnWorkThreadDelayed does. Delayed common-thread tasks are queued as message objects
        // and are not affected.
        if (runnable != null && workHandler != null) {
            workHandler.removeCallbacks(runnable);
        }
    }

    public void postMainTask(final int what, final Runnable task, final long delayTimeMillis) {
        // With what 0 the task is posted as a callback. With what above 0 it travels as msg.obj,
        // and MainHandler runs it only for MSG_WHAT_MAIN_RUNNABLE (1000). Because what 0 never
        // becomes a message, it cannot be mistaken for MSG_SHOW_TOAST.
        if (task == null)     return;
        final Handler handler = this.mainHandler;
        if (handler == null)  return;

        Runnable postRun = task;
        if (delayTimeMillis > 0) {
            if (what > 0) {
                Message message = Message.obtain();
                message.what = what;
                message.obj = task;
                handler.sendMessageDelayed(message, delayTimeMillis);
            } else {
                handler.postDelayed(postRun, delayTimeMillis);
            }
        } else {
            if (what > 0) {
                Message message = Message.obtain();
                message.what = what;
                message.obj = task;
                handler.sendMessage(message);
            } else if (Looper.myLooper() == Looper.getMainLooper()) {
                postRun.run();
            } else {
                handler.post(postRun);
            }
        }
    }


    public void runOnWorkThread(Runnable runnable) {
        runOnWorkThreadDelayed(runnable, 0);
    }



    public void runOnWorkThreadDelayed(Runnable runnable, long delayMillis) {
        // Requires the work thread from initWorkThread; otherwise the task is dropped.
        if (runnable != null && workThread != null) {
            if (delayMillis > 0) {
                workHandler.postDelayed(runnable, delayMillis);
            } else {
                // Runs inline when called from the work thread itself, so the task executes ahead
                // of anything already queued on that thread.
                if (workThread.getThreadId() == android.os.Process.myTid()) {
                    runnable.run();
                } else {
                    workHandler.post(runnable);
                }
            }
        }
    }

}
