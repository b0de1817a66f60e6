/*
 * Picks the path adapter once and caches it: the USB adapter when it reports offline mode,
 * otherwise the system-environment one.
 */
package app.config.path;

import com.lanvezo.ott.config.adapter.IPathAdapter;
import com.lanvezo.ott.utils.LogUtils;

/**
 * <p>
 * 选择读取配置和数据所用的路径适配器
 */
public class PathAdapterProvider {
    /**
     * Public, so a value assigned before the first getAdapter call is returned as is.
     */
    public static IPathAdapter adapter;
    public static IPathAdapter getAdapter() {
        if (adapter == null) {
            adapter = SysEnvAdapter.getInstance();
            // SysEnvAdapter is built even when USB wins.
            if (UsbPathAdapter.getInstance().isOfflineMode()) {
                adapter = UsbPathAdapter.getInstance();
                LogUtils.log("PathAdapterProvider", "use usb to read config and data");
            }
        }
        return adapter;
    }
}
