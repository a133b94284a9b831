// Stand-in for Google Analytics' tracker (not served by any registry here): a hit is recorded
// with the values set so far and logged, never sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {
    private final Map<String, String> values = new HashMap<>();

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        hit.putAll(params);
        Log.i("Analytics", hit.toString());
    }
}
