/*
 * Checks the rate-us prompt and the reminder through the rows DatabaseOperations keeps. Each
 * launch with dir "0" appends a comma-joined state row, and lastRow reads the newest one. press
 * taps a dialog button and returns the dialog shown next. The tests cover the prompt on the fifth
 * counted launch, rating that stops it, "not really" that moves it to the ninth, and the alarm
 * whose notification opens an uncounted launch.
 */
package com.teltezo.allmarathinewspaper;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.teltezo.allmarathinewspaper.ActivityClass.MainActivity;
import com.teltezo.allmarathinewspaper.Sqlite.DatabaseOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.teltezo.allmarathinewspaper.MainActivityTest.launch;
import static com.teltezo.allmarathinewspaper.MainActivityTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateUsAndReminderTest {
    DatabaseOperations db = new DatabaseOperations(RuntimeEnvironment.getApplication());

    String lastRow() {
        Cursor cursor = db.getInformation(db);
        try {
            // Rows come ordered by rowid, so the last one is the latest state. With no rows,
            // moveToLast fails and getString throws.
            cursor.moveToLast();
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    /** Presses a button of the dialog on top and returns the dialog that follows, if any. */
    static Dialog press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fifthCountedLaunchPromptsAndYesRatesForGood() {
        for (int i = 1; i <= 4; i++)
            launch("0");
        // Four counted launches leave a first field of 4 and no prompt, which waits for the fifth.
        assertEquals("4,1,1", lastRow());
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity activity = launch("0");
        assertEquals("Happy with App", message(ShadowDialog.getLatestDialog()));
        // Showing the prompt sets the first field back to 1.
        assertEquals("1,1,1", lastRow());
        assertEquals("Rating", message(press(AlertDialog.BUTTON_POSITIVE)));
        press(AlertDialog.BUTTON_POSITIVE);
        // Rating writes 0,0,0, after which nine more counted launches show no prompt at all.
        assertEquals("0,0,0", lastRow());
        assertEquals("market://details?id=com.example.allmarathinewspaper",
                shadowOf(activity).getNextStartedActivity().getDataString());

        ShadowDialog.reset();
        for (int i = 1; i <= 9; i++)
            launch("0");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void notReallyAsksForFeedbackAndMovesThePromptToNine() {
        // Seeding 4,1,1 makes the next counted launch the fifth, which prompts.
        db.putInformation(db, "4,1,1");
        MainActivity activity = launch("0");
        assertEquals("Feedback", message(press(AlertDialog.BUTTON_NEGATIVE)));
        // "Not really" raises the middle field to 2. Launches 2 to 8 then pass without a prompt,
        // and the ninth prompts.
        assertEquals("1,2,1", lastRow());
        press(AlertDialog.BUTTON_NEGATIVE);

        ShadowDialog.reset();
        for (int i = 2; i <= 8; i++)
            launch("0");
        assertNull(ShadowDialog.getLatestDialog());
        activity = launch("0");
        assertEquals("Happy with App", message(ShadowDialog.getLatestDialog()));
        press(AlertDialog.BUTTON_NEGATIVE);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0,0,0", lastRow());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void ratingAtTheNinthLaunchStopsThePrompt() {
        // Seeding 8,2,1 makes the next launch the ninth, which prompts because the middle field is
        // 2.
        db.putInformation(db, "8,2,1");
        launch("0");
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0,0,0", lastRow());
    }

    @Test
    public void reminderAlarmPostsANotificationThatOpensAnUncountedLaunch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        launch("0");
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A counted launch schedules an alarm, and sending its pending intent delivers the
        // reminder broadcast.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("dir"));

        Robolectric.buildActivity(MainActivity.class, open).setup();
        // A dir "1" launch leaves the state row as the counted launch wrote it, so it is not
        // counted.
        assertEquals("1,1,1", lastRow());
    }
}
