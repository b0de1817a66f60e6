/*
 * Keeps a cached device location and hands it out as a text string, refreshing it through
 * Android's LocationManager. getLocationString reads the cached fix and calls requestLocation when
 * there is none or it is over two minutes old. requestLocation seeds the cache from the last known
 * GPS or network fix and, unless already listening, registers the listener on the main thread for
 * 20 seconds. The listener updates lastLocation and lastFixTime, and timeoutRunnable unregisters
 * it and clears requesting so a later call can listen again.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

public class LocationHelper {

    private Context context;
    private LocationManager locationManager;
    private Location lastLocation;
    private static LocationHelper instance;
    private static Handler mainHandler;
    private boolean requesting;
    private long lastFixTime = 0;


    /**
     * Builds the shared instance on the first call; later calls return that instance and ignore
     * their argument.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (null == instance) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    public LocationHelper(Context ctx) {
        this.context = ctx;
        this.requesting = false;
        this.lastLocation = null;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A main-looper handler lets registration and the timeout run on the main thread whatever
        // thread calls requestLocation.
        mainHandler =  new Handler(Looper.getMainLooper());
    }

    // Returns "latitudexlongitudexaccuracy", or "" when no fix is known yet
    public String getLocationString(){
       if(lastLocation == null){
            requestLocation();
            return "";
        }
       // Example: a fix 150000 ms old exceeds 120000, so a refresh starts, but this call still
       // returns the older fix.
       long span = System.currentTimeMillis() - lastFixTime;
       if(span > 2 * 60 * 1000){
           requestLocation();
       }
        // Latitude 1.5, longitude 2.25 and accuracy 10.0 give "1.5x2.25x10.0".
        StringBuffer location = new StringBuffer();
       try{

           location.append(lastLocation.getLatitude());
           location.append("x");
           location.append(lastLocation.getLongitude());
           location.append("x");
           location.append(lastLocation.getAccuracy());
       }catch (Exception e){

       }
        return location.toString();

    }

    @SuppressWarnings("ResourceType")
    public void requestLocation() {
        try {
            // Returns without change unless both the fine and the coarse permission checks pass.
            if(!PermissionChecker.checkPermission(context,Manifest.permission.ACCESS_FINE_LOCATION)
                    ||!PermissionChecker.checkPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION)){
                return;
            }
            List<String> providers = locationManager.getProviders(true);
            Location location = null;

            String providerType = null;
            // GPS is preferred; the network provider is consulted only when GPS is disabled or has
            // no last known fix, and providerType ends as the last provider tried.
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                providerType = LocationManager.GPS_PROVIDER;
                location = locationManager.getLastKnownLocation(providerType);
            }

            if (location == null) {
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    providerType = LocationManager.NETWORK_PROVIDER;
                    location = locationManager.getLastKnownLocation(providerType);
                }
            }
            // providerType is still null only when neither provider is enabled.
            if(TextUtils.isEmpty(providerType)){
                return;
            }
            if (location != null) {
                lastLocation = location;
                lastFixTime = System.currentTimeMillis();
            }

            // Listen for updates on the main thread and stop again after 20 seconds
            if(!requesting){
                final String usedProvider = providerType;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for updates at most every 300000 ms, with no minimum distance.
                        locationManager.requestLocationUpdates(usedProvider, 300000L, 0, locationListener);
                    }
                });

                requesting = true;
                mainHandler.postDelayed(timeoutRunnable, 20000);
            }
        } catch (Exception e) {
            // Clearing the flag lets the next call try to register again.
            requesting = false;
        }
    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            locationManager.removeUpdates(locationListener);
            requesting = false;
            // Drops any copy of this runnable that is still queued.
            mainHandler.removeCallbacks(timeoutRunnable);
        }
    };

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Each update replaces the cached fix and restarts the two-minute age window.
            lastFixTime = System.currentTimeMillis();
             lastLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
}
