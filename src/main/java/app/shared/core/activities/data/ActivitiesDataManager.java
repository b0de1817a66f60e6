package app.shared.core.activities.data;

import app.nav.ActivityManager2;

/** The campaign door (ActivityManager2) under the name some callers use. */
public class ActivitiesDataManager extends ActivityManager2 {
}
