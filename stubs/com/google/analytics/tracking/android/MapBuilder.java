// Stand-in for the analytics service's hit builder, which cannot be reached here: makes the
// parameter map of an event or an app view.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private final Map<String, String> map = new HashMap<>();

    /**
     * This is private here, unlike the real builder, whose set is public.
     */
    private MapBuilder set(String key, String value) {
        if (value != null)
            map.put(key, value);
        return this;
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
                .set("&el", label).set("&ev", value == null ? null : value.toString());
    }

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    public Map<String, String> build() {
        return new HashMap<>(map);
    }
}
