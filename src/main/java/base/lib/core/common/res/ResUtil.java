package base.lib.core.common.res;

import app.common.util.DimenUtils;

/** The app's resource helper (DimenUtils) under the name some callers use. */
public class ResUtil extends DimenUtils {
}
