// Stand-in for Baidu Location SDK's com.baidu.location.LocationClient (device SDK not servable here),
// over Android's LocationManager: each report is the newest last known location of the GPS
// (when setOpenGps(true)) and network providers, or a "no fix" BDLocation when there is none.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDLocationListener l : listeners) l.onReceiveLocation(location);
            if (!started) return;
            if (option.getScanSpan() >= 1000) main.postDelayed(this, option.getScanSpan());
            else started = false;
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    /** Reports on the main thread, first right after this call. */
    public void start() {
        if (started) return;
        started = true;
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    /**
     * Reads only the providers' last known positions and never asks for a new fix, so a device
     * with nothing cached reports no fix, whereas the Baidu SDK runs its own positioning.
     */
    private BDLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (lm != null) {
            String[] providers = option.isOpenGps()
                    ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                    : new String[]{LocationManager.NETWORK_PROVIDER};
            for (String p : providers) {
                Location l;
                try {
                    l = lm.getLastKnownLocation(p);
                } catch (SecurityException | IllegalArgumentException e) {
                    l = null;
                }
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        }
        BDLocation result = new BDLocation();
        if (best != null) {
            result.setLatitude(best.getLatitude());
            result.setLongitude(best.getLongitude());
        }
        return result;
    }
}
