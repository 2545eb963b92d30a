package com.pelmerex.duozimi.module.im.location.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reverse geocoding: turns a point into an address off the main thread and reports it back on the
 * main thread. Every query gets exactly one answer, carrying the queried coordinates unchanged;
 * when no address is found the answer has none.
 */
public class LocationService {

    private static final String TAG = "LocationService";

    private final Geocoder geocoder;
    private final GeocodeListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker, so answers come back in the order of the queries.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public LocationService(Context context, GeocodeListener listener) {
        this.geocoder = new Geocoder(context.getApplicationContext(), Locale.CHINA);
        this.listener = listener;
    }

    public void queryAddress(final double latitude, final double longitude) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final LocationResult result = new LocationResult(latitude, longitude);
                resolve(result);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAddressResolved(result);
                        }
                    }
                });
            }
        });
    }

    private void resolve(LocationResult result) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = geocoder.getFromLocation(result.getLatitude(), result.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address found = addresses.get(0);
            String street = join(found.getThoroughfare(), found.getSubThoroughfare());
            if (street.length() == 0 && found.getFeatureName() != null) {
                street = found.getFeatureName();
            }
            String full;
            if (found.getMaxAddressLineIndex() >= 0 && found.getAddressLine(0) != null) {
                full = found.getAddressLine(0);
            } else {
                full = join(found.getAdminArea(), found.getLocality(), found.getSubLocality(), street);
            }
            result.setAddress(street, full);
        } catch (IOException | IllegalArgumentException e) {
            // No network or a bad point: the answer goes out without an address.
            Log.w(TAG, "reverse geocoding failed", e);
        }
    }

    /**
     * Chinese addresses run together without separators. A part equal to the one before it (a
     * municipality is both province and city) is written once.
     */
    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        String last = null;
        for (String part : parts) {
            if (part != null && part.length() > 0 && !part.equals(last)) {
                builder.append(part);
                last = part;
            }
        }
        return builder.toString();
    }

    public interface GeocodeListener {
        void onAddressResolved(LocationResult result);
    }
}
