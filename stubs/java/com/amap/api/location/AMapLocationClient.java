// Stand-in for the AMap location SDK (not served here): only the members this app calls.
// There is no positioning service here. startLocation delivers, on the main thread, a fix built
// from the static test position below (a point in Beijing unless a test sets another), once, or
// every interval until stopLocation when the option asks for continuous location.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static double testLatitude = 39.9042;
    private static double testLongitude = 116.4074;
    private static String testCity = "北京市";
    private static String testAddress = "北京市东城区";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = new AMapLocation("lbs");
            location.setLatitude(testLatitude);
            location.setLongitude(testLongitude);
            location.setCity(testCity);
            location.setAddress(testAddress);
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Sets the position that every client reports from now on. */
    public static void setTestLocation(double latitude, double longitude, String city, String address) {
        testLatitude = latitude;
        testLongitude = longitude;
        testCity = city;
        testAddress = address;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
