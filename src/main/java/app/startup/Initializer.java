/*
 * Starts startup work as soon as an instance is built, by handing the stored context to the
 * StartupHelper singleton.
 */
package app.startup;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Executors;

public class Initializer {
    public Context context;

    public Initializer(Context context) {
        this.context = context;
        new HashMap<>();
        Executors.newScheduledThreadPool(1);
        StartupHelper.getInstance(this.context).start();
    }
}
