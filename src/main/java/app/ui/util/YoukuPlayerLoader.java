/*
 * Creates the player layout view by reflection from its class name through its Context
 * constructor. The caller gets an Object to cast, or null if the lookup or the construction fails.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@SuppressLint("NewApi")
public class YoukuPlayerLoader {

    public static Object createPlayerLayout(Context context) {
        try {
            Class<?> clazz = Class.forName("tv.fun.orange.youkuplayerlayout.YoukuPlayerFrameLayout");
            Constructor<?> constructor = clazz.getConstructor(new Class[]{Context.class});
            return constructor.newInstance(new Object[] {context});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }
}
