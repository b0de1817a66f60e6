package app.activity.data;

import app.nav.ActivityManager2;

/** The campaign door (ActivityManager2) under the name some callers use. */
public class ActivitiesDataMgr extends ActivityManager2 {
}
