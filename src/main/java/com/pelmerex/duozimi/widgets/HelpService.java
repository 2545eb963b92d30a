package com.pelmerex.duozimi.widgets;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * A bound service that hands its clients a reference to itself through HelpBinder.
 */
public class HelpService extends Service {

    private final HelpBinder binder = new HelpBinder();

    public class HelpBinder extends Binder {
        public HelpService getService() {
            return HelpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
