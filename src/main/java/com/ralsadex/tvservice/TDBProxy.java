/*
 * Takes a command name and parameter string through HandleCommand and runs one of several handlers
 * that read device state or start system actions, returning a string such as "true", "false",
 * "error" or the value asked for. One shared instance is kept by getInstance; building it
 * registers a broadcast receiver that stores upgrade progress replies, and every getInstance call
 * also runs the native callback setup. Reset and update requests go out as broadcasts carrying a
 * numeric testType, and settings changes go as service intents to the settings package. Progress
 * queries send a broadcast and then poll the receiver's stored value.
 */
package com.ralsadex.tvservice;

import android.app.ActivityManagerNative;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.RecoverySystem;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.ralsadex.factory.FactoryManager;
import com.ralsadex.tvmanager.TTvChannelManager;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

import tvos.tv.TUtils;

public class TDBProxy {
    public static final String TAG = "TDBProxy";
    /**
     * Static and shared by every instance; each constructor call replaces it with a new receiver,
     * and HandleUpdateCommand reads its progress through this field.
     */
    public static TDBUpdateReceiver tdb_update_receiver;
	public Context mContext;
    public static final String kReboot = "reboot";
    public static final String kUpdate = "update";
    public static final String kReset = "reset";
    public static final String kSetInfo = "set-info";
    public static final String kSetWIFI = "set-wifi";
    public static final String kGetInfo = "get-info";

    public static TDBProxy sInstance = null;


    /**
     * Keeps the last progress value sent back by the update app on the autotest_back action; other
     * actions are only logged.
     */
    public class TDBUpdateReceiver extends BroadcastReceiver {

    	/**
    	 * -1 means no reply yet. HandleUpdateCommand sets it back to -1 before each query and
    	 * polls it while onReceive writes it.
    	 */
    	public  float process = -1;
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TUtils.logd(TAG,"TDBUpdateReceiver onReceive action = "+action);
           if ("com.ralsadex.versionUpdateApp.action.autotest_back".equals(action)){
        	   // A reply without a "process" extra also gives -1, so it counts the same as no
        	   // reply.
        	   process = intent.getFloatExtra("process",-1);
        	   if( process != -1){
        		   TUtils.logd(TAG,"TDBUpdateReceiver:progress=="+process);
        	   } else {
        		   TUtils.logd(TAG,"TDBUpdateReceiver:progress is empty");
        	   }

           } else {
        	  TUtils.logd(TAG,"TDBUpdateReceiver: unknown action");
           }
        }
    };
    /**
     * Registers the receiver on the given context. Any exception is logged and dropped, so the
     * constructor always returns an object.
     */
    public TDBProxy(Context context) {
        try {
            mContext = context;
            IntentFilter filter = new IntentFilter("com.ralsadex.versionUpdateApp.action.autotest_back");
            tdb_update_receiver = new TDBUpdateReceiver();
            if (!(filter == null || tdb_update_receiver == null)) {
                mContext.registerReceiver(tdb_update_receiver, filter);
            } else {
                TUtils.loge(TAG,"filter = "+filter+"tdb_update_receiver = "+tdb_update_receiver);
            }
        } catch (Exception e) {
            TUtils.logd(TAG, "Initialize error : " + e.toString());
        }
    }

    /** Get singleton instance TDBProxy.
     * @param context
     *  Application context, to get service.
     * @return
     * TDBProxy instance.
     */
    public static TDBProxy getInstance(Context context) {
        // Fast path without the lock. The native callback is set up again on every call, not just
        // the first one.
        if (sInstance != null) {
            sInstance.setTdbCallback_native();
            return sInstance;
        }

        // Checked again under the lock so only one instance is built. Only the context from the
        // first call is kept; contexts passed later are ignored.
        synchronized (TDBProxy.class) {
            if (sInstance == null) {
                sInstance = new TDBProxy(context);
            }
        }
        sInstance.setTdbCallback_native();

        return sInstance;
    }

    /**
     * Implemented in native code and called on every getInstance.
     */
    private native void setTdbCallback_native();

    /**
     * Maps the command name to a type code and then calls its handler. For example, command
     * "update" with parameter "process" gives type 4 and calls HandleUpdateCommand. An unknown
     * name keeps type -1 and returns "error". A null command throws NullPointerException from the
     * string switch.
     */
    public String HandleCommand(String command,String parameter) {
        String ret = "error";
        // the set-wifi parameter carries the wifi password
        TUtils.logd(TAG, "get command = " + command+",parameter = "+(kSetWIFI.equals(command) ? "***" : parameter));

        int command_type = -1;
        switch(command){
        case kReboot:
            command_type = 5;
            break;
        case kUpdate:
            command_type = 4;
            break;
        case kReset:
            command_type = 3;
            break;
        case kSetInfo:
            command_type = 1;
            break;
        case kSetWIFI:
            command_type = 2;
            break;
        case kGetInfo:
            command_type = 0;
            break;
        default:
            break;
        }
        switch(command_type){
        case 0://kGetInfo
            ret = HandleGetInfoCommand(parameter);
            break;
        case 1://kSetInfo
            ret = HandleSetInfoCommand(parameter);
            break;
        case 2://kSetWIFI
            ret = HandleSetWifiCommand(parameter);
            break;
        case 3://kReset
            ret = HandleResetCommand(parameter);
            break;
        case 4://kUpdate
            ret = HandleUpdateCommand(parameter);
            break;
        case 5://kReboot
            ret = HandleRebootCommand(parameter);
            break;
        default:
            TUtils.loge(TAG, "ERROR COMMAND TYPE HANDLE");
            break;
        }
        return ret;
    }

    //**********GetInfo**********
    private String HandleGetInfoCommand(String parameter){
        String ret = "";
        TUtils.logd(TAG, "HandleGetInfoCommand parameter : "+parameter);
        // Goes through every interface. The last non-loopback address without "::" wins, and
        // loopback addresses go into ipv6, which the check below uses as a fallback.
        if(parameter.equals("ip")){
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.getActiveNetworkInfo();
            String ipv4 = "";
            String ipv6 = "";
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            String hostAddress = inetAddress.getHostAddress().toString();
                            if(!hostAddress.contains("::")) {
                                ipv4 = hostAddress;
                            }
                        } else {
                            ipv6 = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // fall back to the loopback address when no IPv4 address was found
            if(ipv4 != "" || ipv6 == "") {
                ipv6 = ipv4;
            }
            TUtils.logd(TAG, "IP:" + ipv6);
            return ipv6;
        }else if(parameter.equals("usb-disk-path")){
        	// Goes through all volumes. The path of the last removable one wins, and the result is
        	// empty when there is none.
        	StorageManager storage = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        	try {
	            StorageVolume[] volumes = storage.getVolumeList();
	            if (volumes != null) {
	                int length = volumes.length;
	                for (int i = 0; i < length; ++i) {
	                    if (volumes[i].isRemovable()) {
	                        TUtils.logd(TAG,"init,description :" + volumes[i].getDescription(mContext) + ",path : "
	                                + volumes[i].getPath() + ",isExternal : " + volumes[i].isRemovable() + ", mMaxFileSize: " + volumes[i].getMaxFileSize());
	                   	ret = volumes[i].getPath();
	                    }
	                }
	            }
	     } catch (Exception e) {
	            e.printStackTrace();
	     }
         return ret;
        }else if(parameter.equals("location")){
            // Returns the country from the channel manager as its toString text.
            ret = TTvChannelManager.getInstance(mContext).getSystemCountry().toString();
            return ret;
        }else if(parameter.equals("language")){
            Locale locale = null;
            try {
                // The language and country are joined with an underscore below, for example "en"
                // and "US" give "en_US".
                locale = ActivityManagerNative.getDefault().getConfiguration().locale;
                TUtils.logd(TAG, locale.getLanguage()+"___"+locale.getCountry());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = locale.getLanguage()+"_"+locale.getCountry();
            return ret;
        }else if(parameter.equals("wifi")){
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            TUtils.logd("wifiInfo",wifiInfo.toString());
            TUtils.logd("SSID",wifiInfo.getSSID());
            // Returns the SSID in the form WifiInfo gives it, or the empty string when it is null.
            if (wifiInfo.getSSID() != null) {
                ret = wifiInfo.getSSID();
            }
            return ret;
        }else if(parameter.equals("update")){
            // Reports the opposite of doGetNMR: true gives "false". This matches set-info, where
            // "update=false" calls doSetNMR(true).
            if (FactoryManager.getInstance(mContext).doGetNMR()){
                ret = "false";
            } else {
                ret = "true";
            }
            return ret;
        }
        return ret;
    }

    //**********Reboot**********
    private String HandleRebootCommand(String parameter){
        String ret = "error";
        TUtils.logd(TAG, "HandleRebootCommand parameter : "+parameter);
        // Only "system" triggers a reboot. PowerManager.reboot does not return when the reboot
        // succeeds, so "true" is reached only if it returns. Any other parameter gives "error".
        if (parameter.equals("system")) {
            PowerManager pm = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
            pm.reboot(null);
            ret = "true";
        }
        return ret;
    }

    //**********Reset**********
    private String HandleResetCommand(String parameter){
        // Starts as "true" and becomes "error" only for unknown parameters. "true" only means the
        // broadcast or activity start was requested.
        String ret = "true";
        TUtils.logd(TAG, "HandleResetCommand parameter : "+parameter);
        if (parameter.equals("user")) {
            Intent intenta = new Intent();
            intenta.setAction("com.ralsadex.versionUpdateApp.action.autotest");
            // testType 3 asks the update app for a user reset, using the same action as the update
            // commands.
            intenta.putExtra("testType", 3);
            mContext.sendBroadcast(intenta);
        } else if(parameter.equals("factory")) {
            Intent intent = new Intent();
            String tmpTitle = "com.ralsadex.factory.view";
            String tmpPackage = tmpTitle + '.';
            String tmpClassName = "ShopActivity";
            // Builds "com.ralsadex.factory.view.ShopActivity" inside the package of the same name.
            String className = tmpPackage + tmpClassName;
            intent.setClassName(tmpTitle, className);
            // NEW_TASK is needed because the activity is started from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else
           ret = "error";
        return ret;
    }

    //**********SetInfo**********
    private String HandleSetInfoCommand(String parameter){
        String ret = "true";
        TUtils.logd(TAG, "HandleSetInfoCommand parameter : "+parameter);
        // Expects "key=value", for example "language=en_US" gives ["language", "en_US"]. A value
        // that contains '=' splits into more than two parts and falls through to "error".
        String[] parameters = parameter.split("=");
        boolean result = false;
        Intent intent = null;
        if(parameters.length == 2 && parameters[0].equals("location")){
        	intent = new Intent();
        	intent.setPackage("com.ralsadex.settings");
        	intent.setAction("com.ralsadex.settings.SHOW_WINDOW");
        	intent.putExtra("Type", "Settings");
        	intent.putExtra("ITEM", "channel_country_region");
        	intent.putExtra("MOTION_VALUE", parameters[1]);
        	// Hands the value to the settings service. "true" only confirms that the service start
        	// was requested.
        	mContext.startService(intent);
        } else if(parameters.length == 2 && parameters[0].equals("language")){
        	intent = new Intent();
        	intent.setPackage("com.ralsadex.settings");
        	intent.setAction("com.ralsadex.settings.SHOW_WINDOW");
        	intent.putExtra("Type", "Settings");
        	intent.putExtra("ITEM", "language");
        	intent.putExtra("MOTION_VALUE", parameters[1]);
        	mContext.startService(intent);
        } else if(parameters.length == 2 && parameters[0].equals("update")){
            // Only "false" and "true" are accepted. Any other value leaves result false, so the
            // command returns "false" rather than "error".
            if (parameters[1].equals("false")) {
                result = FactoryManager.getInstance(mContext).doSetNMR(true);
            } else if (parameters[1].equals("true")) {
                result = FactoryManager.getInstance(mContext).doSetNMR(false);
            }
            if (result){
                ret = "true";
            } else {
                ret = "false";
            }
        } else {
            return "error";
        }
        return ret;
    }

    //**********SetWifi**********
    private String HandleSetWifiCommand(String parameter){
        String ret = "error";
        TUtils.logd(TAG, "HandleSetWifiCommand");
        // Splits on whitespace and needs exactly two tokens, SSID then password. For example
        // "HomeNet secret1" works, but an SSID or password containing spaces returns "error".
        String[] parameters = parameter.split("\\s+");
        if(parameters.length == 2){
            Intent intent = new Intent();
            intent.setPackage("com.ralsadex.settings");
            intent.setAction("com.ralsadex.settings.SHOW_WINDOW");
            intent.putExtra("Type", "Settings");
            intent.putExtra("ITEM", "network_wifi");
            intent.putExtra("network_wifi_ssid", parameters[0]);
            intent.putExtra("network_wifi_password", parameters[1]);
            mContext.startService(intent);
            ret = "true";
        }
        return ret;
    }

    //**********Update**********
    private String HandleUpdateCommand(String parameter){
        String ret = "error";
        TUtils.logd(TAG, "HandleUpdateCommand parameter : "+parameter);
        // Only the fota-path branch uses the split. The other branches compare the whole
        // parameter.
        String[] parameters = parameter.split("=");
        Intent intent = null;
        if (parameter.equals("local")) {
            intent = new Intent();
            intent.setAction("com.ralsadex.versionUpdateApp.action.autotest");
            // testType codes sent to the update app: local 1, network 2, force 4, progress query
            // 5.
            intent.putExtra("testType", 1);
            mContext.sendBroadcast(intent);
            ret = "true";
        } else if (parameter.equals("network")) {
            intent = new Intent();
            intent.setAction("com.ralsadex.versionUpdateApp.action.autotest");
            intent.putExtra("testType", 2);
            mContext.sendBroadcast(intent);
            ret = "true";
        } else if (parameter.equals("process")) {//query upgrade progress
        	intent = new Intent();
        	intent.setAction("com.ralsadex.versionUpdateApp.action.autotest");
        	intent.putExtra("testType", 5);
        	// Cleared before the broadcast so a value left from an earlier query is not returned.
        	tdb_update_receiver.process = -1;
	        try {
	        	mContext.sendBroadcast(intent);
	        	// Checks up to three times, sleeping one second each time, so the caller waits
	        	// about three seconds at most. The float is returned as text, for example 0.5
	        	// gives "0.5", and no reply gives "-1.0".
	        	int i = 3;
	        	while((tdb_update_receiver.process == -1)&&( i != 0)){
	        		TUtils.logd(TAG, "HandleUpdateCommand sleep 1s, waiting for progress..." );
	        		Thread.sleep(1000);
	        		i--;
	        	}
	        }catch (InterruptedException e) {
	            e.printStackTrace();
	            // An interrupt during the wait returns "error".
	            return ret;
       	 }
	        return String.valueOf(tdb_update_receiver.process);

        } else if (parameter.equals("force")) {
            intent = new Intent();
            intent.setAction("com.ralsadex.versionUpdateApp.action.autotest");
            intent.putExtra("testType", 4);
            mContext.sendBroadcast(intent);
            ret = "true";
        } else if (parameters.length == 2 && parameters[0].equals("fota-path")) {
            File packageFile = new File(parameters[1]);
            if (packageFile.exists()) {
                try {
                    RecoverySystem.installPackage(mContext, packageFile);
                    ret = "true";
                } catch (Exception e) {
                    TUtils.logd(TAG, "update RecoverySystem.installPackage error : "+e.toString());
                    ret = "false";
                }
            } else {
                ret = "false";
            }
        }
        return ret;
    }
}
