/*
 * Abstract accessors with no state; UpgradeActivity reads versionName only after hasUpgrade
 * returns true on a non-null instance.
 */
package tv.fun.appupgrade.base;

/**
 * What the upgrade flow reads from the server's answer: whether there is a newer package, which
 * one, and where to fetch it.
 */
public abstract class BaseUpgradeInfo {
    /**
     * Each implementation decides what counts as an available upgrade; UpgradeInfo also requires a
     * non-empty url.
     */
    public abstract boolean hasUpgrade();

    public abstract int versionCode();

    public abstract String versionName();

    /** True for an incremental (patch) package, false for a full apk. */
    public abstract boolean isPatch();

    public abstract boolean isForceUpgrade();

    public abstract String downloadUrl();

    public abstract long fileSize();

    public abstract String fileMd5();
}
