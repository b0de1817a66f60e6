/*
 * Keeps download tasks keyed by URL; removeTask drops the entry for a URL and releases that task,
 * and does nothing for an empty URL or one not in the map.
 */
package growth.download;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.fun.orange.growth.download.OnDownloadListener;

public class DownloadTaskPool {
    private List<DownloadTask> downloadingTasks = new ArrayList<>();

    public Map<String, DownloadTask> tasks;

    public DownloadTaskPool(OnDownloadListener listener) {
        tasks = new HashMap<>();
    }

    public void removeTask(String url) {
        if (TextUtils.isEmpty(url) || !tasks.containsKey(url)) {
            return;
        }

        DownloadTask task = tasks.remove(url);
        if (task != null) {
            task.release();
        }
    }

}
