/*
 * Records page start and end events in the Xiaomi statistics SDK through reflection, so the app
 * still runs when that SDK class is absent. Any failure to find or invoke a method is caught and
 * printed.
 */
package app.stats;

import android.content.Context;

import java.lang.reflect.Method;

public class MiStatHelper {


    /**
     * 页面开始.
     */
    public static void startPage(Context context) {
        try {
            // A null target means invoke calls the method statically.
            Object target = null;
            Class<?> interfaceClass = Class.forName("com.xiaomi.mistatistic.sdk.MiStatInterface");
            Method register = interfaceClass.getDeclaredMethod("recordPageStart", Context.class, String.class);
            // Every start event is recorded under the fixed page name "main page".
            register.invoke(target, context, "main page");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 页面结束.
     */
    public static void endPage() {
        try {
            Object target = null;
            Class<?> interfaceClass = Class.forName("com.xiaomi.mistatistic.sdk.MiStatInterface");
            // The no-argument overload is looked up here, since the end event passes no context or
            // page name.
            Method register = interfaceClass.getDeclaredMethod("recordPageEnd");
            register.invoke(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
