/*
 * Keeps one process-wide factory that creates the playback object for a base player type.
 * getInstance builds the factory on the first valid call and returns that same instance
 * afterwards, whatever arguments later calls pass. createFSPlayer stops and drops any previous
 * player before making a new one, and destory stops the player and clears the static instance so
 * the next getInstance builds a fresh one.
 */
package com.milavia.player.play.call;

import android.content.Context;

import com.milavia.play.interfaces.IPlayerInterface;
import com.milavia.player.play.call.IFunshionPlayerConstant.IBasePlayerType;
import com.milavia.player.play.funshionplayer.VideoViewPlayer;

import app.core.util.LogHelper;

public class FunshionPlayerFactory {
    public static final String TAG = "FunshionPlayerFactory";

    public int mDeocdeType;

    public IPlayerInterface fsPlayer = null;

    public static FunshionPlayerFactory factory = null;

    public Context mContext;

    // 用这函数获取factory
    public synchronized static FunshionPlayerFactory getInstance(Context context, int basePlayerType) {
        // Once built, the instance is returned even for a null context or an invalid type.
        if (factory != null) {
            return factory;
        }
        // Returns null, not an exception, for a null context or for a type other than SYS, SOFT
        // and SOHU.
        if (context == null) {
            LogHelper.logError(TAG, "context = null");
            return null;
        }
        if (!isValidBasePlayerType(basePlayerType)) {
            LogHelper.logError(TAG, "invalid basePlayerType: " + basePlayerType);
            return null;
        }
        factory = new FunshionPlayerFactory(context, basePlayerType);

        return factory;
    }

    /**
     * Only SYS and SOFT produce a VideoViewPlayer; SOHU and any other type leave fsPlayer null
     * after the old player is stopped.
     */
    private synchronized void initFSPlayer(int type) {
        if (fsPlayer != null) {
            fsPlayer.stopPlayback();
            fsPlayer = null;
        }

        if (type == IBasePlayerType.TYPE_SYS || type == IBasePlayerType.TYPE_SOFT) {
            fsPlayer = new VideoViewPlayer(mContext);
        }

    }

    public final IPlayerInterface createFSPlayer(int type) {
        initFSPlayer(type);
        return fsPlayer;
    }

    /**
     * Checks the static instance, not this object, so a call after the singleton was cleared does
     * nothing.
     */
    public synchronized void destory() {
        if (factory == null) {
            return;
        }

        if (fsPlayer != null) {
            fsPlayer.stopPlayback();// 释放以前的播放器
            fsPlayer = null;
        }

        factory = null;
    }

    /**
     * Returns a fixed label for SYS, SOFT and SOHU and the fallback label for every other code,
     * NONE and HARD included.
     */
    public static final String getBasePlayerName(int type) {

        String name = "未知";
        switch (type) {
        case IBasePlayerType.TYPE_SYS:
            name = "硬解";
            break;
        case IBasePlayerType.TYPE_SOFT:
            name = "软解";
            break;
        case IBasePlayerType.TYPE_SOHU:
            name = "搜狐";
            break;
        default:
            break;
        }

        return name;
    }

    /**
     * NONE and HARD are rejected, so getInstance never accepts them.
     */
    public static boolean isValidBasePlayerType(int type) {
        if (type == IBasePlayerType.TYPE_SYS || type == IBasePlayerType.TYPE_SOFT
                || type == IBasePlayerType.TYPE_SOHU) {
            return true;
        }
        return false;
    }

    public FunshionPlayerFactory(Context context, int basePlayerType) {
        mContext = context;
        mDeocdeType = basePlayerType;
    }

}
