/*
 * Reads a system property by reflection. It first creates an instance of a vendor SystemProperties
 * class and calls its get(key, default). Only if that class is not found does it call the static
 * get of android.os.SystemProperties with a null receiver. isScreenRotationEnabled reads the
 * rotation setting through this lookup.
 */
package app.util.portrait;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertiesUtils {
	
	public static boolean isScreenRotationEnabled() {
		// The default "true" means rotation is on unless the property says otherwise. A null
		// result from a failed lookup gives false, and so does any value other than "true" in any
		// case, e.g. "1".
		String prop = getProperty("com.ralsadex.settings.ROTATE_SCREEN", "true");
		if (prop != null && "true".equalsIgnoreCase(prop)) {
			return true;
		} else {
			return false;
		}
	}
	
	 public static String getProperty(String key, String defValue) {

        String value = null;
        try {
            Class<?> c = Class.forName("com.ralsadex.os.system.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            Object cObject = c.newInstance();
            value = (String) (get.invoke(cObject, key, defValue));
        } catch (ClassNotFoundException classNotFoundException) {
            classNotFoundException.printStackTrace();
            Log.e("LeiNiaoUtils", "getProperties com.ralsadex.os.system.SystemProperties ClassNotFoundException=" + classNotFoundException);
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                // The receiver is null because the method is invoked as a static method.
                Object cObject = null;
                value = (String) (get.invoke(cObject, key, defValue));
            } catch (ClassNotFoundException cCNE) {
                cCNE.printStackTrace();
                Log.e("LeiNiaoUtils", "getProperties android.os.SystemProperties ClassNotFoundException=" + classNotFoundException);
                // Fallback failures return null rather than defValue, so the caller's default is
                // not applied. For example, isScreenRotationEnabled then returns false.
                return null;
            } catch (NoSuchMethodException ce) {
                ce.printStackTrace();
                Log.e("LeiNiaoUtils", "getProperties android.os.SystemProperties ClassNotFoundException=" + ce);
                return null;
            } catch (NoSuchMethodError ce) {
                ce.printStackTrace();
                Log.e("LeiNiaoUtils", "getProperties android.os.SystemProperties NoSuchMethodError=" + ce);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("LeiNiaoUtils", "getProperties android.os.SystemProperties Exception=" + e);
                return null;
            } 

        } catch (NoClassDefFoundError classDefFoundError) {
            classDefFoundError.printStackTrace();
            Log.e("LeiNiaoUtils", "getProperties =com.ralsadex.os.system.SystemProperties no classDefFoundError" + classDefFoundError);

        } catch (NoSuchMethodException classDefFoundError) {
            classDefFoundError.printStackTrace();
            Log.e("LeiNiaoUtils", "getProperties =com.ralsadex.os.system.SystemProperties no classDefFoundError" + classDefFoundError);
        } catch (NoSuchMethodError ce) {
            ce.printStackTrace();
            Log.e("LeiNiaoUtils", "getProperties android.os.SystemProperties NoSuchMethodError=" + ce);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is the property value, or null when the first attempt failed with anything other
        // than a missing class.
        return value;
    }
}
