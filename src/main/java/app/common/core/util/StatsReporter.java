package app.common.core.util;

import app.core.GlobalApplication;

/** The app-wide context and threads under the name some callers use: GlobalApplication itself. */
public class StatsReporter extends GlobalApplication {
}
