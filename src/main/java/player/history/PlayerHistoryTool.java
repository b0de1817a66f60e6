/*
 * Decides whether a play session should be written to history. Full-screen sessions always
 * qualify; other sessions qualify only after running at least MIN_SAVE_DURATION since the start
 * time given to the constructor.
 */
package player.history;

import android.util.Log;

public class PlayerHistoryTool {
    public static String TAG = "FunPlayerHistoryTool";
    public boolean mFullScreen;
    /**
     * Must come from System.currentTimeMillis, because canSaveHistory subtracts it from a reading
     * of that clock.
     */
    public long    mPlayerStartTime;
    /**
     * Static and not final, so changing it affects every instance.
     */
    public static long MIN_SAVE_DURATION = 60*1000; //比阈值小的正常播放历史不保存
    
    public PlayerHistoryTool( long playerStartTime, boolean fullScreen ) {
        mPlayerStartTime = playerStartTime;
        mFullScreen = fullScreen;
        Log.d( TAG, "init mFullScreen:" + mFullScreen + ",mPlayerStartTime:" + mPlayerStartTime );
    }
    
    public boolean canSaveHistory() {
        Log.d( TAG, "canSaveHistory mFullScreen:" + mFullScreen );
        boolean canSave = false;
        if( mFullScreen ){
            canSave = true;
        }else{
            long playEndTime = System.currentTimeMillis();
            
            // Example: started at 1000 and checked at 46000 gives 45000 ms, below 60000, so the
            // session is not saved; checked at 61000 gives exactly 60000, so it is saved.
            long playTime = playEndTime - mPlayerStartTime;
            
            Log.d( TAG, "canSaveHistory time:" + playTime );
            canSave = ( playTime >= MIN_SAVE_DURATION );
        }
        return canSave;
    }
    
    public void setFullScreen( boolean fullScreen ) {
        mFullScreen = fullScreen;
    }
}
