package com.teltezo.allmarathinewspaper;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Static analytics helpers. Each call fetches the tracker again from the given context and
 * overwrites "&cd", so the last name set also goes out with any later hit, including events from
 * other helpers.
 */
public class GoogleAnalyticsHelper {
    private static Tracker t;

    /**
     * The event category, action and label are always the same; only the "&cd" value set from tag
     * tells one click from another.
     */
    public static void pushbtnClickedEvent(Context ctx, String tag) {
        t = EasyTracker.getInstance(ctx);
        // This screen name value will remain set on the tracker and sent with
        // hits until it is set to a new value or to null.
        t.set("&cd", tag);
        t.send(MapBuilder.createEvent("UI",
                "click",
                "my btn clicked",
                null).build()
        );
    }

    public static void pushOpenScreenEvent(Context ctx, String screen) {
        t = EasyTracker.getInstance(ctx);
        // This screen name value will remain set on the tracker and sent with
        // hits until it is set to a new value or to null.
        t.set("&cd", screen);
        t.send(MapBuilder
                .createAppView()
                .build());

    }
    /**
     * Sends the same app-view hit as pushOpenScreenEvent; only the screen name passed in tells an
     * open from a close.
     */
    public static void pushCloseScreenEvent(Context ctx, String screen){
        t = EasyTracker.getInstance(ctx);
        // This screen name value will remain set on the tracker and sent with
        // hits until it is set to a new value or to null.
        t.set("&cd", screen);
        t.send(MapBuilder
                .createAppView()
                .build());


    }
}
