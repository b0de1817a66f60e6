package app.shared.core.common;

import app.core.GlobalApplication;

/** The app-wide context (GlobalApplication) under the name some callers use. */
public class AppHolder extends GlobalApplication {
}
