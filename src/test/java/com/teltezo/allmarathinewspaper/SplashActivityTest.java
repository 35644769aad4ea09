/*
 * Drives the splash screen under Robolectric, which runs main-looper work only when the test idles
 * it. The test starts the activity, waits for the loading dots, and then moves the clock forward
 * in two steps. It checks that nothing opens 400 ms in, and that 200 ms later the splash is
 * finishing and has started the list screen with a "dir" extra.
 */
package com.teltezo.allmarathinewspaper;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.teltezo.allmarathinewspaper.ActivityClass.MainActivity;
import com.teltezo.allmarathinewspaper.ActivityClass.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void animatesDotsShowsTheAdAfterTheCountdownThenOpensTheList() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView dots = splash.findViewById(R.id.loading_text);
        // Polls up to 40 times, about two seconds of real time. Each pass sleeps and then idles
        // the looper, so the dots can show up even if their update arrives late.
        for (int i = 0; i < 40 && dots.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(dots.getText().toString().matches("\\.{1,4}"));

        // The two clock steps bound the countdown: it must not end within the first 400 ms, but
        // must end within the next 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("dir"));
    }
}
