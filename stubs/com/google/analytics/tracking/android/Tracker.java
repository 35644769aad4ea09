// Stand-in for the analytics service's tracker, which cannot be reached here: set fields are kept
// and sent with every later hit, and each hit is written to the log instead of the network.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>(fields);
        hit.putAll(params);
        Log.i("Tracker", "hit " + hit);
    }
}
