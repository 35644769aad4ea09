/*
 * Launches the activity named by the launcher intent, then idles the main looper in 100 ms steps
 * until that activity starts another. It then builds that next activity and prints its toolbar
 * title and the paper names from its list. The next screen is cast to MainActivity, so the launch
 * must lead there.
 */
package com.teltezo.allmarathinewspaper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import com.teltezo.allmarathinewspaper.ActivityClass.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, with Robolectric as its host, and prints the screen that it
 * reaches. Not a test: run it with mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        Intent next = null;
        // At most 600 steps of 100 ms, or 60 seconds of looper time. If nothing starts in that
        // time, next stays null and building it below fails.
        for (int i = 0; i < 600 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(first).getNextStartedActivity();
        }
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("== " + ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle() + " ==");
        for (String name : MainActivityTest.rows((MainActivity) screen))
            System.out.println("  " + name);
    }

    @SuppressWarnings("unchecked")
    static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Builds the activity named by the intent's component class, so the intent must be
        // explicit.
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
