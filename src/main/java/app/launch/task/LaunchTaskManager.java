/*
 * Holds one ad task and one home data task in a singleton created on first getInstance, and starts
 * both at launch. startHomeDataTask reruns the home task with a new callback only after its
 * previous run has finished.
 */
package app.launch.task;

import android.util.Log;

import tv.fun.orange.base.task.ITask;

/**
 * 启动任务管理器
 * 负责启动阶段的任务管理
 *
 */
public class LaunchTaskManager {
    public static class InstanceHolder {
        public static LaunchTaskManager instance = new LaunchTaskManager();
    }

    public static LaunchTaskManager getInstance() {
        return InstanceHolder.instance;
    }

    public LaunchTaskManager() {
        adTask = new LaunchAdTask();
        homeTask = new HomeDataTask();
    }

    public LaunchAdTask adTask;

    public HomeDataTask homeTask;

    public HomeDataTask getHomeTask() {
        return homeTask;
    }

    public LaunchAdTask getAdTask() {
        return adTask;
    }

    // 启动所有异步任务
    public void startAll() {
        adTask.run();
        homeTask.run();
    }

    //启动主页数据任务
    public void startHomeDataTask(ITask.TaskCallback callback) {
        // A home task that never ran or is still running is left as it is, and the callback is not
        // set.
        if (homeTask.isFinished()) {
            Log.d("LaunchTaskManager", "startHomeDataTask");
            homeTask.setCallback(callback);
            homeTask.run();
        }
    }
}
