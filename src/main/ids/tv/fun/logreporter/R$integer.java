/*
 * Holds one generated integer resource identifier, looked up through Android resources.
 */
package tv.fun.logreporter;

public final class R$integer
{

    public static final int status_bar_notification_info_maxnum = 0x7f0a000a;

    public R$integer()
    {
    }
}
