/*
 * Drives MainActivity under Robolectric. launch starts it with a "dir" extra, rows reads each
 * row's name through the adapter, and message reads a dialog's text. The tests cover the default
 * list of fifteen papers, the settings dialog that stores the checked names and rebuilds the list,
 * and tapping papers into WebviewActivity or SmatNewsTabActivity with a tracker log. They also
 * cover the rate, share and feedback menu items and the prompt shown before exiting on back.
 */
package com.teltezo.allmarathinewspaper;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltezo.allmarathinewspaper.ActivityClass.MainActivity;
import com.teltezo.allmarathinewspaper.ActivityClass.SmatNewsTabActivity;
import com.teltezo.allmarathinewspaper.ActivityClass.WebviewActivity;
import com.teltezo.allmarathinewspaper.Model.ListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The expected default order of the list. Index 3 is Lokmat and index 4 is Sakaal, the rows
     * the later tests check and tap.
     */
    static final String[] NAMES = {"Divya Marathi", "Loksatta", "Maharashtra Times", "Lokmat", "Sakaal", "Saamana",
            "Pudhari", "Prahaar", "Sandhyanand", "Navsakthi", "Tarun Bharat", "Sanchar", "Ekmat", "Lokasha", "Punyanagari"};

    /** Starts the main screen as the splash (dir "0") or the reminder (dir "1") does. */
    static MainActivity launch(String dir) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("dir", dir);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String[] rows(MainActivity activity) {
        ListView list = activity.findViewById(R.id.listview1);
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            // getView with no recycled view inflates a new row every time, so even rows that would
            // be off screen are read.
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.name);
            names[i] = name.getText().toString();
        }
        return names;
    }

    @Test
    public void listsEveryPaperWithItsLogoWhenNothingIsStored() {
        MainActivity activity = launch("1");
        ListView list = activity.findViewById(R.id.listview1);
        assertArrayEquals(NAMES, rows(activity));
        ImageView first = list.getAdapter().getView(0, null, list).findViewById(R.id.image);
        // The logo is checked by the resource the drawable was created from, since an ImageView
        // keeps no resource id of its own.
        assertEquals(R.drawable.img2, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img18, (int) ((ListModel) list.getAdapter().getItem(14)).image);
    }

    @Test
    public void settingsStoreTheCheckedPapersAndRebuildTheList() {
        MainActivity activity = launch("1");
        activity.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView checks = dialog.findViewById(R.id.dialog_listview);
        // With nothing stored, all fifteen papers start checked.
        assertEquals(15, checks.getCheckedItemCount());
        for (int x = 0; x < 15; x++)
            checks.setItemChecked(x, x == 3 || x == 4);
        dialog.findViewById(R.id.b1).performClick();

        String stored = activity.getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString(MainActivity.MyPREFERENCES, null);
        // The checked names are joined by commas in list order and stored under a key equal to the
        // preferences file name.
        assertEquals("Lokmat,Sakaal", stored);
        assertArrayEquals(new String[]{"Lokmat", "Sakaal"}, rows(activity));

        // Reopened, the dialog shows the stored checks; OK with nothing checked changes nothing.
        activity.findViewById(R.id.fab).performClick();
        dialog = ShadowDialog.getLatestDialog();
        checks = dialog.findViewById(R.id.dialog_listview);
        assertEquals(2, checks.getCheckedItemCount());
        assertTrue(checks.isItemChecked(3) && checks.isItemChecked(4));
        checks.clearChoices();
        dialog.findViewById(R.id.b1).performClick();
        // A new launch reads the stored value afresh, showing that OK with nothing checked left it
        // as it was.
        assertArrayEquals(new String[]{"Lokmat", "Sakaal"}, rows(launch("1")));

        // The shorter list opens its papers too.
        shadowOf((ListView) activity.findViewById(R.id.listview1)).performItemClick(1);
        // In the two-row list, position 1 is Sakaal, so a click maps by the shown list rather than
        // the full one of fifteen.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmatNewsTabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sakaal", opened.getStringExtra("newsName"));
    }

    @Test
    public void tappingAPaperOpensItsScreenAndReachesTheTracker() {
        MainActivity activity = launch("1");
        ListView list = activity.findViewById(R.id.listview1);
        // Clearing first makes entry 0 of the Tracker logs the hit from this tap.
        ShadowLog.clear();
        shadowOf(list).performItemClick(3);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
        // Lokmat, row 3, opens as a single web page, while Sakaal, row 4, opens the tab screen
        // below.
        assertEquals("http://www.lokmat.com/", opened.getStringExtra("url"));
        assertEquals("Lokmat", opened.getStringExtra("news"));
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&cd=Lokmat Newspaper Selected"));

        shadowOf(list).performItemClick(4);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmatNewsTabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sakaal", opened.getStringExtra("newsName"));
    }

    @Test
    public void menuRatesSharesAndSendsFeedback() {
        MainActivity activity = launch("1");
        Application app = RuntimeEnvironment.getApplication();
        // No store app answers the market link here; a browser answers the web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.allmarathinewspaper"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checks on, starting an intent that no activity answers throws, as on a device. The
        // checks are turned off again so that later starts are only recorded.
        shadowOf(app).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(app).checkActivities(false);

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share is wrapped in a chooser, and the intent actually shared is its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("READ YOUR FAVORITE NEWSPAPER"));

        shadowOf(activity).clickMenuItem(R.id.feedBack);
        // Feedback also goes through a chooser, so the mail intent is unwrapped the same way.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void backKeyAsksBeforeExiting() {
        MainActivity activity = launch("1");
        // Both down and up are sent because an activity acts on back only when the key is
        // released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling runs anything posted to the main thread, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit the application?", message(dialog));
        assertFalse(activity.isFinishing());
        // Until this positive answer the activity keeps running; the answer is what finishes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
