/*
 * Keeps at most one LogcatTask alive: a start command finishes any running task with true, kills
 * leftover logcat processes running as the same user as this app, then builds and starts a new
 * task from the intent extras. capture_stop finishes the task with false and capture_cancel with
 * true, each clearing currentTask. Process discovery runs ps, drains its output on a
 * ProcessOutputReader thread, and parses nine-column lines into ProcessInfo records matched by
 * name.
 */
package tv.fun.logreporter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import app.log.LogConstants;
import app.log.task.LogcatTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LogcatService extends Service {

    private static final String TAG = "LogcatService";
    /**
     * onStartCommand and createTask read and replace this on the main thread that runs service
     * callbacks.
     */
    public LogcatTask currentTask;

    public LogcatService() {
    }

    public final LogcatTask createTask(Intent intent) {
        String url = intent.getStringExtra("upload_url");
        if (TextUtils.isEmpty(url))
            url = "http://upload.example/api/v1/log-upload";

        String file = intent.getStringExtra("log_filepath");
        // Example: capture_timeout 30 becomes 30000; missing, 0 or negative falls back to
        // LogConstants.CAPTURE_TIMEOUT before the same multiply, so the extra is in seconds and
        // the task gets milliseconds.
        long timeout = intent.getLongExtra("capture_timeout", LogConstants.CAPTURE_TIMEOUT);
        if (timeout <= 0)
            timeout = LogConstants.CAPTURE_TIMEOUT;
        timeout *= 1000;
        boolean copyToUsb = intent.getBooleanExtra("copy_to_usb", false);
        Log.d(TAG, "createTask file = " + file + ", timeout = " + timeout + ", url = " + url);
        // Runs before the task is built so no earlier logcat process owned by this app keeps
        // running next to the new one.
        killLogcatProcesses(parseProcessList(listProcesses()));
        return new LogcatTask(this, file, url, timeout, copyToUsb);
    }

    public final List<String> listProcesses() {
        List<String> list = new ArrayList<>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ps");
            // Output is drained on its own thread while waitFor blocks, so a full pipe cannot
            // stall ps; join ensures every line is in list before it is returned.
            ProcessOutputReader reader = new ProcessOutputReader(process.getInputStream(), list);
            reader.start();
            process.waitFor();
            reader.join();
        } catch (Exception e) {
        } finally {
            try {
                process.destroy();
            } catch (Exception e) {
            }
        }

        // On failure the list holds whatever lines were read, possibly none, and callers then find
        // no processes.
        return list;
    }

    /**
     * Returns the user of the first process whose name equals processName, or null when none
     * matches.
     */
    public final String findUserOfProcess(String processName, List<ProcessInfo> list) {
        String user = null;
        Iterator iterator = list.iterator();
        ProcessInfo processInfo;
        do {
            if (!iterator.hasNext())
                return user;
            processInfo = (ProcessInfo) iterator.next();
        } while (!processInfo.processName.equals(processName));
        user = processInfo.user;
        return user;
    }

    public final List<ProcessInfo> parseProcessList(List<String> list) {
        ArrayList<ProcessInfo> processInfos;
        processInfos = new ArrayList<>();
        // the first line is the ps header
        for (int i = 1; i < list.size(); i++) {
            String string = list.get(i);
            // Splitting on single spaces leaves empty strings between padded columns; dropping
            // them leaves one token per column.
            String[] arr = string.split(" ");
            ArrayList<String> tokens = new ArrayList<>();
            for (String s : arr) {
                if (!"".equals(s))
                    tokens.add(s);
            }
            // Only rows with exactly nine columns are kept: user, pid and ppid come first and the
            // name is ninth, so a row whose name holds spaces or that lacks a column is skipped.
            if (tokens.size() == 9) {
                ProcessInfo processInfo = new ProcessInfo();
                processInfo.user = tokens.get(0);
                processInfo.pid = tokens.get(1);
                processInfo.parentPid = tokens.get(2);
                processInfo.processName = tokens.get(8);
                processInfos.add(processInfo);
            }
        }
        return processInfos;
    }

    public final void killLogcatProcesses(List<ProcessInfo> list) {
        if (currentTask != null)
            currentTask.finish(true);
        String packageName = getPackageName();
        // When the app's own process is not listed, myUser is null, the equals check below matches
        // nothing and no process is killed.
        String myUser = findUserOfProcess(packageName, list);
        Log.d(TAG, "killLogcatProc packName:" + packageName + ", myUser:" + myUser);

        for (ProcessInfo info: list) {
            // Name matching ignores case; only processes running as the same user as this app
            // qualify.
            if (info.processName.toLowerCase(Locale.getDefault()).equals("logcat")
                    && info.user.equals(myUser)) {
                Log.d(TAG, "killLogcatProc "+info);
                android.os.Process.killProcess(Integer.parseInt(info.pid));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTaskCompleted(LogcatTask task) {
        Log.d(TAG, "onTaskCompleted");
    }

    @Override
    public int onStartCommand(Intent intent, int i, int j) {
        // A null intent is ignored; returning START_NOT_STICKY here and below asks the system not
        // to recreate the service after it is killed.
        if (intent == null)
            return Service.START_NOT_STICKY;

        String cmd = intent.getStringExtra("cmd");
        boolean stop = "capture_stop".equalsIgnoreCase(cmd);
        boolean cancel = "capture_cancel".equalsIgnoreCase(cmd);

        Log.d(TAG, "onStartCommand cmd = " + cmd + ", stop = " + stop + ", cancel = " + cancel);
        // Stop and cancel differ only in the flag passed to finish; with no current task they do
        // nothing.
        if (cancel || stop) {
            if (cancel) {
                if (currentTask != null) {
                    currentTask.finish(true);
                    currentTask = null;
                }
            } else if (stop) {
                if (currentTask != null) {
                    currentTask.finish(false);
                    currentTask = null;
                }
            }
        } else {
            // Any other cmd, capture_start or not, finishes the current task and replaces it.
            if (currentTask != null) {
                currentTask.finish(true);
                currentTask = null;
            }
            currentTask = createTask(intent);
            currentTask.start();
        }

        return START_NOT_STICKY;
    }

    /**
     * Reads lines until end of stream into lines, which listProcesses owns and reads only after
     * join.
     */
    public class ProcessOutputReader extends Thread {
        public InputStream stream;
        public List<String> lines;

        public ProcessOutputReader(InputStream stream, List<String> lines) {
            this.stream = stream;
            this.lines = lines;
        }

        @Override
        public void run() {
            try {
                InputStreamReader reader = new InputStreamReader(stream);
                BufferedReader br = new BufferedReader(reader);
                do {
                    String line = br.readLine();
                    if (line == null)
                        break;
                    if (lines != null)
                        lines.add(line);
                } while (true);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Holds the four ps columns kept by parseProcessList as raw strings; toString serves log
     * output.
     */
    public class ProcessInfo {
        public String parentPid;
        public String pid;
        public String processName;
        public String user;

        ProcessInfo() {
        }

        @Override
        public String toString() {
            return new StringBuilder().append("user=").append(user).append(" pid=").append(pid)
                    .append(" ppid=").append(parentPid).append(" name=").append(processName)
                    .toString();
        }
    }
}
