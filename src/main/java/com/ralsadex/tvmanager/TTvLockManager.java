/*
 * Wraps the TvLockApi singleton in one process-wide instance that exposes the TV lock settings:
 * system password, parental rating, content lock level, installation lock, per-input-source locks
 * and front-panel lock. Each method forwards straight to TvLockApi, so the stored values and any
 * checking live there. Input sources are passed as enum ordinals, which ties each lock slot to the
 * declaration order of EnTCLInputSource.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import tvos.tv.TManager;

public class TTvLockManager {
    public static final String TAG = "TTvLockManager";
    /**
     * Created lazily by getInstance; only the Context from the first call is kept.
     */
    public static TTvLockManager sInstance;
    public Context mContext;
    public TvLockApi mTvLockApi;

    public TTvLockManager(Context context) {
        this.mContext = context;
        // The return value is discarded; this call runs before TvLockApi.getInstance() is fetched.
        TManager.getInstance(this.mContext);
        this.mTvLockApi = TvLockApi.getInstance();
    }

    public static TTvLockManager getInstance(Context context) {
        // The whole check-and-create runs under the class lock, so concurrent first callers share
        // one instance, and every later call still takes the lock.
        synchronized (TTvLockManager.class) {
            if (sInstance == null) {
                sInstance = new TTvLockManager(context);
            }
        }
        return sInstance;
    }

    public void setSystemPassword(int password) {
        this.mTvLockApi.setSystemPassword(password);
    }

    public int getSystemPassword() {
        return this.mTvLockApi.getSystemPassword();
    }

    /**
     * The comparison happens inside TvLockApi, and its answer is returned unchanged.
     */
    public boolean checkSystemPassword(int password) {
        return this.mTvLockApi.checkSystemPassword(password);
    }

    public void setParentalControlRating(int ratingId) {
        this.mTvLockApi.setParentalControlRating(ratingId);
    }

    public int getParentalControlRating() {
        return this.mTvLockApi.getParentalControlRating();
    }

    public void setContentLock(int lockLevel) {
        this.mTvLockApi.setContentLockLevel(lockLevel);
    }

    public int getContentlock() {
        return this.mTvLockApi.getContentLockLevel();
    }

    public void setInstallationLock(boolean en) {
        this.mTvLockApi.setInstallationLock(en);
    }

    public boolean isInstallationLock() {
        return this.mTvLockApi.isInstallationLock();
    }

    /**
     * The source is sent as ordinal(), so reordering or inserting EnTCLInputSource constants
     * changes which lock slot each source maps to; a null path throws NullPointerException.
     */
    public void setInputSourceLock(EnTCLInputSource path, boolean en) {
        this.mTvLockApi.setInputSourceLock(path.ordinal(), en);
    }

    public boolean isInputSourceLock(EnTCLInputSource path) {
        return this.mTvLockApi.isInputSourceLock(path.ordinal());
    }

    public boolean isInputSourceTempUnLock(EnTCLInputSource path) {
        return this.mTvLockApi.isInputSourceTempUnLock(path.ordinal());
    }

    public void setFrontPanelLock(boolean en) {
        this.mTvLockApi.setFrontPanelLock(en);
    }

    public boolean isFrontPanelLock() {
        return this.mTvLockApi.isFrontPanelLock();
    }

    /**
     * Which settings are reset is decided inside TvLockApi.cleanAllLock().
     */
    public void cleanAllLock() {
        this.mTvLockApi.cleanAllLock();
    }
}
