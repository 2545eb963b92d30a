package com.pelmerex.duozimi.module.im.location.geocode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reverse geocoding through AMap's GeocodeSearch: turns a point into an address off the main thread and reports it back on the
 * main thread. Every query gets exactly one answer, carrying the queried coordinates unchanged;
 * when no address is found the answer has none.
 */
public class LocationService {

    private static final String TAG = "LocationService";

    /**
     * How far from the point, in metres, an address may be found.
     */
    private static final float RADIUS_M = 1000f;

    private final GeocodeSearch geocoder;
    private final GeocodeListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker, so answers come back in the order of the queries.
     */
    private final ExecutorService worker = newWorker();

    private static ExecutorService newWorker() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public LocationService(Context context, GeocodeListener listener) {
        this.geocoder = new GeocodeSearch(context.getApplicationContext());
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
        try {
            RegeocodeAddress found = geocoder.getFromLocation(new RegeocodeQuery(
                    new LatLonPoint(result.getLatitude(), result.getLongitude()), RADIUS_M, GeocodeSearch.AMAP));
            if (found == null || found.getFormatAddress() == null || found.getFormatAddress().length() == 0) {
                return;
            }
            String full = found.getFormatAddress();
            String area = join(found.getProvince(), found.getCity(), found.getDistrict());
            String street = full.startsWith(area) ? full.substring(area.length()) : full;
            result.setAddress(street, full);
        } catch (AMapException e) {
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
