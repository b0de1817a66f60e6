package app.prefs2;

/** The app's preferences under the name some callers use: OrangePrefs, same store. */
public class AppPrefs extends OrangePrefs {
}
