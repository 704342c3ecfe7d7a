/*
 * Gets a device position for a caller and keeps the latest fix in SPUtil. openLocation answers at
 * once, with the first last-known location it finds or with 0,0; in the 0,0 case it also starts a
 * one-shot request whose result is saved but not sent to the caller. The static manager and
 * listener are shared by every call, and each openLocation first removes any pending request.
 */
package com.dalretia.hospital.people.utils.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.dalretia.hospital.people.base.PeopleApplication;
import com.dalretia.hospital.people.utils.SPUtil;

/**
 * 定位：有最近一次的位置就用它回调；没有时回调 0,0，并请求一次定位，结果存入 SPUtil
 */
public class MapUtils {
    private static LocationManager locationManager;
    private static LocationListener locationListener;

    public static void openLocation(CallBackInter callBack) {
        stopLocation();
        locationManager = (LocationManager) PeopleApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are asked, in the order LocationManager lists them; the first
            // non-null cached fix wins.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    save(location);
                    callBack.localData(location.getLatitude(), location.getLongitude());
                    return;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the caller still gets 0,0 and no request is made.
            callBack.localData(0.0, 0.0);
            return;
        }
        callBack.localData(0.0, 0.0);
        String provider = null;
        // Network is preferred over GPS; with neither enabled nothing more happens.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            return;
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                save(location);
                // The listener unregisters itself after its first fix.
                stopLocation();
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
        try {
            locationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Clearing the field keeps stopLocation from removing a listener that was never
            // registered.
            locationListener = null;
        }
    }

    public static void stopLocation() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = null;
    }

    private static void save(Location location) {
        SPUtil.setLatitude(String.valueOf(location.getLatitude()));
        SPUtil.setLongitude(String.valueOf(location.getLongitude()));
    }
}
