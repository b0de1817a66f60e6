/*
 * Periodic job body that refreshes operator credentials through AuthenManager, always passing a
 * 30000 timeout. Each run refreshes the operator token with this task's listener. Every fifteenth
 * run also refreshes the error mapping, and because runCount starts at 0 that includes the first
 * run. The two calls are guarded separately, so a failure in one still lets the other run and the
 * counter advance.
 */
package app.auth2;

import com.lanvezo.ott.utils.LogUtils;

import app.auth.AuthenManager;

public class AuthenTask extends PeriodicTask {

    public final static String TAG="AuthenTask";
    public static AuthenTask instance;
    public int runCount = 0;

    public static AuthenTask getInstance(){
        if(instance==null){
            instance = new AuthenTask();
        }
        return instance;
    }

    @Override
    public long getPeriod() {
        return 0;
    }

    @Override
    public void run() {
        LogUtils.debug(TAG,"runtime is " +runCount);
        try {
            AuthenManager.getInstance().updateOperToken(getListener(), 30000);
        } catch(Throwable e){
            e.printStackTrace();
        }
        try {
            if(runCount %15 == 0){
                AuthenManager.getInstance().updateErrorMapping(null, 30000);
            }
        } catch(Throwable e){
            e.printStackTrace();
        }
        runCount ++;
    }

}
