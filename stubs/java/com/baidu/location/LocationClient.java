/* Stand-in for the Baidu location SDK (not in any registry): start() delivers one network fix on the main thread,
   taken from the system properties hsh.lat, hsh.lng and hsh.city (default 30.66 / 104.06 / 成都市). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * This stub ignores the option passed to setLocOption and posts a single fix that never
     * repeats. The Baidu SDK locates the device and keeps reporting fixes at the scan span that
     * was set.
     */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation();
                location.setLocType(BDLocation.TypeNetWorkLocation);
                location.setLatitude(Double.parseDouble(System.getProperty("hsh.lat", "30.66")));
                location.setLongitude(Double.parseDouble(System.getProperty("hsh.lng", "104.06")));
                location.setCity(System.getProperty("hsh.city", "成都市"));
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
