/*
 * Receives a broadcast and, when its action is ACTION_ALARM_RECEIVER, posts a notification built
 * from AppConfig's title and message that opens MainActivity when tapped. onReceive only filters
 * by action, and showNotification builds and posts the notification. Every notification is posted
 * under the same id, so a new one replaces the previous one instead of stacking.
 */
package com.pelveza.quranicquiz.Extras;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelveza.quranicquiz.Activities.MainActivity;
import com.pelveza.quranicquiz.R;

import java.util.Calendar;

public class MyScheduledReceiver extends BroadcastReceiver {

    public static final String ACTION_ALARM_RECEIVER = "ACTION_ALARM_RECEIVER";
    int MID = 0;

    AlarmManager am;
    PendingIntent pendingIntent;
    Long alarmTime;

    Calendar calendar;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A null intent or any other action posts nothing.
            if (MyScheduledReceiver.ACTION_ALARM_RECEIVER.equals(intent.getAction())) {
                calendar = Calendar.getInstance();
                showNotification(context);
            }
        }
    }

    protected void showNotification(Context ctx) {
        long when = System.currentTimeMillis();
        NotificationManager mNotificationManager = (NotificationManager)
                ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(ctx, MainActivity.class);
        notificationIntent.putExtra("fromNotification", "yes");
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the top by finishing the
        // activities above it. The "yes" extra marks the launch as coming from this notification.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each post.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(ctx, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(ctx)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(AppConfig.NOTIFICATION_TITLE)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(AppConfig.NOTIFICATION_MESSAGE))
                .setSound(defaultSoundUri)
                .setContentText(AppConfig.NOTIFICATION_MESSAGE)
                .setAutoCancel(true)
                .setWhen(when)
                .setContentIntent(pendingNotificationIntent);
        // From Lollipop on, status-bar icons are drawn as a silhouette, so the small icon switches
        // to the white variant and the full-colour icon becomes the large icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.setSmallIcon(R.drawable.icon_white);
            notification.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(),
                    R.drawable.icon));
        } else {
            notification.setSmallIcon(R.drawable.icon);
        }
        mNotificationManager.notify(MID, notification.build());
    }
}
