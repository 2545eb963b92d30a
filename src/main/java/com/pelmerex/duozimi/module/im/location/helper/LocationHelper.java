/*
 * Follows the device position for a LocationChangeListener and looks up the newest cached fix.
 * start registers one shared listener with each enabled provider among network and GPS; fixes
 * arrive on the main looper and are passed on as a LocationResult holding only latitude and
 * longitude. stop unregisters that listener. The started flag, shared by start and stop, keeps
 * registration to once per start and stop pair. getLastKnownLocation stands apart and needs no
 * start.
 */
package com.pelmerex.duozimi.module.im.location.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.pelmerex.duozimi.module.im.location.geocode.LocationResult;

/**
 * Follows the device's position through the network and GPS providers while started. Without the
 * location permission it reports nothing and knows no last position.
 */
public class LocationHelper {

    private static final String TAG = "LocationHelper";
    /**
     * Passed to requestLocationUpdates for each provider as the minimum time and minimum movement
     * between updates.
     */
    private static final long MIN_TIME_MS = 5000L;
    private static final float MIN_DISTANCE_M = 10f;

    private final LocationManager locationManager;
    private final LocationChangeListener listener;
    /**
     * True once at least one provider accepted a request; start then returns early, and stop
     * removes updates only when it is true.
     */
    private boolean started;

    /**
     * A single listener instance serves both providers, so the one removeUpdates call in stop
     * cancels both registrations.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null && listener != null) {
                // The fix's time, accuracy and provider are dropped here; with no listener, fixes
                // are ignored.
                listener.onLocationChanged(new LocationResult(location.getLatitude(), location.getLongitude()));
            }
        }

        // Provider changes are ignored, so a provider enabled after start is picked up only after
        // stop and start.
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

    public LocationHelper(Context context, LocationChangeListener listener) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
    }

    /**
     * The newest fix any enabled provider still holds, or null.
     */
    public Location getLastKnownLocation() {
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        try {
            // Picks by fix time alone, not accuracy: a network fix at time 2000 wins over a GPS
            // fix at time 1000.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // The loop ends at the first refusal; whatever was found before it is returned, often
            // null.
            Log.w(TAG, "no location permission", e);
        }
        return best;
    }

    /**
     * Fixes arrive on the main thread. Calling start twice requests updates once.
     */
    public void start() {
        if (started || locationManager == null) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                // When neither provider is enabled, started stays false, so a later start tries
                // again.
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener, Looper.getMainLooper());
                    started = true;
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
        }
    }

    public void stop() {
        if (started) {
            // No null check is needed: started only becomes true after start has seen a non-null
            // locationManager.
            locationManager.removeUpdates(locationListener);
            started = false;
        }
    }

    public interface LocationChangeListener {
        void onLocationChanged(LocationResult location);
    }
}
