/*
 * notifyFavoriteChanged sends one broadcast with no extras, limited by setPackage to receivers in
 * this app's package, so listeners must reload favourites themselves. Nothing is sent while the
 * application object is null.
 */
package app.dao;

import android.content.Context;
import android.content.Intent;

import app.core.GlobalApplication;

/** Tells the app's other processes and components that the favourites changed, by a broadcast. */
public class FavoriteNotifier {
    public static final String ACTION_FAVORITE_CHANGED = "tv.fun.orange.action.FAVORITE_CHANGED";
    public static final FavoriteNotifier INSTANCE = new FavoriteNotifier();

    public static FavoriteNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyFavoriteChanged() {
        Context context = GlobalApplication.getApplication();
        if (context != null) {
            context.sendBroadcast(new Intent(ACTION_FAVORITE_CHANGED).setPackage(context.getPackageName()));
        }
    }
}
