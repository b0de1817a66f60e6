// Stand-in for the maker's task-engine SDK (toolkit.engine): the settings an engine is built with.
package toolkit.engine;

import android.content.Context;
import android.util.Log;

public class EngineContext {
    public final EngineId engineId;
    public final Context context;
    public final DeviceInfo deviceInfo;
    public final boolean debug;
    public final boolean shared;
    public final String subDir;
    public final String tag;
    public final Logger logger = new Logger();

    /** Writes the engine's messages to the Android log. */
    public static class Logger {
        public void info(String msg) {
            Log.i("toolkit", msg);
        }

        public void handleException(Exception e) {
            Log.e("toolkit", String.valueOf(e), e);
        }
    }

    private EngineContext(Builder b) {
        engineId = b.engineId;
        context = b.context;
        deviceInfo = b.deviceInfo;
        debug = b.debug;
        shared = b.shared;
        subDir = b.subDir;
        tag = b.tag;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private final EngineId engineId;
        private Context context;
        private DeviceInfo deviceInfo;
        private boolean debug;
        private boolean shared;
        private String subDir;
        private String tag;

        public Builder(EngineId engineId) {
            this.engineId = engineId;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSubDir(String subDir) {
            this.subDir = subDir;
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setShared(boolean shared) {
            this.shared = shared;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public EngineContext build() {
            return new EngineContext(this);
        }
    }
}
