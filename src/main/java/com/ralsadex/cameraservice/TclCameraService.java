/*
 * Raises and lowers a motorized TV camera in response to camera connect and disconnect callbacks
 * from the Android CameraManager. The constructor reads a hardware property and registers the
 * availability callback only if that property lists a camera. A connect raises the camera at once,
 * and a disconnect schedules a lowering 1500 ms later that a reconnect cancels. Raising needs both
 * the camera status and its switch to be on; with the switch off, a broadcast is sent and a
 * polling thread waits for the switch before raising. The lock serializes the callback and the
 * timer, and mCameraisUp records whether the last raise succeeded.
 */
package com.ralsadex.cameraservice;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;

import com.ralsadex.tosapi.camera.TvCameraApi;
import com.ralsadex.tosapi.motor.TvMotorApi;
import com.ralsadex.tosapi.utility.PropertyApi;

import java.util.Timer;
import java.util.TimerTask;

import tvos.tv.TUtils;

public class TclCameraService {
    public static final String TAG = "TclCameraService";
    public TvCameraApi mTvCameraApi = null;
    public TvMotorApi mTvMotorApi = null;
    public SwitcherListenerThread mListenThread = null;
    public Context mContext = null;
    public Timer mDownTimer = null;
    /**
     * Set true only after camera 0 opened and the motor call ran; CameraDown clears it before
     * closing the camera. Under the lock it decides whether a connect raises the camera or a
     * disconnect schedules a lowering.
     */
    public boolean mCameraisUp = false;
    public boolean mSupportsCamera = false;
    /**
     * Shared by the availability callback and the timer task; the polling thread does not take it.
     */
    public final Object lock = new Object();
    public TclCameraService(Context context){
    	TUtils.logd(TAG,"create TclCameraService ");
    		 
    	// When the property lists no camera, the constructor returns with every field still null
    	// and no callback registered.
    	if (!supportsCamera()){
    		TUtils.logd(TAG,"create TclCameraService return nil : do not support camera up or down");
    		return;
    	}
    	       
    	mContext = context;
		mTvCameraApi = TvCameraApi.getInstance();
		mTvMotorApi = TvMotorApi.getInstance();
		CameraManager cm = (CameraManager)mContext.getSystemService(Context.CAMERA_SERVICE);
		cm.registerAvailabilityCallback(mAvailabilityCallback, null);
		TUtils.logd(TAG,"create TclCameraService end");
	}	
    /**
     * Polls the switch every 500 ms until it is on, then opens camera 0, runs the motor and marks
     * the camera up. The thread ends after one raise, after an open failure, or when interrupted.
     */
    public class SwitcherListenerThread extends Thread{
   	 @Override
   	 public void run() {
   		 while(!this.isInterrupted()){
   			 TUtils.logd(TAG, Thread.currentThread() + "running");
   			 try {
   				 if (mTvCameraApi.getSwitchStatus(0) == true){
   					if (mTvCameraApi.open(0) != 0) { 
     					TUtils.loge(TAG, "Thread open camera error cameraid  ");
     					return;
     	             }
     	             mTvMotorApi.rotate(0, 0, 0, TAG, true);
     	             mCameraisUp = true;
     	             return;
   				 }
   				 else
   				 {   					
   					 // An interrupt during this sleep throws InterruptedException and ends the
   					 // loop; an interrupt between sleeps is caught by the isInterrupted check.
   					 Thread.sleep(500);
					
   				 }		
				} catch (InterruptedException e) {
					e.printStackTrace();
					TUtils.logd(TAG, "SwitcherListenerThread in to exception");
					break;
				}
    		   
    	     }
		     TUtils.logd(TAG, "SwitcherListenerThread stop");
    	     }
    	}    
	
    /**
     * Hardware calls always use camera id 0, and cameraId only appears in logs. If open fails the
     * flag stays false, so the next connect tries again.
     */
    private void CameraUp(String cameraId){
    	TUtils.logd(TAG,"CameraUp in ");
        if (mTvCameraApi.getStatus(0) == false){
        	TUtils.logd(TAG,"camera is disable cameraid = " + cameraId);
			return;			
		}
        // With the switch off the camera is not opened; the broadcast goes out and the polling
        // thread finishes the raise once the switch turns on.
        if (mTvCameraApi.getSwitchStatus(0) == false ){
			TUtils.logd(TAG,"switch is off cameraid = " + cameraId);
                onEvent(20,0,0);
			goThread();		
			return;
		}
	    if (mTvCameraApi.open(0) != 0) { 
		    TUtils.loge(TAG,"open camera error cameraid = " + cameraId);
		    return;
	        }
			
	    mTvMotorApi.rotate(0, 0, 0, TAG, true);	
	mCameraisUp = true;
	TUtils.logd(TAG,"CameraUp out ");
    }
	
    /**
     * Stops the poller first so it cannot open the camera and set the flag after this lowering. If
     * status or switch is off, it returns before the motor call and the flag keeps its value.
     */
    private void CameraDown(String cameraId){
	TUtils.logd(TAG,"CameraDown in ");    
	stopThread();		
		
	if (mTvCameraApi.getStatus(0) == false){
		TUtils.logd(TAG,"camera is disable cameraid = " + cameraId);
		return;			
	}
	if (mTvCameraApi.getSwitchStatus(0) == false){			
		TUtils.logd(TAG,"switch is off cameraid = " + cameraId);
		return;
	}
		
	mTvMotorApi.rotate(0, 1, 0, TAG, true);		
	mCameraisUp = false;	
	if (mTvCameraApi.close(0) != 0) {  
		TUtils.loge(TAG,"close camera error cameraid = " + cameraId);
		return;
	}
				
	TUtils.logd(TAG,"CameraDown out ");
    }
	
    /**
     * A live thread is left running; one that has already ended is replaced by a fresh object
     * before start.
     */
    private void goThread(){
	TUtils.logd(TAG,"goThread in ");    
	// a thread can be started only once
	if (mListenThread != null && mListenThread.isAlive()){
		return;
	}
	if (mListenThread == null || mListenThread.getState() != Thread.State.NEW){
		TUtils.logd(TAG,"goThread new listen thread ");    
		mListenThread = new SwitcherListenerThread();
	}
	mListenThread.start();        
    }
	
    /**
     * Drops the reference even while the interrupted thread winds down, so the next goThread
     * builds a new thread.
     */
    private void stopThread(){
	TUtils.logd(TAG,"stopThread in ");    
	if (mListenThread != null){
		if (mListenThread.isAlive()){
			TUtils.logd(TAG,"goThread interrupt listen thread ");
			mListenThread.interrupt();	
		}
	}
	mListenThread = null;
	} 
	
    /**
     * Upper-cases the property value before matching, so a value of "wifi,camera" becomes
     * "WIFI,CAMERA" and yields true.
     */
    private boolean supportsCamera() {
	TUtils.logd(TAG,"  supportsCamera ");
	String mDeviceSupportList = PropertyApi.getInstance().get("ro.sita.cfg.model.Apps.HARDWARE_SUPPORT", "");
	TUtils.logd(TAG,"  HARDWARE_SUPPORT :" + mDeviceSupportList);
	
	return mDeviceSupportList.toUpperCase().contains("CAMERA");
	
	}
		
	
	/**
	 * Needs mContext, which is set only when the constructor passed the support check.
	 */
	private  void onEvent(int param, int param1, int param2){
         
         final Intent intent = new Intent();
         intent.setAction("com.ralsadex.camera.action.CAMERA_SWITCH_OFF");
		 intent.setPackage("com.ralsadex.systemvolume");
		 mContext.sendBroadcast(intent);
	}
         
	public final CameraManager.AvailabilityCallback mAvailabilityCallback =
		    new CameraManager.AvailabilityCallback() {
		        /**
		         * Camera has become available to open
		         */
		        public void onCameraDeviceConnect(final String cameraId) {
		        	TUtils.logd(TAG,"onCameraDeviceConnect cameraid = " + cameraId);
                    // A connect within 1500 ms of a disconnect cancels the pending lowering, so a
                    // brief drop leaves the camera up.
                    synchronized (lock) {
					    if(mDownTimer != null) {
					        mDownTimer.cancel();
						    mDownTimer = null;
				        }				
				        if (mCameraisUp == false) {
					        CameraUp(cameraId);
				        }								
                    }
		        }

		        /**
		         * Camera is no longer available for use
		         */
		        public void onCameraDeviceDisconnect(final String cameraId) {
		        	TUtils.logd(TAG,"onCameraDeviceDisconnect cameraid = " + cameraId);
			        // Any pending lowering is cancelled first so at most one timer exists; if the
			        // camera is up, a one-shot timer lowers it after 1500 ms.
			        synchronized (lock) {            
			        if (mDownTimer != null) {
				        mDownTimer.cancel();
				        mDownTimer = null;
		              }
			        if(mCameraisUp){
				        mDownTimer = new Timer();
				        mDownTimer.schedule(
					    new TimerTask(){
						    @Override
						    public void run(){
						    // Runs on the Timer's own thread and takes the same lock, so it cannot
						    // interleave with a connect; it clears mDownTimer once lowering ends.
						    synchronized (lock) {
			                TUtils.logd(TAG,"TimerTask runinng ");
							CameraDown("0");		            
			                mDownTimer = null;	 
						    }
						}
					},1500);
			              }
					}  
		        }
		    };
}
