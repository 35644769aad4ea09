/*
 * On each broadcast, builds a notification whose tap starts MainActivity, copying the incoming
 * "dir" extra onto that start. This lets MainActivity tell a reminder launch from another one.
 */
package com.teltezo.allmarathinewspaper.BroadcastReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.teltezo.allmarathinewspaper.ActivityClass.MainActivity;
import com.teltezo.allmarathinewspaper.R;

/**
 * Receives the reminder alarm and posts a notification that opens MainActivity with the "dir" it
 * was given.
 */
public class MyReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, MainActivity.class);
        open.putExtra("dir", intent.getStringExtra("dir"));
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP closes any
        // activities above an existing MainActivity in that task.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT with request code 0 makes a later reminder overwrite the extras of a
        // pending intent made earlier, so the newest "dir" is the one delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, a notification is shown only on a channel, so the channel is created
        // before posting. Creating one that already exists again does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminder", NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Read today's news")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The id is always 1, so a new reminder replaces one still showing rather than adding a
        // second.
        manager.notify(1, builder.build());
    }
}
