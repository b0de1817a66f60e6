/*
 * Keeps a record of one removable storage path and whether it is mounted, and forwards each change
 * to native code through sendUSBMessage_native. Construction registers a receiver for media mount
 * and eject broadcasts, then scans the storage volumes once and sends that initial state. The
 * receiver writes the same usb_path and is_mount fields and sends again after each mount or eject,
 * so startup and broadcasts share one state. getInstance creates the single stored instance.
 */
package com.ralsadex.tvservice.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import tvos.tv.TUtils;

public class USBProxy {

    public static final String TAG = "USBProxy";

    public String usb_path = "";
    public boolean is_mount = false;
    /**
     * Static, so each constructor call replaces the receiver held here.
     */
    public static USBUpdateReceiver usb_update_receiver;
    private native void sendUSBMessage_native(boolean isMount, String pPath);

    public Context mContext = null;
    public static USBProxy sInstance = null;

    public static USBProxy getInstance(Context context) {
        if (sInstance == null) {
            synchronized (USBProxy.class) {
                if (sInstance == null)
                    sInstance = new USBProxy(context);
            }
        }

        return sInstance;
    }

    public USBProxy(Context context) {
        mContext = context;
        try {
            usb_update_receiver = new USBUpdateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_EJECT);
            // Media broadcasts carry a file: URI as data, and an IntentFilter with no data scheme
            // matches only intents without data, so without this scheme neither action would be
            // delivered.
            filter.addDataScheme("file");
            mContext.registerReceiver(usb_update_receiver, filter);
        } catch (Exception e) {
            // A registration failure is only logged; the constructor still scans volumes and sends
            // the initial state.
            TUtils.logd(TAG, "Initialize error : " + e.toString());
        }

        usb_path = getUSBPath();
        // An empty path from getUSBPath means no removable volume was found.
        if (usb_path != "") {
            is_mount = true;
        } else {
            is_mount = false;
        }
        sendUSBMessage_native(is_mount ,usb_path);
        TUtils.logd(TAG, "send getUSBPath success");

    }

    /**
     * Returns the path of the first removable volume in the order StorageManager lists them, or an
     * empty string when none is removable or the lookup throws.
     */
    private String getUSBPath() {
        StorageManager sm = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        try {
            StorageVolume[] volumes = sm.getVolumeList();
            if (volumes != null) {
                for (StorageVolume volume : volumes) {
                    if (volume.isRemovable()) {
                        TUtils.logd(TAG, "init,description :" + volume.getDescription(mContext)
                        + ",path : " + volume.getPath()
                        + ",isExternal : " + volume.isRemovable()
                        + ", mMaxFileSize: " + volume.getMaxFileSize());
                        return volume.getPath();
                    }
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return "";
    }

    public class USBUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            TUtils.logd(TAG, "USBUpdateReceiver onReceive action = " + action);
            if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                // Stores the path part of the file: URI, matching the bare filesystem path that
                // getUSBPath returns at startup.
                String usb_path_tmp = intent.getData().getPath();
                usb_path = usb_path_tmp;
                is_mount = true;
                TUtils.logd(TAG, "usbbroadcast path: " + usb_path + " is_mount=" + is_mount);
            } else if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
                // An eject clears the stored state whatever volume the broadcast names.
                usb_path = "";
                is_mount = false;
                TUtils.logd(TAG, "usbbroadcast path: " + usb_path + " is_mount=" + is_mount);
            } else {
                TUtils.logd(TAG, "USBUpdateReceiver: unknown action");
                // Other actions return here, so no native message is sent for them.
                return;
            }
            sendUSBMessage_native(is_mount ,usb_path);
        }
    }

}
