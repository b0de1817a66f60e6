/*
 * Shadows ServiceManager so that services added with addService are found again by getService and
 * checkService, while unknown names fall through to Robolectric's ShadowServiceManager. All three
 * go through added(), which compares the current RuntimeEnvironment.application with the one last
 * seen and clears the map when they differ, so a test never sees another test's binders.
 */
package host.shadows;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Host setting: a ServiceManager that keeps the services the program adds (AutoRunService's
 * "tcl_tv"), as a device's does, and answers the rest as Robolectric's. What one test's program
 * added is gone when the next test's Application (a new process) asks.
 */
@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowKeepingServiceManager extends ShadowServiceManager {
    private static final Map<String, IBinder> added = new HashMap<>();
    /**
     * The application that the map was last filled for, compared by identity.
     */
    private static Object process;

    private static synchronized IBinder added(String name) {
        // The field, not getApplication(): a lookup must not start the Application itself.
        if (process != RuntimeEnvironment.application) {
            added.clear();
            process = RuntimeEnvironment.application;
        }
        // A null name only runs the application check; addService uses this to reset the map
        // before it stores.
        return name == null ? null : added.get(name);
    }

    @Implementation
    protected static void addService(String name, IBinder service) {
        // The check and the put run under the class lock together, and the nested synchronized
        // added() re-enters it, so no lookup can clear the map between them.
        synchronized (ShadowKeepingServiceManager.class) {
            added(null);
            added.put(name, service);
        }
    }

    @Implementation
    protected static IBinder getService(String name) {
        IBinder binder = added(name);
        return binder != null ? binder : ShadowServiceManager.getService(name);
    }

    @Implementation
    protected static IBinder checkService(String name) {
        IBinder binder = added(name);
        return binder != null ? binder : ShadowServiceManager.checkService(name);
    }
}
