/*
 * One static Context slot, shared by the whole process; it stays null until something assigns it.
 */
package app.core;

import android.content.Context;

/**
 * The application context for code that runs before or outside GlobalApplication's callers;
 * GlobalApplication.setApplication sets it.
 */
public class AppContextHolder {
    public static Context context;
}
