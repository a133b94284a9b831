// Stand-in for Google Analytics' tracker (not served by any registry here): a hit is recorded
// with the values set so far, kept in hits and logged, never sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();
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
        hits.add(hit);
        Log.i("Analytics", hit.toString());
    }
}
