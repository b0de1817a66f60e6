/*
 * Loads an IViewCreator once, at class load, by reflection from the class named
 * ViewOpt__ViewCreator__Proxy, and routes createView through it.
 */
package app.viewcreator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import tv.fun.viewoptapi.IViewCreator;

public class ViewCreatorHelper {
	public volatile static IViewCreator viewCreator = null;

	static {
		try {
			// Any failure here, including a missing class, is caught and leaves viewCreator null.
			Class cls = Class.forName("ViewOpt__ViewCreator__Proxy");
			Object o = cls.newInstance();
			if (o instanceof IViewCreator) {
				viewCreator = (IViewCreator) o;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no creator was loaded or when the creator throws.
	 */
	public static View createView(String tag, Context context, AttributeSet attrs){
		try {
			if (viewCreator != null) {
				return viewCreator.createView(tag, context, attrs);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return null;
	}

}
