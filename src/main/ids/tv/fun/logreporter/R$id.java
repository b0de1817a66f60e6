/*
 * Generated view identifiers for notification template layouts; code passes them to view lookups
 * such as findViewById to reach a child view.
 */
package tv.fun.logreporter;

public final class R$id
{

    /**
     * As compile-time constants these are inlined into callers, so the numbers must stay in step
     * with the compiled resource table rather than be edited here by hand.
     */
    public static final int action_container = 0x7f09002d;
    public static final int action_divider = 0x7f090030;
    public static final int action_image = 0x7f090031;
    public static final int action_text = 0x7f090037;
    public static final int actions = 0x7f090038;
    public static final int chronometer = 0x7f0900f3;
    public static final int icon = 0x7f090291;
    public static final int icon_group = 0x7f090294;
    public static final int info = 0x7f0902b0;
    public static final int line1 = 0x7f090304;
    public static final int line3 = 0x7f090305;
    public static final int normal = 0x7f0903af;
    public static final int notification_background = 0x7f0903b0;
    public static final int notification_main_column = 0x7f0903b1;
    public static final int notification_main_column_container = 0x7f0903b2;
    public static final int right_icon = 0x7f090501;
    public static final int right_side = 0x7f090502;
    public static final int text = 0x7f090632;
    public static final int text2 = 0x7f090633;
    public static final int time = 0x7f090640;
    public static final int title = 0x7f090652;

    public R$id()
    {
    }
}
