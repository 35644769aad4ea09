/*
 * Shows the main list of newspapers, lets the user choose which ones appear, and sends a tap to
 * one of two reader screens. The chosen names are kept in shared preferences as one comma-joined
 * string. The settings dialog writes that string through SaveSelections, and loadSavedSelection
 * rebuilds the visible list from it by matching against three parallel arrays of names, addresses
 * and images. onCreate also loads a banner ad and schedules a repeating broadcast every half day.
 * When the activity is launched with "dir" set to "0", onCreate runs a visit counter kept in a
 * local database, which decides when a rating prompt appears. The menu opens the store listing, a
 * share sheet or a mail composer.
 */
package com.teltezo.allmarathinewspaper.ActivityClass;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.teltezo.allmarathinewspaper.AdapterClass.ListArrayAdapter;
import com.teltezo.allmarathinewspaper.BroadcastReceiver.MyReceiver;
import com.teltezo.allmarathinewspaper.GoogleAnalyticsHelper;
import com.teltezo.allmarathinewspaper.Model.ListModel;
import com.teltezo.allmarathinewspaper.R;
import com.teltezo.allmarathinewspaper.Sqlite.DatabaseOperations;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the state for two list views: newsListView on the screen, and dialogListView, which exists
 * only while the settings dialog has been built at least once.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Serves both as the preferences file name and as the single key under which the comma-joined
     * selection string is stored.
     */
    public static final String MyPREFERENCES = "MyUserChoice";
    /**
     * Request code for the repeating broadcast's PendingIntent. Each onCreate uses the same code
     * and an equal intent, so FLAG_UPDATE_CURRENT updates one pending intent instead of creating
     * another.
     */
    final private static int NOTIFICATION_REMINDER_NIGHT = 1001;
    /**
     * Assigned in loadSavedSelection and in the settings click handler. LoadSelections and
     * SaveSelections read it, so one of those two must have run first.
     */
    SharedPreferences preferences;
    /**
     * Checkable list inside the settings dialog. It is reassigned each time the dialog opens, and
     * ClearSelections, LoadSelections and getSavedItems all read it, so they work only after a
     * dialog has been built.
     */
    ListView dialogListView;
    ArrayAdapter<String> settingsAdapter;
    ListView newsListView;
    /**
     * The field initializer runs at construction, so this is the activity itself. It is passed to
     * dialogs, the database helper and the alarm setup.
     */
    Context context=this;
    /**
     * Filled by loadSavedSelection in saved order. Index i in selectedNames, selectedUrls and
     * selectedImages describes the same paper, and the saved-list click handler indexes all three
     * by list position.
     */
    String selectedNames[],selectedUrls[];
    Integer selectedImages[];
    /**
     * Copied from the launching intent's "dir" extra. Only the exact value "0" starts the rating
     * counter.
     */
    String launchDir="";
    /**
     * Unchecks every row, so checks left from an earlier state cannot survive the reload in
     * LoadSelections.
     */
    private void ClearSelections() {
        int count = dialogListView.getAdapter().getCount();
        for (int x = 0; x < count; x++)
            dialogListView.setItemChecked(x, false);
    }
    /**
     * Restores the dialog's checkmarks from the stored string. A row ends up checked only if its
     * label equals one element of the split list. For example, a stored string of the first and
     * fourth names joined by a comma checks rows 0 and 3 and unchecks the other thirteen.
     */
    private void LoadSelections() {
        ClearSelections();
        ArrayList<String> selections = new ArrayList<>();

        if (preferences.contains(MyPREFERENCES)) {
            // An empty stored string splits into a one-element array holding the empty string,
            // which matches no label, so every row ends unchecked.
            selections.addAll(Arrays.asList(preferences.getString(MyPREFERENCES, "").split(",")));

            if (selections.isEmpty()) {
                // Select all if nothing was stored
                int count = dialogListView.getAdapter().getCount();
                for (int x = 0; x < count; x++)
                    dialogListView.setItemChecked(x, true);
            }

            // Matching uses List.contains on whole labels. This relies on no label containing a
            // comma, which holds for every entry in newspaperNames.
            int count = dialogListView.getAdapter().getCount();
            for (int x = 0; x < count; x++) {
                String checkText = (String) dialogListView.getAdapter().getItem(x);
                if (selections.contains(checkText))
                    dialogListView.setItemChecked(x, true);
                else
                    dialogListView.setItemChecked(x, false);
            }
        }
    }
    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * the loadSavedSelection call that follows in the OK handler already sees the new string.
     */
    private void SaveSelections()
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MyPREFERENCES, getSavedItems());
        editor.apply();
    }
    /**
     * Joins the labels of checked rows in list order, with commas between them and none at the
     * end. Rows 0 and 3 checked give the first name, a comma, then the fourth name. No rows
     * checked give an empty string.
     */
    private String getSavedItems()
    {
        String savedItems = "";
        int count = dialogListView.getAdapter().getCount();

        for (int x = 0; x < count; x++) {
            if (dialogListView.isItemChecked(x))
                if (savedItems.length() > 0)
                    savedItems += "," + dialogListView.getItemAtPosition(x);
                else
                    savedItems += dialogListView.getItemAtPosition(x);

        }
        return savedItems;
    }
    /**
     * Builds a send intent addressed to the feedback address and wraps it in a chooser, so the
     * user picks the mail app.
     */
    private void sendEmail() {
        //Getting content for email
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }
    /**
     * Reads the last row of the database, a string of three comma-separated fields, and treats the
     * first field as a visit count. The count is incremented and written back, and the rating
     * prompt is shown when it reaches 5 with the second field "1", or 9 with the second field "2".
     * The stored value "0,0,0" stops all counting, and an empty table is seeded with "1,1,1".
     */
    public void calculateRateUsMessageAppearance(){
        DatabaseOperations db=new DatabaseOperations(context);
        Cursor cr;
        cr=db.getInformation(db);

            String data="";
            // Only the last row is read, so the state is whatever was stored there most recently
            // by putInformation.
            cr.moveToLast();
        // An empty table skips all parsing and goes to the seeding branch at the end.
        if(cr.getCount()>0 ) {

                data=cr.getString(0);
            String fields[]=data.split(",");
            // "0,0,0" means the rating prompt is no longer shown
            if(!data.equals("0,0,0")){
                // Worked example: a last row of "4,1,1" gives count 5 and writes "5,1,1". Because
                // fields[1] is "1", the prompt below appears.
                int count=Integer.parseInt(fields[0]);
                count++;
                db.putInformation(db,count+","+fields[1]+","+fields[2]);
                // Showing the prompt resets the state to "1,1,1" first, so counting restarts from
                // 1 whatever the user answers.
                if(count==5 && fields[1].equals("1"))
                {

                    db.deleteInformation(db);
                    db.putInformation(db, "1,1,1");
                    final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                    alertDialog.setTitle("Rate Us");
                    alertDialog.setMessage("Happy with App");
                    // "Yes" opens a second dialog that asks for a store rating.
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final AlertDialog alertDialog1 = new AlertDialog.Builder(MainActivity.this).create();
                            alertDialog1.setTitle("Rate Us");
                            alertDialog1.setMessage("Rating");
                            alertDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    DatabaseOperations ops=new DatabaseOperations(context);
                                    // Stores "0,0,0" before leaving, so later launches see the
                                    // stop value and skip the counter.
                                    ops.putInformation(ops,"0,0,0");
                                    Uri uri = Uri.parse("market://details?id=com.example.allmarathinewspaper");
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    // NO_HISTORY keeps the store page off the back stack.
                                    // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a task
                                    // of its own.
                                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                    // If no app handles the market scheme, startActivity throws
                                    // ActivityNotFoundException, and the same listing is opened in
                                    // a browser instead.
                                    try {
                                        startActivity(goToMarket);
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=com.example.allmarathinewspaper")));
                                    }
                                }
                            });
                            alertDialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "No thanks", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();
                                }
                            });
                            alertDialog1.show();

                        }
                    });

                    // "Not Really" stores "1,2,1" and then offers to send feedback by mail.
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Not Really", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            DatabaseOperations ops=new DatabaseOperations(context);
                            ops.deleteInformation(ops);
                            // A second field of "2" means the next prompt comes from the count-9
                            // branch, not the count-5 one. From "1,2,1" that takes eight more
                            // launches with "dir" set to "0".
                            ops.putInformation(ops,"1,2,1");
                            final AlertDialog alertDialog1 = new AlertDialog.Builder(MainActivity.this).create();
                            alertDialog1.setTitle("Rate Us");
                            alertDialog1.setMessage("Feedback");
                            alertDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    DatabaseOperations ops=new DatabaseOperations(context);
                                    // Accepting the feedback offer also stores the stop value, the
                                    // same as the rating path, then opens the mail chooser.
                                    ops.putInformation(ops,"0,0,0");
                                    sendEmail();
                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();
                                }
                            });
                            alertDialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "No thanks", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();
                                }
                            });
                            alertDialog1.show();

                        }
                    });

                    alertDialog.show();
                }
                else if(count==9 && fields[1].equals("2")){
                    db.deleteInformation(db);
                    db.putInformation(db,"1,1,1");
                    final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                    alertDialog.setTitle("Rate Us");
                    alertDialog.setMessage("Happy with App");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final AlertDialog alertDialog1 = new AlertDialog.Builder(MainActivity.this).create();
                            alertDialog1.setTitle("Rate Us");
                            alertDialog1.setMessage("Rating");
                            alertDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    DatabaseOperations ops=new DatabaseOperations(context);
                                    ops.putInformation(ops,"0,0,0");
                                    Uri uri = Uri.parse("market://details?id=com.example.allmarathinewspaper");
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                    try {
                                        startActivity(goToMarket);
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=com.example.allmarathinewspaper")));
                                    }
                                }
                            });
                            alertDialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "No thanks", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();
                                }
                            });
                            alertDialog1.show();

                        }
                    });

                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Not Really", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            DatabaseOperations ops=new DatabaseOperations(context);
                            ops.deleteInformation(ops);
                            ops.putInformation(ops,"1,2,1");
                            final AlertDialog alertDialog1 = new AlertDialog.Builder(MainActivity.this).create();
                            alertDialog1.setTitle("Rate Us");
                            alertDialog1.setMessage("Feedback");
                            alertDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    DatabaseOperations ops=new DatabaseOperations(context);
                                    ops.putInformation(ops,"0,0,0");
                                    sendEmail();
                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();
                                }
                            });
                            alertDialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "No thanks", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog1.dismiss();
                                    alertDialog1.cancel();
                                }
                            });
                            alertDialog1.show();

                        }
                    });

                    alertDialog.show();
                }
            }
        }
        else{
            // First run with an empty table: the state is seeded at count 1, mode 1.
            db.putInformation(db,"1,1,1");
        }

        // Closing this cursor and helper is possible while the dialogs are still open, because
        // each dialog handler creates its own DatabaseOperations.
        cr.close();
        db.close();

    }
    /**
     * Parallel arrays: index j of names, addresses and images refers to the same paper. Any edit
     * must keep all three the same length and order. The three names left out of the click
     * handlers' web-view list are exactly the three with an empty address. Those open the tab
     * screen, and the other twelve open the web view.
     */
    String[] newspaperNames={"Divya Marathi","Loksatta","Maharashtra Times","Lokmat","Sakaal","Saamana","Pudhari","Prahaar","Sandhyanand","Navsakthi","Tarun Bharat","Sanchar","Ekmat","Lokasha","Punyanagari"};
    String[] newspaperUrls={"","https://www.loksatta.com/","","http://www.lokmat.com/","","http://www.saamana.com","http://newspaper.pudhari.co.in/","http://prahaar.in/","http://www.esandhyanand.com/#/","http://epaper.navshakti.co.in/","http://www.tarunbharat.com/","http://www.esanchar.co.in/","http://epaper.dainikekmat.com/","http://www.elokasha.com/","http://www.epunyanagari.com/"};
    Integer[] newspaperImages={R.drawable.img2,R.drawable.img7,R.drawable.img5,R.drawable.img1,R.drawable.img13,R.drawable.img15,R.drawable.img12,R.drawable.img11,R.drawable.img9,R.drawable.img10,R.drawable.img17,R.drawable.img16,R.drawable.img3,R.drawable.img4,R.drawable.img18};
    /**
     * Next free slot in the selected arrays. It is reset at the start of every rebuild.
     */
    int selectedIndex=0;
    /**
     * Rebuilds the main list. With a stored selection it shows only the chosen papers, in saved
     * order. With no stored key it shows all fifteen. It is called from onCreate and from the
     * dialog's OK button.
     */
    public void loadSavedSelection(){
        selectedIndex=0;
        ArrayList<String> selections = new ArrayList<>();

        // Reassigns preferences here, so this method also works before the settings dialog has
        // ever opened.
        preferences = getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
        if (preferences.contains(MyPREFERENCES)) {
            selections.addAll(Arrays.asList(preferences.getString(MyPREFERENCES, "").split(",")));
            selectedNames=new String[selections.size()];
            selectedImages=new Integer[selections.size()];
            selectedUrls=new String[selections.size()];
            int i,j;
            // The outer loop walks the saved labels, so display order follows saved order. A label
            // matches each name it contains as a substring, and with the current names each saved
            // label contains only its own entry.
            for (i = 0; i < selections.size(); i++) {
                for(j=0;j<newspaperNames.length;j++){
                    if(selections.get(i).contains(newspaperNames[j])){
                        selectedNames[selectedIndex]=newspaperNames[j];
                        selectedImages[selectedIndex]=newspaperImages[j];
                        selectedUrls[selectedIndex]=newspaperUrls[j];
                        selectedIndex++;
                    }
                }
            }
            // One row is built for each slot in selectedNames, whose length equals the number of
            // saved labels.
            ListModel[] list1 = new ListModel[selectedNames.length];
            for (int a = 0; a < selectedNames.length; a++) {
                list1[a] = new ListModel(selectedImages[a], selectedNames[a]);
            }
            ListArrayAdapter adapter1 = new ListArrayAdapter(this, R.layout.model, list1);
            // Uses newsListView without looking it up. onCreate assigns it before the first call.
            newsListView.setAdapter(adapter1);
            newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Logs the tap through GoogleAnalyticsHelper with the paper's name before
                    // opening any screen.
                    GoogleAnalyticsHelper.pushbtnClickedEvent(MainActivity.this, selectedNames[position]+" Newspaper Selected");
                    // Names on this list open WebviewActivity with the extras "url" and "news".
                    // Any other name opens SmatNewsTabActivity with "url" and "newsName".
                    if(selectedNames[position].equalsIgnoreCase("Loksatta") || selectedNames[position].equalsIgnoreCase("Lokmat") || selectedNames[position].equalsIgnoreCase("Saamana") || selectedNames[position].equalsIgnoreCase("Pudhari") || selectedNames[position].equalsIgnoreCase("Prahaar") || selectedNames[position].equalsIgnoreCase("Navsakthi") || selectedNames[position].equalsIgnoreCase("Tarun Bharat") || selectedNames[position].equalsIgnoreCase("Sanchar") || selectedNames[position].equalsIgnoreCase("Ekmat") || selectedNames[position].equalsIgnoreCase("Lokasha") || selectedNames[position].equalsIgnoreCase("Sandhyanand")|| selectedNames[position].equalsIgnoreCase("Punyanagari")){
                        startActivity(new Intent(MainActivity.this,WebviewActivity.class).putExtra("url",""+selectedUrls[position]).putExtra("news",""+selectedNames[position]));

                    }
                    else
                    {
                        Intent intent=new Intent(MainActivity.this,SmatNewsTabActivity.class);
                        intent.putExtra("url",""+selectedUrls[position]);
                        intent.putExtra("newsName", "" + selectedNames[position]);
                        startActivity(intent);
                    }
                }
            });
        }
        else
        {

            // No stored key, so every paper is listed, and list position equals the index into the
            // three parallel arrays.
            ListModel[] list = new ListModel[newspaperNames.length];
            for (int i = 0; i < newspaperNames.length; i++) {
                list[i] = new ListModel(newspaperImages[i], newspaperNames[i]);
            }
            ListArrayAdapter adapter = new ListArrayAdapter(this, R.layout.model, list);
            // Looked up again here, although onCreate has already assigned the same view.
            newsListView = findViewById(R.id.listview1);
            newsListView.setAdapter(adapter);
            newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    GoogleAnalyticsHelper.pushbtnClickedEvent(MainActivity.this, newspaperNames[position]+" Newspaper Selected");
                    if(newspaperNames[position].equalsIgnoreCase("Loksatta") || newspaperNames[position].equalsIgnoreCase("Lokmat") || newspaperNames[position].equalsIgnoreCase("Saamana") || newspaperNames[position].equalsIgnoreCase("Pudhari") || newspaperNames[position].equalsIgnoreCase("Prahaar") || newspaperNames[position].equalsIgnoreCase("Navsakthi") || newspaperNames[position].equalsIgnoreCase("Tarun Bharat") || newspaperNames[position].equalsIgnoreCase("Sanchar") || newspaperNames[position].equalsIgnoreCase("Ekmat") || newspaperNames[position].equalsIgnoreCase("Lokasha") || newspaperNames[position].equalsIgnoreCase("Sandhyanand")|| newspaperNames[position].equalsIgnoreCase("Punyanagari")){
                        startActivity(new Intent(MainActivity.this,WebviewActivity.class).putExtra("url",""+newspaperUrls[position]).putExtra("news",""+newspaperNames[position]));

                    }
                    else
                    {
                        Intent intent=new Intent(MainActivity.this,SmatNewsTabActivity.class);
                        intent.putExtra("url",""+newspaperUrls[position]);
                        // Unlike the saved-list handler, this branch sets both "news" and
                        // "newsName" for SmatNewsTabActivity.
                        intent.putExtra("news",""+newspaperNames[position]);
                        intent.putExtra("newsName",newspaperNames[position]);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton settingsButton;
        settingsButton = findViewById(R.id.fab);
        AdView mAdView;
        mAdView = findViewById(R.id.adView);
        // Builds a default ad request; the banner then loads asynchronously.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        Intent myintent = new Intent(this, MyReceiver.class);
        // Each broadcast delivers "dir" as "1". The launch check below runs the rating counter
        // only when "dir" is "0".
        myintent.putExtra("dir", "1");
        PendingIntent pendingIntentNight = PendingIntent.getBroadcast(context, NOTIFICATION_REMINDER_NIGHT, myintent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManagerNight = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        // Fires immediately and then every twelve hours, waking the device. AlarmManager replaces
        // an existing alarm for an equal PendingIntent, so repeated onCreate calls keep a single
        // schedule.
        alarmManagerNight.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_DAY, pendingIntentNight);


        // The launching intent must carry a "dir" extra. If it has no extras, getExtras returns
        // null and the next line throws.
        Bundle bundle=getIntent().getExtras();
        launchDir=bundle.getString("dir");
        if(launchDir.equals("0"))
            calculateRateUsMessageAppearance();


        // One adapter over the full name list is shared by every dialog instance, so a checked
        // position maps straight to an index in newspaperNames.
        settingsAdapter = new ArrayAdapter<>(this, R.layout.custom_setting_list, newspaperNames);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAnalyticsHelper.pushbtnClickedEvent(MainActivity.this, "Settings Clicked");
                // A new dialog is built on every click. dialogListView is pointed at this dialog's
                // list, so the selection helpers act on the dialog currently open.
                final Dialog dialog=new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.customdialog);
                dialog.show();
                // The font is loaded from assets on each click and applied to the heading and the
                // OK button.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bebas.otf");
                TextView heading = dialog.findViewById(R.id.tv1);
                heading.setTypeface(typeface);
                Button okButton = dialog.findViewById(R.id.b1);
                okButton.setTypeface(typeface);
                dialogListView = dialog.findViewById(R.id.dialog_listview);
                dialogListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                dialogListView.setAdapter(settingsAdapter);
                // MyPREFERENCES is used both as the file name and as the key.
                preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                // No stored key means first use, so every row starts checked, matching the full
                // list already shown on the main screen.
                if (preferences.contains(MyPREFERENCES)) {
                    LoadSelections();
                } else {
                    int count = dialogListView.getAdapter().getCount();
                    for (int x = 0; x < count; x++) {
                        dialogListView.setItemChecked(x, true);

                    }
                }


                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {

                        // Saving and rebuilding happen only when at least one row is checked, so
                        // an empty choice never replaces the stored selection.
                        int count = dialogListView.getCount();
                        SparseBooleanArray sparseBooleanArray = dialogListView.getCheckedItemPositions();

                        for (int x = 0; x < count; x++)
                            if (sparseBooleanArray.get(x))
                                {
                                    SaveSelections();
                                loadSavedSelection();

                                }

                        // The dialog closes whether or not anything was saved.
                        dialog.cancel();
                    }
                });
            }
        });
        // Must be assigned before loadSavedSelection, whose saved-selection branch uses this view
        // without looking it up.
        newsListView = findViewById(R.id.listview1);

        loadSavedSelection();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible in the toolbar.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // The exit dialog is shown and the back key is consumed, so only "Yes" closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Do you want to exit the application?");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The rate item returns true right away. Share and feedback start their chooser and then
        // fall through to the superclass result.
        int id = item.getItemId();

        if(id==R.id.rate){
            // Same store-then-browser fallback as in the rating dialog.
            Uri uri = Uri.parse("market://details?id=com.example.allmarathinewspaper");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.example.allmarathinewspaper")));
            }
            return true;
        }
        if (id == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ALL MARATHI NEWS APP");
            // The share text contains the store listing address, so the receiving app can show it
            // as a link.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "READ YOUR FAVORITE NEWSPAPER BY DOWNLOADING THIS APP\nhttp://play.google.com/store/apps/details?id=com.example.allmarathinewspaper");
            startActivity(Intent.createChooser(shareIntent, "Share via"));

        }
        if (id == R.id.feedBack) {
            // Reuses the feedback mail chooser from the rating flow.
            sendEmail();
        }


        return super.onOptionsItemSelected(item);
    }
    /**
     * onStart, onResume and onStop add nothing beyond the superclass calls.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onStop() {
        super.onStop();

    }
}
