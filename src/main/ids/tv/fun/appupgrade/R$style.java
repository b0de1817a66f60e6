/*
 * Identifiers of the two styles used for the upgrade dialog and its theme.
 */
package tv.fun.appupgrade;

public final class R$style {
    public static final int AppUpgradeDialogStyle = 2131623955;
    public static final int AppUpgradeDialogStyleTheme = 2131623956;
}
