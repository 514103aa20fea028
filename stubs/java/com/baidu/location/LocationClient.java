// Stand-in for the Baidu Location SDK (com.baidu.location), not served by Maven Central: a plain stand-in with only the members this app calls; no positioning runs.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() delivers one location to the registered listeners on the main thread. The address
 * comes from the system properties "baidu.location.province" and "baidu.location.city", with
 * 广东省 / 深圳市 when unset, and is present only when the option asked for it.
 */
public class LocationClient {

    private static final String DEFAULT_PROVINCE = "广东省";
    private static final String DEFAULT_CITY = "深圳市";
    private static final float RADIUS_METRES = 40f;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();

    /** The context is not needed: no system location service is used. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    /** Posts one location to the main thread, for the listeners registered when it runs. */
    public void start() {
        final LocationClientOption current = option;
        mainHandler.post(() -> {
            BDLocation location = locate(current);
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /** Drops a location that start() posted and that has not been delivered yet. */
    public void stop() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static BDLocation locate(LocationClientOption option) {
        String province = null;
        String city = null;
        if (option.isNeedAddress()) {
            province = System.getProperty("baidu.location.province", DEFAULT_PROVINCE);
            city = System.getProperty("baidu.location.city", DEFAULT_CITY);
        }
        return new BDLocation(BDLocation.TYPE_NETWORK_LOCATION, option.getCoorType(), RADIUS_METRES, province, city);
    }
}
