// Stand-in for the analytics service, which cannot be reached here: the app's one Tracker.
package com.google.analytics.tracking.android;

import android.content.Context;

public class EasyTracker {
    private static final Tracker tracker = new Tracker();

    /**
     * The context is ignored here, unlike the real library, which uses it to read its settings.
     */
    public static Tracker getInstance(Context context) {
        return tracker;
    }
}
