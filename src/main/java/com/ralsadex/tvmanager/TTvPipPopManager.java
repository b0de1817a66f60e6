/*
 * Holds one shared TvPipPopApi handle and turns its integer picture-in-picture results into
 * booleans or an EnTCLPipReturn. Each method starts from -1 and calls the API only when the handle
 * is non-null, so a missing API reads as failure, disabled or not supported; results are logged
 * through TUtils.logd.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvPipPopApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLPipReturn;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvPipPopManager {
    
    public final static String TAG = "TTvPipPopManager";
    public static TTvPipPopManager sInstance;

    public Context mContext = null;
    /**
     * Static but set in the constructor, so each newly built instance reassigns the handle shared
     * by all instances.
     */
    public static TvPipPopApi tvPipPopApi;


    public TTvPipPopManager(Context context) {
        mContext = context;
        TManager.getInstance(context);
	    tvPipPopApi = TvPipPopApi.getInstance();
    }
    
    public static TTvPipPopManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvPipPopManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvPipPopManager(context);
                }
            }
        }
        return sInstance;
    }
    
    public boolean disablePip() {
        int ret = -1;
        if(tvPipPopApi != null){
            ret = tvPipPopApi.disablePip();  
        }
        
        TUtils.logd(TAG, "disablePip: " + tvPipPopApi + ", ret: " + ret);
        // Only -1 counts as failure. With a null handle, ret stays -1 and the method returns
        // false.
        return ret != -1;
     }

    public EnTCLPipReturn enablePipTV(EnTCLInputSource mainSource, EnTCLInputSource subSource,int postionx, int postiony, int width, int height){
        int ret = -1;
        EnTCLPipReturn returnValue=EnTCLPipReturn.EN_TCL_PIP_NOT_SUPPORT;
        if(tvPipPopApi != null){
            ret = tvPipPopApi.enablePipTv(mainSource.ordinal(), subSource.ordinal(),postionx,postiony,width,height);  
            // Maps the result by ordinal: 0 gives the first EnTCLPipReturn constant. A -1, or any
            // value at or above the constant count, keeps EN_TCL_PIP_NOT_SUPPORT.
            if(ret>-1&&ret<EnTCLPipReturn.values().length){
                returnValue=EnTCLPipReturn.values()[ret];
            }
        }
        TUtils.logd(TAG, "enablePipTV: " + returnValue);
        return returnValue;
	  
    }

    public boolean isPipModeEnabled(){
        int ret = -1; 
        if(tvPipPopApi != null){
            ret = tvPipPopApi.getPipModeEnabled();   
        }
        
        TUtils.logd(TAG, "isPipModeEnabled: " + tvPipPopApi + ", ret: " + ret);
        // Only a positive result counts as enabled; 0, -1, or a null handle gives false.
        return ret>0;
   }
}
